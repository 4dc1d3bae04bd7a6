/*
 * Overrides two hooks: the view-order path, and SingleTon.ViewMediaUrl as order_url. No extra
 * fields are added, so only the common ones are sent.
 */
package socials.smm.tool.followers;

import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Payment page of a views package; the order is for the chosen video.
 */
public class WebViewViewActivity extends WebViewActivity {
    @Override
    protected String orderPath() {
        return ConstantUrls.addViewOrder;
    }

    @Override
    protected String orderUrl() {
        return SingleTon.ViewMediaUrl;
    }
}
