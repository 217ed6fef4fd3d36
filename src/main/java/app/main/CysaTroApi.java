/*
 * Declares the site's Retrofit endpoints, all sent as POST with their arguments added as query
 * parameters after any query already fixed in the path. Every method returns a Call for the caller
 * to execute or enqueue, except getQuickGuide, which returns an RxJava Single.
 */
package app.main;

import app.billing.SubscriptionStatus;
import api.ApiPayload;
import api.WeatherResponse;
import app.faq.FaqContent;
import app.faq.FaqResponse;
import com.cysatro.earthcamtv.quickguide.QuickGuideResponse;
import io.reactivex.rxjava3.core.Single;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CysaTroApi {

    // Get url for camera
    @POST("api/dotcom/camera.php?r=camera&a=fetch")
    Call<ApiPayload> getCamera(@Query("id") String cameraId);

    // Get url for timelapse
    @POST("/api/dotcom/timelapse.php?r=timelapse&a=fetch")
    Call<ApiPayload> getTimelapse(@Query("id") String timelapseId);

    /**
     * The fixed r=timelapse is joined by timelapse_type, a and id from the arguments; Retrofit
     * omits a query parameter whose value is null. Paths with a leading slash resolve from the
     * host root and those without resolve under the base URL's path.
     */
    @POST("/api/dotcom/timelapse.php?r=timelapse")
    Call<ApiPayload> getTimelapseByType(@Query("timelapse_type") String timelapseType, @Query("a") String timelapseAction, @Query("id") String timelapseId);

    /**
     * Same fetch path as getTimelapse, but keyed by related_id instead of id.
     */
    @POST("/api/dotcom/timelapse.php?r=timelapse&a=fetch")
    Call<ApiPayload> getRelatedTimelapse(@Query("related_id") String relatedId);

    @POST("api/dotcom/myec.php?r=myec&a=fetch")
    Call<ApiPayload> getMyEc(@Query("id") String id);

    /**
     * Takes no arguments, because every query parameter, nc=10 included, is fixed in the path.
     */
    @POST("api/ectv/player/playlist.php?r=playlist&a=fetch&nc=10")
    Call<ApiPayload> getPlaylist();

    @POST("api/dotcom/youtube.php?r=youtube&a=fetch")
    Call<ApiPayload> getYoutube(@Query("id") String youtubeId);

    @POST("api/ectv/config.php")
    Call<ApiResponse> getConfig();

    /**
     * Same endpoint and uid as sendLike, but sends a camera id in place of a watchtime.
     */
    @POST("api/ectv/user/likes.php?r=likes&a=save")
    Call<SubscriptionStatus> saveLike(@Query("uid") String userId, @Query("id") String cameraId);

    @POST("api/weather/weather.php?icons=simple")
    Call<WeatherResponse> getWeather(@Query("metar") String metar);

    /**
     * Same as getWeather, with a timestamp query parameter added.
     */
    @POST("api/weather/weather.php?icons=simple")
    Call<WeatherResponse> getWeatherAt(@Query("metar") String metar, @Query("timestamp") String timestamp);

    /**
     * Same request as FaqApi.getFaq, returned as a Call instead of a suspending call.
     */
    @POST("/api/ectv/faq.php")
    Call<FaqResponse> getFaq(@Query("platform") String platform);

    @POST("/api/dotcom/tos.php")
    Call<FaqContent> getTermsOfService();

    @POST("/api/dotcom/privacypolicy.php")
    Call<FaqContent> getPrivacyPolicy();

    @POST("/api/ectv/quickguide.php")
    Single<QuickGuideResponse> getQuickGuide();

    @POST("api/ectv/user/likes.php?r=likes&a=save")
    Call<SubscriptionStatus> sendLike(@Query("uid") String userId, @Query("watchtime") String watchtime);

    @POST("api/ectv/user/favorites.php?r=favorites&a=add")
    Call<ApiPayload> addFavorite(@Query("id") String cameraId);

    @POST("api/ectv/user/favorites.php?r=favorites&a=remove")
    Call<ApiPayload> removeFavorite(@Query("id") String cameraId);

}
