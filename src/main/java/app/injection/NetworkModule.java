package app.injection;

import api.BrowsingCategoriesApi;
import app.main.AuthService;
import app.main.FaqApi;
import app.support.CamItemUtils;
import support.DeviceInfo;
import app.support.UserAgentInterceptor;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;

public final class NetworkModule {
    /**
     * The base URL ends with a slash, but the API URL below does not.
     */
    public final String provideBaseUrl() {
        return "https://www.camsite.example/";
    }

    public final String provideApiUrl() {
        return "https://api.camsite.example";
    }

    /**
     * This method is identical to provideRetrofit. Each call builds a new client and instance, and
     * an edit to one method does not reach the other.
     */
    public final og.t_2 buildRetrofit(String url) {
        // The platform name and user agent are read once, when the client is built, and not again
        // per request.
        String platformName = CamItemUtils.getPlatformName(App.getAppContext());
        String userAgent = DeviceInfo.userAgent();
        yf.c0_2 client = new yf.c0_2.b_2()
                .a(new UserAgentInterceptor(userAgent, platformName, ""))
                .b();
        og.t_2 retrofit = new og.t_2.b_2()
                .g(client)
                .c(url)
                .b(pg.a_2.f())
                .e();
        return retrofit;
    }

    public final BrowsingCategoriesApi provideBrowsingApi(og.t_2 retrofit) {
        Object service = retrofit.b(BrowsingCategoriesApi.class);
        return (BrowsingCategoriesApi) service;
    }

    public final FaqApi provideEctvFlowApi(og.t_2 retrofit) {
        Object service = retrofit.b(FaqApi.class);
        return (FaqApi) service;
    }

    public final og.t_2 provideRetrofit(String url) {
        String platformName = CamItemUtils.getPlatformName(App.getAppContext());
        String userAgent = DeviceInfo.userAgent();
        yf.c0_2 client = new yf.c0_2.b_2()
                .a(new UserAgentInterceptor(userAgent, platformName, ""))
                .b();
        og.t_2 retrofit = new og.t_2.b_2()
                .g(client)
                .c(url)
                .b(pg.a_2.f())
                .e();
        return retrofit;
    }

    public final AuthService provideCc8Api(og.t_2 retrofitCC8) {
        Object service = retrofitCC8.b(AuthService.class);
        return (AuthService) service;
    }
}
