/*
 * Returns a fixed base address, the same on every call.
 */
package unnamed;

public final class UrlHelper {

    /**
     * The base address of the app's web pages; it only serves to parse a query.
     */
    public static String baseUrl() {
        return "https://m.valdevia.com/";
    }
}
