/*
 * Answers, for one link, what the web page shows and allows; BasePageConfig supplies a null title,
 * and forwardRequest hands a page's request on under a request code.
 */
package unnamed;

/**
 * How the web page that shows a link is set up.
 */
public interface PageConfig {
    boolean shouldShowProgress();

    String getTitle();

    boolean isTitleVisible();

    boolean isSwipeEnabled();

    boolean isPreloadEnabled();

    boolean isBackEnabled();

    boolean isShareEnabled();

    void forwardRequest(int requestCode, RequestHandler.RequestMethod method, RequestContext context);

    PageBridge getPageBridge();

    // What the web page's script may call in the app.
    interface PageBridge {
    }
}
