package app.main;

import app.faq.FaqResponse;

import kotlin.coroutines.Continuation;
import og.s_2;
import qg.o_2;
import qg.t_2;

/**
 * Continuation form of CysaTroApi.getFaq, with the same path and platform parameter.
 */
public interface FaqApi {

    @o_2("/api/ectv/faq.php")
    Object getFaq(@t_2("platform") String platform, Continuation<? super s_2<FaqResponse>> cont);

}
