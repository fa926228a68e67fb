/*
 * OkHttp interceptor that gzips request bodies of 2048 bytes or more before sending. It sets
 * Content-Encoding to gzip and wraps the body so its bytes pass through an okio GzipSink as they
 * are written. Multipart bodies, bodies of unknown length (contentLength -1), smaller bodies,
 * requests without a body and requests that already carry Content-Encoding are sent unchanged.
 */
package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestInterceptor implements Interceptor {

    /**
     * Overwritten on every intercept, and holds the request as it arrived, before any compression.
     */
    private Request lastRequest;

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Closing the gzip sink flushes the compressed data and writes the gzip trailer;
                // the request body is incomplete without it.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }

            // The compressed length is not known in advance.
            @Override
            public long contentLength() {
                return -1;
            }
        };
    }

    public Request getLastRequest() {
        return lastRequest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        lastRequest = originalRequest;

        // Multipart bodies are checked first and are never compressed.
        if (originalRequest.body() != null && originalRequest.body().contentType() != null
                && originalRequest.body().contentType().type().equalsIgnoreCase("multipart")) {
            return chain.proceed(originalRequest);
        }

        // Example: a 1500-byte JSON body is below 2048 and goes out as is, while a 4096-byte body
        // is compressed; an unknown length of -1 also falls below the threshold.
        if (originalRequest.body() == null || originalRequest.body().contentLength() < 2048 ||
                originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        // The HTTP method and the other headers are kept; only the body and Content-Encoding
        // change.
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzipBody(originalRequest.body()))
                .build();

        return chain.proceed(compressedRequest);
    }
}
