/*
 * Overrides all three hooks: orders go to the comment-order path, order_url is
 * SingleTon.commentOrderUrl (stored with a trailing slash by MediaCommentAdapter), and an extra
 * comments field carries SingleTon.commentText.
 */
package socials.smm.tool.followers;

import java.util.Map;

import socials.smm.tool.utils.ConstantUrls;
import socials.smm.tool.utils.SingleTon;

/**
 * Payment page of a comments package; the order is for the chosen post, with the typed comments.
 */
public class WebViewCommentActivity extends WebViewActivity {
    @Override
    protected String orderPath() {
        return ConstantUrls.addCommentOrder;
    }

    @Override
    protected String orderUrl() {
        return SingleTon.commentOrderUrl;
    }

    @Override
    protected void putOrderParams(Map<String, String> params) {
        params.put("comments", SingleTon.commentText);
    }
}
