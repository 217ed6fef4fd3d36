package searchmvp;

import android.app.Application;

import api.ApiPayload;
import api.BrowsingCategoriesApi;
import app.support.ServiceFactory;
import io.reactivex.rxjava3.core.Single;
import retrofit2.Call;

/**
 * The search screen's three camera rows: all cameras, the YouTube cameras and the user's own
 * cameras. Each load runs its call when subscribed; a missing body fails the Single.
 */
public class SearchRepository {
    private final BrowsingCategoriesApi api;

    public SearchRepository(Application app, ServiceFactory serviceFactory) {
        this.api = ServiceFactory.createBrowsingCategoriesApi();
    }

    public Single<ApiPayload> loadCameras() {
        return load(api.getCameras());
    }

    public Single<ApiPayload> loadYoutubeCams() {
        return load(api.getYoutubeCams());
    }

    public Single<ApiPayload> loadMyCams() {
        return load(api.getMyCams());
    }

    private static Single<ApiPayload> load(Call<ApiPayload> call) {
        return Single.fromCallable(() -> call.execute().body());
    }
}
