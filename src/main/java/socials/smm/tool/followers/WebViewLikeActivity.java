/*
 * Overrides two hooks: the like-order path, and SingleTon.likeMediaUrl as order_url. No extra
 * fields are added, so only the common ones are sent.
 */
package socials.smm.tool.followers;

import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Payment page of a likes package; the order is for the chosen post.
 */
public class WebViewLikeActivity extends WebViewActivity {
    @Override
    protected String orderPath() {
        return ConstantUrls.addLikeOrder;
    }

    @Override
    protected String orderUrl() {
        return SingleTon.likeMediaUrl;
    }
}
