/*
 * Shows a purchase screen for two subscription passes, the basic All Access Pass and the Premium
 * All Access Pass. The inapppurchasing_platform string resource picks the billing path: Google
 * billing through SubscriptionHelper, or the Amazon Appstore PurchasingService. onCreate must run
 * initPurchasing before bindViews, because bindViews reads the PurchasePrefs that initPurchasing
 * creates. Billing results come back through the PurchaseView and DetailsCallback methods. Those
 * methods store entitlement flags in PurchasePrefs, show toasts, or close the screen with
 * RESULT_OK.
 */
package com.cysatro.earthcamtv.browsecategories.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.device.drm.LicensingService;
import com.amazon.device.drm.model.LicenseResponse;
import com.amazon.device.iap.PurchasingService;
import com.cysatro.earthcamtv.androie.R;

import app.billing.PurchaseListener;
import app.billing.PurchaseManager;
import app.billing.PurchaseView;
import app.billing.SubscriptionSku;

import app.details.DetailsCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import playbilling.SubscriptionHelper;

import app.prefs.PurchasePrefs;

import app.support.AnalyticsLogger;
import app.support.CamItemUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ECTVAllAccessActivity extends androidx.appcompat.app.AppCompatActivity implements DetailsCallback, PurchaseView, View.OnFocusChangeListener {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Assigned only in initPurchasing. Reading it earlier through getIapPreferences throws the
     * uninitialized-property exception.
     */
    public PurchasePrefs iapPreferences;

    /**
     * The platform check ignores case, so "android" also takes the Google path. Any other value,
     * such as "amazon", buys through the Amazon Appstore. The Google path passes a fixed SKU
     * string, while the Amazon path takes its SKU from the SubscriptionSku enum.
     */
    public static final void onAllAccessClick(ECTVAllAccessActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String platform = activity.getString(R.string.inapppurchasing_platform);
        if (StringsKt.equals(platform, "Android", true)) {
            activity.startPurchaseFlow("ectv_all_access_pass");
            AnalyticsLogger.logUpgradeClick(activity, "all_access", "Google Billing");
        } else {
            String sku = SubscriptionSku.MY_PREMIUM_SUB.getSku();
            Intrinsics.checkNotNullExpressionValue(sku, "MY_PREMIUM_SUB.sku");
            activity.purchaseSku(sku);
            AnalyticsLogger.logUpgradeClick(activity, "all_access", "Amazon Buy Box");
        }
    }

    /**
     * Works like onAllAccessClick but uses the premium SKUs: ANDROID_PREMIUM_SUB for Google and
     * MY_PLATINUM_SUB for Amazon. The analytics label "premium_all_access" is the same on both
     * paths; only the billing label differs.
     */
    public static final void onPremiumAllAccessClick(ECTVAllAccessActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String platform = activity.getString(R.string.inapppurchasing_platform);
        if (StringsKt.equals(platform, "Android", true)) {
            String sku = SubscriptionSku.ANDROID_PREMIUM_SUB.getSku();
            Intrinsics.checkNotNullExpressionValue(sku, "ANDROID_PREMIUM_SUB.sku");
            activity.startPurchaseFlow(sku);
            AnalyticsLogger.logUpgradeClick(activity, "premium_all_access", "Google Billing");
        } else {
            String sku = SubscriptionSku.MY_PLATINUM_SUB.getSku();
            Intrinsics.checkNotNullExpressionValue(sku, "MY_PLATINUM_SUB.sku");
            activity.purchaseSku(sku);
            AnalyticsLogger.logUpgradeClick(activity, "premium_all_access", "Amazon Buy Box");
        }
    }

    /**
     * Passed as the callback of LicensingService.verifyLicense in initPurchasing. It only logs the
     * request status and the Appstore SDK mode.
     */
    public static final void logLicenseResponse(LicenseResponse licenseResponse) {
        Log.e("currentSDK", String.valueOf(licenseResponse.getRequestStatus()));
        Log.e("currentSDK", LicensingService.getAppstoreSDKMode());
    }

    /**
     * Failure path only: it stays silent when userCanceled is true or when the message is checked against
     * "Unknown", so only other errors reach the user.
     */
    @Override // DetailsCallback
    public void showMessage(boolean userCanceled, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        if (userCanceled || StringsKt.contains(errorMessage, "Unknown", false)) {
            return;
        }
        Toast.makeText(this, "Something went wrong, please try again later: " + errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override // PurchaseView
    public void showMessage(String message) {
        if (CamItemUtils.isPresent(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
        // The caller sees success whether or not a message was shown.
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * A non-null result is guaranteed only after initPurchasing has run.
     */
    public final PurchasePrefs getIapPreferences() {
        PurchasePrefs prefs = this.iapPreferences;
        if (prefs != null) {
            return prefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iapPreferences");
        return null;
    }

    /**
     * Both buttons share this activity as their focus listener, so their text color follows
     * onFocusChange. The premium button asks for initial focus, which colors it as focused when
     * the screen opens.
     */
    public final void setupButtons() {
        View allAccessView = findViewById(R.id.purchase_all_access);
        Intrinsics.checkNotNullExpressionValue(allAccessView, "findViewById(R.id.purchase_all_access)");
        Button allAccessButton = (Button) allAccessView;
        View premiumView = findViewById(R.id.purchase_all_access_premium);
        Intrinsics.checkNotNullExpressionValue(premiumView, "findViewById(R.id.purchase_all_access_premium)");
        Button premiumButton = (Button) premiumView;
        allAccessButton.setOnFocusChangeListener(this);
        premiumButton.setOnFocusChangeListener(this);
        allAccessButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ECTVAllAccessActivity.onAllAccessClick(ECTVAllAccessActivity.this, view);
            }
        });
        premiumButton.requestFocus();
        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ECTVAllAccessActivity.onPremiumAllAccessClick(ECTVAllAccessActivity.this, view);
            }
        });
    }

    @Override // DetailsCallback
    public void setEnabled(boolean enabled) {
        if (enabled) {
            Toast.makeText(this, "Enjoy your All Access Pass", Toast.LENGTH_SHORT).show();
        }
    }

    public final void setIapPreferences(PurchasePrefs prefs) {
        Intrinsics.checkNotNullParameter(prefs, "<set-?>");
        this.iapPreferences = prefs;
    }

    /**
     * The two preference flags are checked on their own. For example, if hasYearlyAccess is true
     * and isYearlyPurchased is false, the basic row and savings note are hidden and the premium
     * row stays. If both are true, both rows are hidden, the app name gets 110 dp of top padding,
     * and a thank-you text replaces the description.
     */
    public final void bindViews() {
        View allAccessView = findViewById(R.id.all_access_item);
        Intrinsics.checkNotNullExpressionValue(allAccessView, "findViewById(R.id.all_access_item)");
        LinearLayout allAccessItem = (LinearLayout) allAccessView;
        View premiumView = findViewById(R.id.all_access_premium_item);
        Intrinsics.checkNotNullExpressionValue(premiumView, "findViewById(R.id.all_access_premium_item)");
        LinearLayout premiumItem = (LinearLayout) premiumView;
        View descriptionView = findViewById(R.id.description_tv);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "findViewById(R.id.description_tv)");
        TextView descriptionText = (TextView) descriptionView;
        View savingsView = findViewById(R.id.savings_text);
        Intrinsics.checkNotNullExpressionValue(savingsView, "findViewById(R.id.savings_text)");
        TextView savingsText = (TextView) savingsView;
        View appNameView = findViewById(R.id.app_name);
        Intrinsics.checkNotNullExpressionValue(appNameView, "findViewById(R.id.app_name)");
        TextView appNameText = (TextView) appNameView;
        // Yearly access hides the basic-pass row and its savings note.
        if (getIapPreferences().hasYearlyAccess()) {
            allAccessItem.setVisibility(View.GONE);
            savingsText.setVisibility(View.GONE);
        } else {
            allAccessItem.setVisibility(View.VISIBLE);
            savingsText.setVisibility(View.VISIBLE);
        }
        // Nothing here sets the premium row back to visible, so its visibility comes from the
        // layout whenever the flag is false.
        if (getIapPreferences().isYearlyPurchased()) {
            premiumItem.setVisibility(View.GONE);
            appNameText.setPadding(0, CamItemUtils.dpToPx(this, 110), 0, 0);
            // Platform index 0 selects the AndroidTV wording; any other index selects the FireTV
            // wording.
            descriptionText.setText(CamItemUtils.getPlatformIndex(getApplicationContext()) == 0 ? "Thank you for purchasing the \nPremium All Access Pass for AndroidTV. \n\nIf you are enjoying the app, please leave us a review!" : "Thank you for purchasing the \nPremium All Access Pass for FireTV. \n\nIf you are enjoying the app, please leave us a review!");
        }
    }

    /**
     * PurchasePrefs is created for every platform. The Amazon setup only runs when the platform
     * string equals "amazon", ignoring case. On Google builds, no connection is opened here,
     * because startPurchaseFlow connects on each purchase. On Amazon, the listener is registered
     * before purchaseManager.startStorage().
     */
    public final void initPurchasing() {
        Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        setIapPreferences(new PurchasePrefs(baseContext));
        String platform = getString(R.string.inapppurchasing_platform);
        if (StringsKt.equals(platform, "amazon", true)) {
            PurchaseManager purchaseManager = new PurchaseManager(this, this);
            PurchaseListener purchaseListener = new PurchaseListener(purchaseManager);
            Log.d("IAPCreate", "onCreate: registering PurchasingListener");
            LicensingService.verifyLicense(getBaseContext(), licenseResponse -> ECTVAllAccessActivity.logLicenseResponse(licenseResponse));
            PurchasingService.registerListener(this, purchaseListener);
            purchaseManager.startStorage();
        }
    }

    /**
     * Amazon purchase responses are not returned here. They reach the PurchaseListener registered
     * in initPurchasing.
     */
    public final void purchaseSku(String sku) {
        PurchasingService.purchase(sku);
    }

    /**
     * A new SubscriptionHelper is built on each call, and purchase is called right after
     * startConnection. Only the ANDROID_PREMIUM_SUB SKU gets preparePremiumPurchase before that
     * call.
     */
    public final void startPurchaseFlow(String subSku) {
        SubscriptionHelper subscriptionHelper = new SubscriptionHelper(this, this);
        subscriptionHelper.startConnection();
        if (Intrinsics.areEqual(subSku, SubscriptionSku.ANDROID_PREMIUM_SUB.getSku())) {
            subscriptionHelper.preparePremiumPurchase();
        }
        subscriptionHelper.purchase(subSku);
    }

    @Override // PurchaseView
    public void setAllAccessEntitled(boolean entitled) {
        getIapPreferences().setYearlySubscription(entitled);
    }

    /**
     * productAvailable is only logged. canSubscribe false ends the screen with RESULT_OK.
     */
    @Override // PurchaseView
    public void setButtonsEnabled(boolean productAvailable, boolean canSubscribe) {
        Log.e("TestIAP", "product " + productAvailable + " canSubscribe " + canSubscribe);
        if (!canSubscribe) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // The slide-down animation is set after super, so it replaces the default exit transition
        // of the finishing activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_down_in_vertically, R.anim.slide_down_out_vertically);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ectv_all_access_screen);
        // This order is required: prefs must exist before bindViews reads them, and the views must
        // be bound before setupButtons wires and focuses the buttons.
        initPurchasing();
        bindViews();
        setupButtons();
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        // Views that are not Buttons are ignored. A focused button uses the categories color and
        // an unfocused one uses white.
        if (view instanceof Button) {
            if (hasFocus) {
                ((Button) view).setTextColor(getResources().getColor(R.color.ectv_categories_color));
            } else {
                ((Button) view).setTextColor(getResources().getColor(R.color.ectv_white));
            }
        }
    }

    @Override // PurchaseView
    public void setPlatinumEntitled(boolean entitled) {
        // Stores the premium entitlement as the yearly premium flag, which is a separate flag from
        // the one setAllAccessEntitled writes.
        getIapPreferences().setIapYearlyPremium(entitled);
    }
}
