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

    /**
     * This method is identical to provideRetrofit. Each call builds a new client and instance, and
     * an edit to one method does not reach the other.
     */
    public final retrofit2.Retrofit buildRetrofit(String url) {
        // The platform name and user agent are read once, when the client is built, and not again
        // per request.
        String platformName = CamItemUtils.getPlatformName(App.getAppContext());
        String userAgent = DeviceInfo.userAgent();
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(userAgent, platformName, ""))
                .build();
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .callbackExecutor(AppExecutors.getInstance().mainExecutor)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public final BrowsingCategoriesApi provideBrowsingApi(retrofit2.Retrofit retrofit) {
        Object service = retrofit.create(BrowsingCategoriesApi.class);
        return (BrowsingCategoriesApi) service;
    }

    public final FaqApi provideEctvFlowApi(retrofit2.Retrofit retrofit) {
        Object service = retrofit.create(FaqApi.class);
        return (FaqApi) service;
    }

    public final retrofit2.Retrofit provideRetrofit(String url) {
        String platformName = CamItemUtils.getPlatformName(App.getAppContext());
        String userAgent = DeviceInfo.userAgent();
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor(userAgent, platformName, ""))
                .build();
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .callbackExecutor(AppExecutors.getInstance().mainExecutor)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    public final AuthService provideCc8Api(retrofit2.Retrofit retrofitCC8) {
        Object service = retrofitCC8.create(AuthService.class);
        return (AuthService) service;
    }
}
