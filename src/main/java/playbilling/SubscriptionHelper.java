/*
 * Wraps a Play Billing client for subscription purchases. Each request goes through whenReady,
 * which runs it at once on a connected client or queues it in pending until onBillingSetupFinished
 * runs or drops the queue. startConnection must therefore be called for queued requests to run.
 * preparePremiumPurchase stores the basic pass's token, which launchPurchase turns into a
 * replacement of that pass. Purchase results arrive in onPurchasesUpdated, which acknowledges
 * completed purchases and writes ownership flags into PurchasePrefs; store answers other than OK
 * pass through report to the optional callback.
 */
package playbilling;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.SubscriptionSku;
import app.details.DetailsCallback;
import app.prefs.PurchasePrefs;

/**
 * Google Play Billing for the All Access passes. Requests made before the connection is up wait
 * for it; a failed connection or purchase is reported through the callback. Owned passes are kept
 * in PurchasePrefs.
 */
public class SubscriptionHelper implements BillingClientStateListener, PurchasesUpdatedListener {
    public final Activity activity;
    public final DetailsCallback callback;
    public final BillingClient billingClient;
    /**
     * Holds requests made while the client is not ready; only onBillingSetupFinished runs and
     * empties it.
     */
    public final List<Runnable> pending = new ArrayList<>();
    /**
     * Set by preparePremiumPurchase when the user holds the basic pass. While it is null,
     * launchPurchase starts a plain purchase instead of a replacement.
     */
    public String basicPurchaseToken;

    public SubscriptionHelper(Activity activity) {
        this(activity, null);
    }

    public SubscriptionHelper(Activity activity, DetailsCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    public void startConnection() {
        billingClient.startConnection(this);
    }

    /** Finds the basic pass the user holds, so that the premium purchase replaces it. */
    public void preparePremiumPurchase() {
        // If several purchases carry the basic SKU, the token of the last one is kept.
        whenReady(() -> billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(SubscriptionSku.ANDROID_BASIC_ALL_ACCESS_SUB.getSku())) {
                    basicPurchaseToken = purchase.getPurchaseToken();
                }
            }
        }));
    }

    public void purchase(String sku) {
        launchPurchase(sku);
    }

    public void launchPurchase(String sku) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(sku)).setType(BillingClient.SkuType.SUBS).build();
        whenReady(() -> billingClient.querySkuDetailsAsync(params, (result, details) -> {
            // With no details for the SKU, the store cannot offer it, and the query's own result
            // goes to report, which stays silent when that result is OK.
            if (details == null || details.isEmpty()) {
                report(result);
                return;
            }
            // Only the first entry is used, since the query asked for a single SKU.
            BillingFlowParams.Builder flow = BillingFlowParams.newBuilder().setSkuDetails(details.get(0));
            // This depends on preparePremiumPurchase's query having finished first; if that query
            // is still pending, the purchase goes out without the old token.
            if (basicPurchaseToken != null) {
                flow.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(basicPurchaseToken).build());
            }
            // Only a failed launch is reported here; the outcome of the purchase itself arrives
            // later in onPurchasesUpdated.
            report(billingClient.launchBillingFlow(activity, flow.build()));
        }));
    }

    /** Reads the passes the user owns into PurchasePrefs. */
    public void queryPurchases() {
        whenReady(() -> billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            // On a failed query, the stored flags keep their previous values instead of being
            // cleared.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                PurchasePrefs prefs = new PurchasePrefs(activity);
                prefs.setYearlySubscription(owns(purchases, SubscriptionSku.ANDROID_BASIC_ALL_ACCESS_SUB));
                prefs.setIapYearlyPremium(owns(purchases, SubscriptionSku.ANDROID_PREMIUM_SUB));
            }
        }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A user cancel also arrives here, and report flags it to the callback.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            report(result);
            return;
        }
        PurchasePrefs prefs = new PurchasePrefs(activity);
        for (Purchase purchase : purchases) {
            // Pending purchases are skipped. Only completed, unacknowledged ones are acknowledged,
            // and the acknowledgment's result goes to report.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), this::report);
            }
        }
        // This path only ever sets flags to true; clearing a lapsed pass is left to
        // queryPurchases, which writes both flags.
        if (owns(purchases, SubscriptionSku.ANDROID_BASIC_ALL_ACCESS_SUB)) {
            prefs.setYearlySubscription(true);
        }
        if (owns(purchases, SubscriptionSku.ANDROID_PREMIUM_SUB)) {
            prefs.setIapYearlyPremium(true);
        }
        // The callback is re-enabled after any OK update, even one that holds no owned pass.
        if (callback != null) {
            callback.setEnabled(true);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Runnable request : pending) {
                request.run();
            }
        } else {
            report(result);
        }
        // The queue is cleared on success and on failure alike, so requests made before a failed
        // setup are dropped and not replayed by a later startConnection.
        pending.clear();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here; requests made afterwards wait in pending until startConnection
        // is called again and setup finishes.
        Log.d("SubscriptionHelper", "billing service disconnected");
    }

    public static boolean owns(List<Purchase> purchases, SubscriptionSku sku) {
        for (Purchase purchase : purchases) {
            // Pending purchases do not count as owned, and an empty list gives false.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains(sku.getSku())) {
                return true;
            }
        }
        return false;
    }

    public void whenReady(Runnable request) {
        if (billingClient.isReady()) {
            request.run();
        } else {
            pending.add(request);
        }
    }

    /** A store answer other than OK goes to the callback; a cancel by the user is flagged. */
    public void report(BillingResult result) {
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            return;
        }
        Log.d("SubscriptionHelper", "billing answer " + code + ": " + result.getDebugMessage());
        if (callback != null) {
            // The first argument is true only for USER_CANCELED, so the callback can tell a cancel
            // apart from an error.
            callback.showMessage(code == BillingClient.BillingResponseCode.USER_CANCELED, result.getDebugMessage());
        }
    }
}
