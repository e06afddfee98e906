// Stand-in for the HTTP request library's entry point (not served by Maven Central): holds the base URL
// and starts form POST requests.
package k.f.i;

public final class p {
    private static String baseUrl = "";

    private p() {
    }

    /** Set by the app at start, from a string resource. */
    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    static String getBaseUrl() {
        return baseUrl;
    }

    /** A form POST to base URL + path. */
    public static r n(String path) {
        return new r(path);
    }
}
