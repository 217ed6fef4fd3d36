package app.details;

import android.util.Log;

import androidx.leanback.widget.j_2;

import og.b_2;
import og.d_2;
import og.s_2;

import app.api.ApiPayload;
import app.support.ServiceFactory;
import app.billing.SubscriptionInfo;
import app.billing.SubscriptionStatus;

/**
 * Each call builds a new API with ServiceFactory.createApi and answers asynchronously. Failures
 * are only logged, and no presenter callback runs for them.
 */
public class ApiDetailsRepository implements DetailsRepository {

    /**
     * Must be set through attachPresenter before any response arrives; DetailsPresenterImpl's
     * constructor does this.
     */
    public DetailsPresenter presenter;

    /**
     * Static accessor used from the anonymous callbacks below.
     */
    public static DetailsPresenter getPresenter(ApiDetailsRepository repository) {
        return repository.presenter;
    }

    @Override
    public void fetchDetails(String item_id) {
        ServiceFactory
                .createApi()
                .getDetails(item_id)
                .V(new d_2<ApiPayload>() {
                    @Override
                    public void a(b_2<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                        // Only a non-null body whose status equals "success" exactly,
                        // case-sensitive, reaches the presenter; other statuses are dropped
                        // without a log.
                        if (response.a() != null && response.a().getStatus().equals("success")) {
                            getPresenter(ApiDetailsRepository.this).onRelatedLoaded(response.a());
                        }
                    }
                });
    }

    @Override
    public void fetchDetailsByType(String type, String from) {
        // "fetch" is always passed as the fixed middle argument.
        ServiceFactory.createApi()
                .getDetailsByType(type, "fetch", from)
                .V(new d_2<ApiPayload>() {
                    @Override
                    public void a(b_2<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                        if (response.a() != null) {
                            if (response.a().getStatus().equals("success")) {
                                getPresenter(ApiDetailsRepository.this).onRelatedLoaded(response.a());
                            }
                        }
                    }
                });

    }

    @Override
    public void sendLike(SubscriptionInfo subscription, String watchtime) {
        // With a null subscription no request is made and nothing is logged.
        if(subscription != null) {
            ServiceFactory
                    .createApi()
                    .sendLike(subscription.getSku(), watchtime)
                    .V(new d_2<SubscriptionStatus>() {
                        @Override
                        public void a(b_2<SubscriptionStatus> call, Throwable t) {
                            Log.e("Likes API", "Like failed");
                        }

                        @Override
                        public void b(b_2<SubscriptionStatus> call, s_2<SubscriptionStatus> response) {
                            // The status is compared as text against "200", ignoring case; the
                            // outcome is only logged.
                            if (response.a() != null && response.a().status.equalsIgnoreCase("200")) {
                                Log.e("Likes API", "Like sent");
                            }
                        }
                    });
        }
    }

    @Override
    public void fetchDetailsForRow(String item_id, androidx.leanback.widget.d_2 listRow, j_2 listItemViewHolder) {
        ServiceFactory
                .createApi()
                .getRowDetails(item_id)
                .V(new d_2<ApiPayload>() {
                    @Override
                    public void a(b_2<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                        if (response.a() != null && response.a().getStatus().equals("success")) {
                            // The row and holder are only used to choose the callback: both
                            // non-null go to onDetailsLoaded, anything else goes to
                            // onRelatedLoaded.
                            if (listRow != null && listItemViewHolder != null) {
                                getPresenter(ApiDetailsRepository.this).onDetailsLoaded(response.a());
                            } else {
                                getPresenter(ApiDetailsRepository.this).onRelatedLoaded(response.a());
                            }
                        }
                    }
                });
    }

    @Override
    public void attachPresenter(DetailsPresenter presenter) {
        this.presenter = presenter;
    }




    @Override
    public void addFavorite(String id) {
        ServiceFactory.createApi()
                .addFavorite(id)
                .V(new d_2<ApiPayload>() {
                    @Override
                    public void a(b_2<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                        if (response.a() != null && response.a().getStatus().equals("success")) {
                            // Favorite responses are routed to onRelatedLoaded, so the view shows
                            // the first returned item.
                            getPresenter(ApiDetailsRepository.this).onRelatedLoaded(response.a());
                        }
                    }
                });

    }

    @Override
    public void removeFavorite(String id) {
        ServiceFactory.createApi()
                .removeFavorite(id)
                .V(new d_2<ApiPayload>() {
                    @Override
                    public void a(b_2<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                        if (response.a() != null && response.a().getStatus().equals("success")) {
                            getPresenter(ApiDetailsRepository.this).onRelatedLoaded(response.a());
                        }
                    }
                });
    }

    @Override
    public void fetchVideo(String id) {
        ServiceFactory.createApi()
                .getVideo(id)
                .V(new d_2<ApiPayload>() {
                    @Override
                    public void a(b_2<ApiPayload> call, Throwable t) {
                        Log.e("Details ERROR", t.getMessage());
                    }

                    @Override
                    public void b(b_2<ApiPayload> call, s_2<ApiPayload> response) {
                        if (response.a() != null) {
                            if (response.a().getStatus().equals("success")) {
                                // The whole item list goes to showRelated, not just the first
                                // item.
                                getPresenter(ApiDetailsRepository.this).showRelated(response.a().getData().getItems());
                            }
                        }
                    }
                });
    }
}
