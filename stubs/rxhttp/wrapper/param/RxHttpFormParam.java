// Stand-in for the HTTP request library's form request (not served by Maven Central): a form POST
// (application/x-www-form-urlencoded) whose JSON reply is parsed with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RxHttpFormParam {
    private final String path;
    private final Map<String, String> form = new LinkedHashMap<>();

    RxHttpFormParam(String path) {
        this.path = path;
    }

    /** Adds a form field. */
    public RxHttpFormParam add(String key, Object value) {
        form.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** The request as an Observable of the JSON reply parsed into the given type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> execute(type));
    }

    /** Sends the request on the subscribing thread and parses the reply. */
    private <T> T execute(Class<T> type) throws IOException {
        String base = RxHttp.getBaseUrl();
        String url = base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Any status outside 200 to 299 comes out as a plain IOException here, not as RxHttp's
            // HttpStatusCodeException, so a caller cannot read the status code from the error.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + path);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) buf.write(chunk, 0, n);
            }
            T result = new Gson().fromJson(buf.toString("UTF-8"), type);
            if (result == null) {
                throw new IOException("Empty reply for " + path);
            }
            return result;
        } finally {
            conn.disconnect();
        }
    }
}
