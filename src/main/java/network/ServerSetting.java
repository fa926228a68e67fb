/*
 * Reads the system property on every call, so a change to it takes effect on the next request.
 * rewrite runs as an OkHttp interceptor. A request whose host exactly equals one of HOSTS keeps
 * its path and query but takes baseUrl's scheme, host and port; any other request passes through
 * untouched.
 */
package network;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * The one setting that says where the app's server is: the system property "predict.server"
 * (default https://app.example/). Every host that the code names (app.example, api.example,
 * api.vendor.example) is sent there by {@link #rewrite}.
 */
public final class ServerSetting {
    public static final String PROPERTY = "predict.server";

    private static final String[] HOSTS = {"app.example", "api.example", "api.vendor.example"};

    private ServerSetting() {
    }

    /** The server's base URL, ending in '/'. */
    public static String baseUrl() {
        String url = System.getProperty(PROPERTY, "https://app.example/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** An interceptor that sends requests for the code's hosts to the server of the setting. */
    public static Response rewrite(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        for (String host : HOSTS) {
            if (url.host().equals(host)) {
                // HttpUrl.get throws IllegalArgumentException when the property is not an http or
                // https URL.
                HttpUrl server = HttpUrl.get(baseUrl());
                HttpUrl target = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(request.newBuilder().url(target).build());
            }
        }
        return chain.proceed(request);
    }
}
