package app.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's User-Agent (device agent, platform name and an optional extra part) with every
 * request of the client it is added to.
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor(String userAgent, String platformName, String extra) {
        this.userAgent = (userAgent + " " + platformName + " " + extra).trim();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
