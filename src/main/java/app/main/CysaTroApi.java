package app.main;

import app.billing.SubscriptionStatus;
import app.data.ApiPayload;
import app.data.TimelapseResponse;
import app.faq.FaqContent;
import app.faq.FaqResponse;
import com.cysatro.earthcamtv.quickguide.QuickGuideResponse;
import ge.k_2;
import og.b_2;
import qg.o_2;
import qg.t_2;

/**
 * Fixed query parts in each path are combined with the annotated parameters.
 */
public interface CysaTroApi {

    // Get url for camera
    @o_2("api/dotcom/camera.php?r=camera&a=fetch")
    b_2<ApiPayload> getCamera(@t_2("id") String cameraId);

    // Get url for timelapse
    @o_2("/api/dotcom/timelapse.php?r=timelapse&a=fetch")
    b_2<ApiPayload> getTimelapse(@t_2("id") String timelapseId);

    /**
     * This path has no action, so the caller passes it as the a parameter.
     */
    @o_2("/api/dotcom/timelapse.php?r=timelapse")
    b_2<ApiPayload> getTimelapseByType(@t_2("timelapse_type") String timelapseType, @t_2("a") String timelapseAction, @t_2("id") String timelapseId);

    /**
     * Same path as getTimelapse, but it queries by related_id instead of id.
     */
    @o_2("/api/dotcom/timelapse.php?r=timelapse&a=fetch")
    b_2<ApiPayload> getRelatedTimelapse(@t_2("related_id") String relatedId);

    @o_2("api/dotcom/myec.php?r=myec&a=fetch")
    b_2<ApiPayload> getMyEc(@t_2("id") String id);

    /**
     * The nc=10 value is fixed in the path, and the call takes no parameters.
     */
    @o_2("api/ectv/player/playlist.php?r=playlist&a=fetch&nc=10")
    b_2<ApiPayload> getPlaylist();

    @o_2("api/dotcom/youtube.php?r=youtube&a=fetch")
    b_2<ApiPayload> getYoutube(@t_2("id") String youtubeId);

    @o_2("api/ectv/config.php")
    b_2<ApiResponse> getConfig();

    @o_2("api/ectv/user/likes.php?r=likes&a=save")
    b_2<SubscriptionStatus> saveLike(@t_2("uid") String userId, @t_2("id") String cameraId);

    @o_2("api/weather/weather.php?icons=simple")
    b_2<TimelapseResponse> getWeather(@t_2("metar") String metar);

    /**
     * Same path as getWeather, plus a timestamp parameter.
     */
    @o_2("api/weather/weather.php?icons=simple")
    b_2<TimelapseResponse> getWeatherAt(@t_2("metar") String metar, @t_2("timestamp") String timestamp);

    @o_2("/api/ectv/faq.php")
    b_2<FaqResponse> getFaq(@t_2("platform") String platform);

    @o_2("/api/dotcom/tos.php")
    b_2<FaqContent> getTermsOfService();

    @o_2("/api/dotcom/privacypolicy.php")
    b_2<FaqContent> getPrivacyPolicy();

    @o_2("/api/ectv/quickguide.php")
    k_2<QuickGuideResponse> getQuickGuide();

}
