/*
 * Fetches the FAQ response by passing the device's platform name, taken from the application
 * context, to the API's getFaq call along with the coroutine continuation.
 */
package app.faq;

import com.cysatro.earthcamtv.daggerdependencyinjection.App;

import app.main.FaqApi;
import app.support.CamItemUtils;

import retrofit2.Response;

public final class FaqDataSourceImpl implements FaqDataSource {
    public final FaqApi api;

    public FaqDataSourceImpl(FaqApi ectvApi) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ectvApi, "ectvApi");
        this.api = ectvApi;
    }

    public Object fetchFaqs(kotlin.coroutines.Continuation<? super Response<FaqResponse>> continuation) {
        FaqApi faqApi = this.api;
        String platform = CamItemUtils.getPlatformName(App.getAppContext());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(platform, "getPlatformName(App.getAppContext())");
        // The returned Object is either the response or the coroutine suspension marker, per
        // Kotlin's continuation convention.
        return faqApi.getFaq(platform, continuation);
    }
}
