/*
 * Performs a single HTTPS GET. execute merges the query parameters into the URL, opens the
 * connection with 10-second connect and read timeouts, and sends the headers registered through
 * addHeader. It returns the status code together with the body read as UTF-8 text. Headers collect
 * in a map owned by the instance, so addHeader must be called before execute for them to be sent,
 * and a repeated name keeps only its last value. The stream and the connection are released in a
 * finally block even when reading fails.
 */
package app.network;

import logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP client request wrapper.
 */
public class HttpRequest {

    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Joins the entries as key=value pairs separated by '&' in the map's iteration order; a null
     * value becomes empty, so {a=1, b=null} gives "a=1&b=".
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder result = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();

        if (!it.hasNext()) {
            return "";
        }

        Map.Entry<String, String> entry = it.next();

        result.append(entry.getKey())
                .append("=")
                .append(entry.getValue() != null ? entry.getValue() : "");

        while (it.hasNext()) {
            entry = it.next();
            result.append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? entry.getValue() : "");
        }
        return result.toString();
    }

    /**
     * An empty query leaves the URL unchanged. When a '?' is already present the query is joined
     * with '&', so "x?a=1" plus "b=2" gives "x?a=1&b=2".
     */
    private String appendQuery(String url, Map<String, String> params) {
        String query = buildQuery(params);
        if (query.isEmpty())
            return url;
        if (url.contains("?")) {
            return url + (!url.endsWith("&") ? "&" + query
                    : query);
        }
        return url + "?" + query;
    }

    /**
     * Reads in chunks of 8192 chars until end of stream; the caller closes the stream.
     */
    private String readStream(InputStream stream) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        int bytesRead;
        char[] buffer = new char[8192];
        StringBuilder streamContent = new StringBuilder();
        while ((bytesRead = r.read(buffer)) != -1) {
            streamContent.append(buffer, 0, bytesRead);
        }
        return streamContent.toString();
    }

    public HttpResponse execute() throws IOException {

        InputStream in = null;
        HttpsURLConnection urlConnection = null;
        try {
            String spec = appendQuery(url, params);
            Logger.info("GET Request URL: " + spec);
            // Because of the cast only https specs work; an http URL opens a plain
            // HttpURLConnection and the cast throws ClassCastException.
            URL url = new URL(spec);
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            for(Map.Entry<String, String> header: headers.entrySet()) {
                urlConnection.addRequestProperty(header.getKey(), header.getValue());
            }
            urlConnection.connect();
            // The code is read before the body. For codes of 400 and above, getInputStream throws,
            // so such responses reach the caller as an IOException, not as an HttpResponse.
            int responseCode = urlConnection.getResponseCode();
            in = urlConnection.getInputStream();
            String result = null;
            if (in != null) {
                result = readStream(in);
            }
            return new HttpResponse(responseCode, result);
        } finally {
            if (in != null) {
                in.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    /**
     * Returns this so header calls can be chained before execute.
     */
    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
