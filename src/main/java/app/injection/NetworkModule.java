/*
 * Builds the networking objects. It supplies the two server URLs, builds a configured Retrofit for
 * a given URL, and creates API interfaces from a Retrofit passed in. The URL factories read the
 * URL methods, and the Retrofit factories pass the result to provideRetrofit. The API factories
 * then hand that Retrofit to the create methods here.
 */
package app.injection;

import api.BrowsingCategoriesApi;
import app.main.AppExecutors;
import app.main.AuthService;
import app.main.FaqApi;
import app.support.CamItemUtils;
import support.DeviceInfo;
import app.support.UserAgentInterceptor;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;

public final class NetworkModule {
    /**
     * The base URL ends with a slash, but the API URL below does not. The system properties
     * camapi.baseUrl and camapi.apiUrl point runs and tests at another server.
     */
    public final String provideBaseUrl() {
        return System.getProperty("camapi.baseUrl", "https://www.camsite.example/");
    }

    public final String provideApiUrl() {
        return System.getProperty("camapi.apiUrl", "https://api.camsite.example");
    }

    public final BrowsingCategoriesApi provideBrowsingApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(BrowsingCategoriesApi.class);
    }

    public final FaqApi provideFaqApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(FaqApi.class);
    }

    /**
     * Each call builds a new client and instance.
     */
    public final retrofit2.Retrofit provideRetrofit(String url) {
        // Both header values are read again on every call, from the application context and the
        // device info.
        String platformName = CamItemUtils.getPlatformName(App.getAppContext());
        String userAgent = DeviceInfo.userAgent();
        // The interceptor puts the user agent and platform name on every request this client
        // sends.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(userAgent, platformName, ""))
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash. The bare-host API
        // default still passes, because its path is the root.
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .callbackExecutor(AppExecutors.getInstance().mainExecutor)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public final AuthService provideCc8Api(retrofit2.Retrofit retrofitCC8) {
        return retrofitCC8.create(AuthService.class);
    }
}
