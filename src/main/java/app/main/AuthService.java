package app.main;

import browse.Cc8CamData;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import og.s_2;
import qg.a_2;
import qg.f_2;
import qg.j_2;
import qg.o_2;
import qg.y_2;

/**
 * Both methods take a Continuation, so Kotlin callers use them as suspend functions.
 */
public interface AuthService {
    @o_2("/v0/users/login")
    Object login(@a_2 LoginRequest loginRequest, Continuation<? super s_2<LoginResult>> cont);

    /**
     * The caller supplies the whole path and its query map on each call.
     */
    @f_2
    Object fetchUrl(@y_2 String urlPath, @j_2 Map<String, String> queryParams, Continuation<? super s_2<List<Cc8CamData>>> cont);
}
