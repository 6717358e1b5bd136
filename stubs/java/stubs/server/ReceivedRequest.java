package stubs.server;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request that the stand-in backend (StandInServer) received, as the app sent it: method,
 * path (with the service prefix, e.g. "/pharmaws/chemist/add"), query, headers and body text.
 */
public final class ReceivedRequest {
    private final String method;
    private final String path;
    private final String query;
    private final Map<String, List<String>> headers;
    private final String body;

    ReceivedRequest(String method, String path, String query, Map<String, List<String>> headers, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        TreeMap<String, List<String>> copy = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        copy.putAll(headers);
        this.headers = Collections.unmodifiableMap(copy);
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    /** The raw query string, or null when there is none. */
    public String getQuery() {
        return query;
    }

    /** All headers; names are matched without regard to case. */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /** The first value of the named header (any case), or null. */
    public String getHeader(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The body as text ("" when there is none). */
    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return method.toUpperCase(Locale.ROOT) + " " + path + (query == null ? "" : "?" + query) + " " + body;
    }
}
