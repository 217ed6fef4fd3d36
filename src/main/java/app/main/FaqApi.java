package app.main;

import app.faq.FaqResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Continuation form of CysaTroApi.getFaq, with the same path and platform parameter.
 */
public interface FaqApi {

    @POST("/api/ectv/faq.php")
    Object getFaq(@Query("platform") String platform, Continuation<? super Response<FaqResponse>> cont);

}
