// Stand-in for the HTTP request library's entry point (not served by Maven Central): holds the base URL
// and starts form POST requests.
package rxhttp.wrapper.param;

public final class RxHttp {
    private static String baseUrl = "";

    private RxHttp() {
    }

    /** Set by the app at start, from a string resource. */
    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    static String getBaseUrl() {
        return baseUrl;
    }

    /** A form POST to base URL + path. */
    public static RxHttpFormParam postForm(String path) {
        return new RxHttpFormParam(path);
    }
}
