/*
 * Holds one HTTP response's status code and body text, both fixed at construction.
 */
package app.network;

/**
 * The status code and body text of one HTTP response.
 */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
