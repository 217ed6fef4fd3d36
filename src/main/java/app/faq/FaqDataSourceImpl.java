package app.faq;

import com.cysatro.earthcamtv.daggerdependencyinjection.App;

import app.main.FaqApi;
import app.support.CamItemUtils;

import og.s_2;

public final class FaqDataSourceImpl implements FaqDataSource {
    public final FaqApi api;

    public FaqDataSourceImpl(FaqApi ectvApi) {
        jf.k_2.f(ectvApi, "ectvApi");
        this.api = ectvApi;
    }

    /**
     * Requests the FAQ set for the platform the app runs on. The platform comes from the
     * application context, so no activity is needed.
     */
    public Object fetchFaqs(af.d_2<? super s_2<FaqResponse>> continuation) {
        FaqApi faqApi = this.api;
        String findTheCurrentPlatformAppIsOn = CamItemUtils.getPlatformName(App.getAppContext());
        jf.k_2.e(findTheCurrentPlatformAppIsOn, "findTheCurrentPlatformAppIsOn(App.getAppContext())");
        return faqApi.getFaq(findTheCurrentPlatformAppIsOn, continuation);
    }
}
