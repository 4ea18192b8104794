/*
 * Tests WebLinkConfig's reading of query parameters from the link Uri and its forwarding of
 * requests to RequestDispatcher.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebLinkConfigTest {

    private static WebLinkConfig config(String link) {
        return new WebLinkConfig(Uri.parse(link));
    }

    @Test
    public void titleFallsBackOnlyWhenMissingAndIsReadBehindTheFragmentButNotFromAnOpaqueUri() {
        // An empty title stays empty rather than falling back; a query after a "#/route" fragment
        // is still read, but an opaque Uri such as mailto yields none.
        assertEquals("帮助", config("http://a/p?title=帮助").getTitle());
        assertEquals("", config("http://a/p?title=").getTitle());
        assertNull(config("http://a/p").getTitle());
        assertEquals("x", config("http://a/p#/route?title=x").getTitle());
        assertNull(config("mailto:a@b.c?title=x").getTitle());
    }

    @Test
    public void immersionWinsOverHideTitleAndProgressHidesOnlyForOne() {
        // open_immersion overrides hide_title in both directions; hide_progress hides only for the
        // value 1.
        assertFalse(config("http://a/p?hide_title=1").isTitleVisible());
        assertTrue(config("http://a/p?hide_title=1&open_immersion=0").isTitleVisible());
        assertFalse(config("http://a/p?hide_title=0&open_immersion=1").isTitleVisible());
        assertTrue(config("http://a/p").shouldShowProgress());
        assertFalse(config("http://a/p?hide_progress=1").shouldShowProgress());
        assertTrue(config("http://a/p?hide_progress=0").shouldShowProgress());
    }

    @Test
    public void forwardsARequestToTheHandlerOfItsCode() {
        RequestContext[] handled = new RequestContext[2];
        // The handler stores its first context in slot 0 and any later one in slot 1, so a
        // non-null slot 1 would show that code 8 reached it.
        RequestDispatcher.register(7, (method, context) -> handled[handled[0] == null ? 0 : 1] = context);
        RequestContext context = new RequestContext();
        config("http://a/p").forwardRequest(7, RequestHandler.RequestMethod.GET, context);
        // Code 8 has no handler, so dispatch drops it.
        config("http://a/p").forwardRequest(8, RequestHandler.RequestMethod.GET, new RequestContext());
        assertSame(context, handled[0]);
        assertNull(handled[1]);
    }
}
