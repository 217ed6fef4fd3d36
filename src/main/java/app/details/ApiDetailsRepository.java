/*
 * Runs the details screen's network calls and passes successful results to the attached
 * DetailsPresenter. Each method builds an API from ServiceFactory and queues the call, so it
 * returns at once and the result arrives later in a Retrofit callback. A callback forwards the
 * body only when it is non-null and its status is "success"; failures are only logged. Payloads go
 * to onRelatedLoaded, onDetailsLoaded or showRelated, depending on the method. All callbacks read
 * the shared presenter field, so attachPresenter must run before the first response comes back.
 */
package app.details;

import android.util.Log;

import androidx.leanback.widget.ClassPresenterSelector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiPayload;
import app.support.ServiceFactory;
import app.billing.SubscriptionInfo;
import app.billing.SubscriptionStatus;

public class ApiDetailsRepository implements DetailsRepository {

    /**
     * Set by attachPresenter and read inside every response callback, so it must be assigned
     * before any enqueued call completes.
     */
    public DetailsPresenter presenter;

    @Override
    public void fetchDetails(String id) {
        // Requests one camera by id and sends a successful payload to onRelatedLoaded, which in
        // DetailsPresenterImpl starts playback of the first item.
        ServiceFactory
                .createApi()
                .getCamera(id)
                .enqueue(new Callback<ApiPayload>() {
                    @Override
                    public void onFailure(Call<ApiPayload> call, Throwable t) {
                        // Only logs; the presenter gets no callback on failure, so the screen is
                        // not told.
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                        // The status check is case-sensitive, so a body with any other status is
                        // dropped without notice, as is a response whose body is null.
                        if (response.body() != null && response.body().getStatus().equals("success")) {
                            presenter.onRelatedLoaded(response.body());
                        }
                    }
                });
    }

    @Override
    public void fetchDetailsByType(String type, String id) {
        // The literal "fetch" is passed between type and id; a successful payload also goes to
        // onRelatedLoaded.
        ServiceFactory.createApi()
                .getTimelapseByType(type, "fetch", id)
                .enqueue(new Callback<ApiPayload>() {
                    @Override
                    public void onFailure(Call<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equals("success")) {
                                presenter.onRelatedLoaded(response.body());
                            }
                        }
                    }
                });

    }

    @Override
    public void sendLike(SubscriptionInfo subscription, String watchtime) {
        // A null subscription sends nothing; otherwise the subscription's SKU and the watchtime
        // argument are sent.
        if(subscription != null) {
            ServiceFactory
                    .createApi()
                    .sendLike(subscription.getSku(), watchtime)
                    .enqueue(new Callback<SubscriptionStatus>() {
                        @Override
                        public void onFailure(Call<SubscriptionStatus> call, Throwable t) {
                            Log.e("Likes API", "Like failed");
                        }

                        @Override
                        public void onResponse(Call<SubscriptionStatus> call, Response<SubscriptionStatus> response) {
                            // Compares a status field in the body to the string "200", ignoring
                            // case, not the HTTP code; either way the result is only logged and
                            // never reaches the presenter.
                            if (response.body() != null && response.body().status.equalsIgnoreCase("200")) {
                                Log.e("Likes API", "Like sent");
                            }
                        }
                    });
        }
    }

    @Override
    public void fetchDetailsForRow(String id, androidx.leanback.widget.ArrayObjectAdapter rowsAdapter, ClassPresenterSelector presenterSelector) {
        // Sends the same camera request as fetchDetails; only the callback chosen on success
        // differs.
        ServiceFactory
                .createApi()
                .getCamera(id)
                .enqueue(new Callback<ApiPayload>() {
                    @Override
                    public void onFailure(Call<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                        if (response.body() != null && response.body().getStatus().equals("success")) {
                            // The adapter and selector are only used to choose the callback: both
                            // non-null go to onDetailsLoaded, anything else goes to
                            // onRelatedLoaded.
                            if (rowsAdapter != null && presenterSelector != null) {
                                presenter.onDetailsLoaded(response.body());
                            } else {
                                presenter.onRelatedLoaded(response.body());
                            }
                        }
                    }
                });
    }

    @Override
    public void attachPresenter(DetailsPresenter presenter) {
        // DetailsPresenterImpl's constructor calls this, so a repository built through that
        // presenter is wired before its first fetch.
        this.presenter = presenter;
    }




    @Override
    public void addFavorite(String id) {
        // A successful add is reported through onRelatedLoaded, the same path the detail fetches
        // use.
        ServiceFactory.createApi()
                .addFavorite(id)
                .enqueue(new Callback<ApiPayload>() {
                    @Override
                    public void onFailure(Call<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                        if (response.body() != null && response.body().getStatus().equals("success")) {
                            presenter.onRelatedLoaded(response.body());
                        }
                    }
                });

    }

    @Override
    public void removeFavorite(String id) {
        // Mirrors addFavorite; success also goes to onRelatedLoaded.
        ServiceFactory.createApi()
                .removeFavorite(id)
                .enqueue(new Callback<ApiPayload>() {
                    @Override
                    public void onFailure(Call<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                        if (response.body() != null && response.body().getStatus().equals("success")) {
                            presenter.onRelatedLoaded(response.body());
                        }
                    }
                });
    }

    @Override
    public void fetchVideo(String id) {
        // Loads related timelapses for the id. On success it passes the whole item list to
        // showRelated, not just the first item.
        ServiceFactory.createApi()
                .getRelatedTimelapse(id)
                .enqueue(new Callback<ApiPayload>() {
                    @Override
                    public void onFailure(Call<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiPayload> call, Response<ApiPayload> response) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equals("success")) {
                                presenter.showRelated(response.body().getData().getItems());
                            }
                        }
                    }
                });
    }
}
