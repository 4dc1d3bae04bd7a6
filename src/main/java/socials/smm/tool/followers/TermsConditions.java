/*
 * Shows a fixed page of long-form text as a stack of WebViews, one per string resource. onCreate
 * inflates the layout and then calls InitUi, which needs that layout already set so that every
 * findViewById lookup finds its view. InitUi repeats one step per block: it wraps a string in a
 * tiny HTML page with a justified paragraph and loads it into its WebView. The back image ends the
 * activity.
 */
package socials.smm.tool.followers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import socials.smm.tool.R;

public class TermsConditions extends Activity {
	/**
	 * Back control, looked up in InitUi; tapping it calls finish.
	 */
	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before InitUi, because findViewById returns null until this layout is set, and
		// the first call on a WebView would then throw a NullPointerException.
		setContentView(R.layout.terms_and_conditions);
		InitUi();

	}

	/**
	 * Fills every WebView from its string resource. The steps do not depend on each other, so
	 * their order only matters for reading. To add a block, add a view to the layout and copy the
	 * four-line pattern with the new view id and string id.
	 */
	private void InitUi() {
		back = (ImageView) findViewById(R.id.back);

		WebView intro = (WebView) findViewById(R.id.introduction);
		// The string goes straight into the HTML, so any tags or entities in it are parsed as
		// markup. A literal less-than sign or ampersand in the resource can change or hide text.
		// The p align attribute is what justifies the text inside the WebView.
		String text = "<html><body><p align=\"justify\">";
		text += getResources().getString(R.string.intro);
		text += "</p></body></html>";
		// A null base URL gives the page no origin for relative links or images. A null history
		// URL leaves nothing to go back to. The page is decoded as UTF-8, so non-ASCII characters
		// in the resource display as written.
		intro.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
		WebView icon1 = (WebView) findViewById(R.id.icon1_text);
		String text1 = "<html><body><p align=\"justify\">";
		text1 += getResources().getString(R.string.text1);
		text1 += "</p></body></html>";
		icon1.loadDataWithBaseURL(null, text1, "text/html", "utf-8", null);
		WebView icon2 = (WebView) findViewById(R.id.icon2_text);
		String text2 = "<html><body><p align=\"justify\">";
		text2 += getResources().getString(R.string.text2);
		text2 += "</p></body></html>";
		icon2.loadDataWithBaseURL(null, text2, "text/html", "utf-8", null);
		WebView icon3 = (WebView) findViewById(R.id.icon3_text);
		String text3 = "<html><body><p align=\"justify\">";
		text3 += getResources().getString(R.string.text3);
		text3 += "</p></body></html>";
		icon3.loadDataWithBaseURL(null, text3, "text/html", "utf-8", null);
		WebView icon4 = (WebView) findViewById(R.id.icon4_text);
		String text4 = "<html><body><p align=\"justify\">";
		text4 += getResources().getString(R.string.text4);
		text4 += "</p></body></html>";
		icon4.loadDataWithBaseURL(null, text4, "text/html", "utf-8", null);
		WebView icon5 = (WebView) findViewById(R.id.icon5_text);
		String text5 = "<html><body><p align=\"justify\">";
		text5 += getResources().getString(R.string.text5);
		text5 += "</p></body></html>";
		icon5.loadDataWithBaseURL(null, text5, "text/html", "utf-8", null);
		WebView icon6 = (WebView) findViewById(R.id.icon6_text);
		String text6 = "<html><body><p align=\"justify\">";
		text6 += getResources().getString(R.string.text6);
		text6 += "</p></body></html>";
		icon6.loadDataWithBaseURL(null, text6, "text/html", "utf-8", null);
		WebView icon7 = (WebView) findViewById(R.id.icon7_text);
		String text7 = "<html><body><p align=\"justify\">";
		text7 += getResources().getString(R.string.text7);
		text7 += "</p></body></html>";
		icon7.loadDataWithBaseURL(null, text7, "text/html", "utf-8", null);
		WebView icon8 = (WebView) findViewById(R.id.icon8_text);
		String text8 = "<html><body><p align=\"justify\">";
		text8 += getResources().getString(R.string.text8);
		text8 += "</p></body></html>";
		icon8.loadDataWithBaseURL(null, text8, "text/html", "utf-8", null);
		WebView icon9 = (WebView) findViewById(R.id.icon9_text);
		String text9 = "<html><body><p align=\"justify\">";
		text9 += getResources().getString(R.string.text9);
		text9 += "</p></body></html>";
		icon9.loadDataWithBaseURL(null, text9, "text/html", "utf-8", null);
		WebView icon10 = (WebView) findViewById(R.id.icon10_text);
		String text10 = "<html><body><p align=\"justify\">";
		text10 += getResources().getString(R.string.text10);
		text10 += "</p></body></html>";
		icon10.loadDataWithBaseURL(null, text10, "text/html", "utf-8", null);
		WebView icon11 = (WebView) findViewById(R.id.icon11_text);
		String text11 = "<html><body><p align=\"justify\">";
		text11 += getResources().getString(R.string.text11);
		text11 += "</p></body></html>";
		icon11.loadDataWithBaseURL(null, text11, "text/html", "utf-8", null);
		// From here, string numbers and view ids stop matching. text12 goes into terms_of_uses,
		// and each later iconN_text view takes string N+1. Check both ids when editing any block
		// below.
		WebView icon12 = (WebView) findViewById(R.id.terms_of_uses);
		String text12 = "<html><body><p align=\"justify\">";
		text12 += getResources().getString(R.string.text12);
		text12 += "</p></body></html>";
		icon12.loadDataWithBaseURL(null, text12, "text/html", "utf-8", null);
		// Example of the offset: string text13 is shown in view icon12_text, and text14 in
		// icon13_text.
		WebView icon13 = (WebView) findViewById(R.id.icon12_text);
		String text13 = "<html><body><p align=\"justify\">";
		text13 += getResources().getString(R.string.text13);
		text13 += "</p></body></html>";
		icon13.loadDataWithBaseURL(null, text13, "text/html", "utf-8", null);
		WebView icon14 = (WebView) findViewById(R.id.icon13_text);
		String text14 = "<html><body><p align=\"justify\">";
		text14 += getResources().getString(R.string.text14);
		text14 += "</p></body></html>";
		icon14.loadDataWithBaseURL(null, text14, "text/html", "utf-8", null);
		WebView icon15 = (WebView) findViewById(R.id.icon14_text);
		String text15 = "<html><body><p align=\"justify\">";
		text15 += getResources().getString(R.string.text15);
		text15 += "</p></body></html>";
		icon15.loadDataWithBaseURL(null, text15, "text/html", "utf-8", null);
		WebView gather = (WebView) findViewById(R.id.gather_text);
		String text16 = "<html><body><p align=\"justify\">";
		text16 += getResources().getString(R.string.text16);
		text16 += "</p></body></html>";
		gather.loadDataWithBaseURL(null, text16, "text/html", "utf-8", null);
		WebView promo = (WebView) findViewById(R.id.promotional_text);
		String text17 = "<html><body><p align=\"justify\">";
		text17 += getResources().getString(R.string.text17);
		text17 += "</p></body></html>";
		promo.loadDataWithBaseURL(null, text17, "text/html", "utf-8", null);
		WebView promo2 = (WebView) findViewById(R.id.promotional2_text);
		String text18 = "<html><body><p align=\"justify\">";
		text18 += getResources().getString(R.string.text18);
		text18 += "</p></body></html>";
		promo2.loadDataWithBaseURL(null, text18, "text/html", "utf-8", null);
		WebView security = (WebView) findViewById(R.id.security_text);
		String text19 = "<html><body><p align=\"justify\">";
		text19 += getResources().getString(R.string.text19);
		text19 += "</p></body></html>";
		security.loadDataWithBaseURL(null, text19, "text/html", "utf-8", null);
		WebView cookies = (WebView) findViewById(R.id.cookies_text);
		String text20 = "<html><body><p align=\"justify\">";
		text20 += getResources().getString(R.string.text20);
		text20 += "</p></body></html>";
		cookies.loadDataWithBaseURL(null, text20, "text/html", "utf-8", null);
		WebView cookies1 = (WebView) findViewById(R.id.cookies1_text);
		String text21 = "<html><body><p align=\"justify\">";
		text21 += getResources().getString(R.string.text21);
		text21 += "</p></body></html>";
		cookies1.loadDataWithBaseURL(null, text21, "text/html", "utf-8", null);
		WebView cookies2 = (WebView) findViewById(R.id.cookies2_text);
		String text22 = "<html><body><p align=\"justify\">";
		text22 += getResources().getString(R.string.text22);
		text22 += "</p></body></html>";
		cookies2.loadDataWithBaseURL(null, text22, "text/html", "utf-8", null);
		WebView link = (WebView) findViewById(R.id.link_text);
		String text23 = "<html><body><p align=\"justify\">";
		text23 += getResources().getString(R.string.text23);
		text23 += "</p></body></html>";
		link.loadDataWithBaseURL(null, text23, "text/html", "utf-8", null);

		// The control blocks map text24 to control1_text and text25 to text29 to iconcontrol_txt
		// through iconcontrol5_txt, in that order.
		WebView control = (WebView) findViewById(R.id.control1_text);
		String text24 = "<html><body><p align=\"justify\">";
		text24 += getResources().getString(R.string.text24);
		text24 += "</p></body></html>";
		control.loadDataWithBaseURL(null, text24, "text/html", "utf-8", null);
		WebView controlTxt = (WebView) findViewById(R.id.iconcontrol_txt);
		String text25 = "<html><body><p align=\"justify\">";
		text25 += getResources().getString(R.string.text25);
		text25 += "</p></body></html>";
		controlTxt.loadDataWithBaseURL(null, text25, "text/html", "utf-8", null);
		WebView control2Txt = (WebView) findViewById(R.id.iconcontrol2_txt);
		String text26 = "<html><body><p align=\"justify\">";
		text26 += getResources().getString(R.string.text26);
		text26 += "</p></body></html>";
		control2Txt.loadDataWithBaseURL(null, text26, "text/html", "utf-8", null);
		WebView control3Txt = (WebView) findViewById(R.id.iconcontrol3_txt);
		String text27 = "<html><body><p align=\"justify\">";
		text27 += getResources().getString(R.string.text27);
		text27 += "</p></body></html>";
		control3Txt.loadDataWithBaseURL(null, text27, "text/html", "utf-8", null);
		WebView control4Txt = (WebView) findViewById(R.id.iconcontrol4_txt);
		String text28 = "<html><body><p align=\"justify\">";
		text28 += getResources().getString(R.string.text28);
		text28 += "</p></body></html>";
		control4Txt.loadDataWithBaseURL(null, text28, "text/html", "utf-8", null);
		WebView control5Txt = (WebView) findViewById(R.id.iconcontrol5_txt);
		String text29 = "<html><body><p align=\"justify\">";
		text29 += getResources().getString(R.string.text29);
		text29 += "</p></body></html>";
		control5Txt.loadDataWithBaseURL(null, text29, "text/html", "utf-8", null);

		// text30 fills fund_txt, and the two blocks after it put text31 and text32 into faq3_ans
		// and faq4_ans.
		WebView fund = (WebView) findViewById(R.id.fund_txt);
		String text30 = "<html><body><p align=\"justify\">";
		text30 += getResources().getString(R.string.text30);
		text30 += "</p></body></html>";
		fund.loadDataWithBaseURL(null, text30, "text/html", "utf-8", null);

		WebView faq3 = (WebView) findViewById(R.id.faq3_ans);
		String text31 = "<html><body><p align=\"justify\">";
		text31 += getResources().getString(R.string.text31);
		text31 += "</p></body></html>";
		faq3.loadDataWithBaseURL(null, text31, "text/html", "utf-8", null);

		WebView faq4 = (WebView) findViewById(R.id.faq4_ans);
		String text32 = "<html><body><p align=\"justify\">";
		text32 += getResources().getString(R.string.text32);
		text32 += "</p></body></html>";
		faq4.loadDataWithBaseURL(null, text32, "text/html", "utf-8", null);

		// finish removes this activity, and the previous activity on the back stack shows again.
		// The system back key does the same without this listener.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

}
