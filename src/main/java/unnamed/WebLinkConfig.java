/*
 * Holds display settings for a web page opened from a Uri. The constructor reads the title-hiding
 * and progress-hiding query parameters once, and the title is read from the Uri on each call. All
 * lookups go through readParam, which retries on a rebuilt URL when the direct lookup finds
 * nothing. Swipe, preload, back and share are switched off, and requests go straight to
 * RequestDispatcher.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 通用 H5 配置
 */
public final class WebLinkConfig extends BasePageConfig {
    public Uri uri;
    public String hideTitle;
    public String hideProgress;

    public WebLinkConfig(Uri uri) {
        this.uri = uri;
        hideTitle = readParam(uri, "hide_title");
        String immersion = readParam(uri, "open_immersion");

        // open_immersion 非空时优先于 hide_title
        if (TextUtils.isEmpty(hideTitle)) {
            // If hide_title is empty it is replaced by open_immersion even when that is empty too,
            // so it may end up null.
            hideTitle = immersion;
        } else if (!TextUtils.isEmpty(immersion)) {
            hideTitle = immersion;
        }

        hideProgress = readParam(uri, "hide_progress");
    }

    @Override
    public boolean shouldShowProgress() {
        // Only the exact value "1" hides the progress bar, so "true" or "0" still shows it.
        return TextUtils.isEmpty(hideProgress) || !TextUtils.equals(hideProgress, "1");
    }

    @Override
    public String getTitle() {
        String title = readParam(uri, "title");
        // Only a missing title falls back to the parent; an empty title is returned as is.
        return title == null ? super.getTitle() : title;
    }

    public final String readParam(Uri uri, String key) {
        // 不透明 URI 无法读取查询参数
        if (uri.isOpaque()) return null;

        String param = uri.getQueryParameter(key);

        if (TextUtils.isEmpty(param)) {
            // 截取 "?" 之后的部分，拼到基础地址上重新解析
            String s = uri.toString();
            int pos = s.indexOf("?");
            if (pos > 0) {
                String query = s.substring(pos + 1);
                s = UrlHelper.baseUrl() + "?" + query;
                return Uri.parse(s).getQueryParameter(key);
            }
        }

        return param;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isPreloadEnabled() {
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isShareEnabled() {
        return false;
    }

    @Override
    public void forwardRequest(int requestCode, RequestHandler.RequestMethod method, RequestContext context) {
        RequestDispatcher.dispatch(requestCode, method, context);
    }

    @Override
    public boolean isTitleVisible() {
        // As with progress, only hide_title or open_immersion equal to "1" hides the title.
        return TextUtils.isEmpty(hideTitle) || !TextUtils.equals(hideTitle, "1");
    }

    @Override
    public PageConfig.PageBridge getPageBridge() {
        return null;
    }
}
