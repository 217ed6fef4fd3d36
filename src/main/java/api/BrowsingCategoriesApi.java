package api;

import browse.CamApiResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The camera API's browse and category lists. The Continuation methods are Kotlin suspend calls
 * (the browse screen's repository); the Call methods are the map's and the category rows'.
 */
public interface BrowsingCategoriesApi {

    @POST("api/ectv/browse.php?r=browse&a=new")
    Object fetchNewCam(Continuation<? super CamApiResponse> cont);

    @POST("api/ectv/browse.php?r=browse&a=all")
    Object fetchAllCam(Continuation<? super CamApiResponse> cont);

    @POST("api/ectv/browse.php?r=browse&a=categories")
    Object fetchCategories(Continuation<? super CamApiResponse> cont);

    @POST("api/ectv/browse.php?r=browse&a=trending")
    Call<CamApiResponse> getTrendingCams();

    @POST("api/ectv/browse.php?r=browse&a=cameras")
    Call<ApiPayload> getCameras();

    @POST("api/ectv/browse.php?r=browse&a=youtube")
    Call<ApiPayload> getYoutubeCams();

    @POST("api/ectv/browse.php?r=browse&a=myec")
    Call<ApiPayload> getMyCams();

    @POST("api/ectv/browse.php?r=browse&a=category")
    Call<ApiPayload> getCategory(@Query("id") String categoryId);
}
