/*
 * Opens the Support, Help and Terms screens from the screens that link to them and checks that
 * each back button finishes its screen. Steps.follow takes the activity that the given screen
 * started, checks its class and returns it running, so the test can click inside it.
 */
package socials.smm.tool;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import socials.smm.tool.HashtagModuleActivities.CategoryActivity;
import socials.smm.tool.HashtagModuleActivities.HelpActivity;
import socials.smm.tool.followers.HomeActivity;
import socials.smm.tool.followers.RegisterActivity;
import socials.smm.tool.followers.Support;
import socials.smm.tool.followers.TermsConditions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends StandInTest {
    @Before
    public void fresh() {
        Steps.fresh();
    }

    /**
     * Passes only if the back button calls finish() on the screen. Navigating elsewhere without
     * finishing would fail.
     */
    private static void backCloses(Activity screen) {
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void supportOpensFromHomeAndGoesBack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.support_layout).performClick();
        backCloses(Steps.follow(home, Support.class));
    }

    @Test
    public void helpOpensFromTheHashtagMenuAndGoesBack() {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        categories.findViewById(R.id.help).performClick();
        backCloses(Steps.follow(categories, HelpActivity.class));
    }

    @Test
    public void termsOpenFromRegisterShowTheirTextAndGoBack() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.terms).performClick();
        TermsConditions terms = Steps.follow(register, TermsConditions.class);
        // Reads the HTML that was handed to loadDataWithBaseURL. The check uses contains because
        // the intro string resource sits inside further markup.
        String intro = shadowOf((WebView) terms.findViewById(R.id.introduction)).getLastLoadDataWithBaseURL().data;
        assertTrue(intro.contains(terms.getString(R.string.intro)));
        backCloses(terms);
    }
}
