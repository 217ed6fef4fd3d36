/*
 * Declares Retrofit calls as Kotlin suspend functions seen from Java: each takes a Continuation as
 * its last argument and returns Object, and Retrofit resumes that continuation with the Response.
 */
package app.main;

import browse.Cc8CamData;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under the base
     * URL's path.
     */
    @POST("/v0/users/login")
    Object login(@Body LoginRequest loginRequest, Continuation<? super Response<LoginResult>> cont);

    /**
     * The caller supplies the whole path and its headers on each call.
     */
    @GET
    Object fetchUrl(@Url String urlPath, @HeaderMap Map<String, String> headers, Continuation<? super Response<List<Cc8CamData>>> cont);
}
