/*
 * Static registry keyed by request code: register replaces any handler under the same code, and
 * dispatch calls that handler on the caller's thread or does nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a forwarded request to the handler registered for its code, or drops it when there is none.
 */
public final class RequestDispatcher {
    private static final Map<Integer, RequestHandler> HANDLERS = new HashMap<>();

    public static void register(int requestCode, RequestHandler handler) {
        HANDLERS.put(requestCode, handler);
    }

    public static void dispatch(int requestCode, RequestHandler.RequestMethod method, RequestContext context) {
        RequestHandler handler = HANDLERS.get(requestCode);
        if (handler != null) {
            handler.handle(method, context);
        }
    }
}
