package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.prefs.PurchasePrefs;

import com.amazon.device.drm.LicensingService;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The Amazon store path of the All Access screen (its platform string says "amazon"). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

    @After
    public void storeUnpaidAgain() {
        PurchasingService.answerPurchasesForTest(false);
    }

    /** What ECTVAllAccessActivity.initPurchasing does on the Amazon platform. */
    private static PurchaseManager amazonStore(ECTVAllAccessActivity activity) {
        PurchaseManager manager = new PurchaseManager(activity, activity);
        LicensingService.verifyLicense(activity, ECTVAllAccessActivity::logLicenseResponse);
        PurchasingService.registerListener(activity, new PurchaseListener(manager));
        manager.startStorage();
        return manager;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storeWithNoPurchaseLeavesEverythingLocked() {
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        PurchaseManager manager = amazonStore(activity);
        idle();
        assertTrue(ShadowLog.getLogsForTag("currentSDK").stream().anyMatch(l -> l.msg.equals("NOT_LICENSED")));

        Set<String> skus = new HashSet<>();
        for (SubscriptionSku sku : SubscriptionSku.values()) {
            skus.add(sku.getSku());
        }
        PurchasingService.getUserData();
        PurchasingService.getProductData(skus);
        PurchasingService.getPurchaseUpdates(true);
        idle();
        assertTrue(manager.allAccessEnabled && manager.platinumEnabled && manager.oldPurchaseEnabled);
        assertFalse(manager.getUserInfo().isActive());

        activity.purchaseSku(SubscriptionSku.MY_PREMIUM_SUB.getSku());
        idle();
        assertEquals("Purchase failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        PurchasePrefs prefs = new PurchasePrefs(activity);
        assertFalse(prefs.hasYearlyAccess() || prefs.isYearlyPurchased() || prefs.hasSubscription());
    }

    @Test
    public void completedPurchasesUnlockEachPass() {
        PurchasingService.answerPurchasesForTest(true);
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        PurchaseManager manager = amazonStore(activity);
        PurchasePrefs prefs = new PurchasePrefs(activity);

        activity.purchaseSku(SubscriptionSku.MY_PREMIUM_SUB.getSku());
        idle();
        assertEquals("Welcome to your All Access Pass", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.hasYearlyAccess());
        assertFalse(prefs.isYearlyPurchased());
        // The receipt is kept open-ended in the receipt store, so the subscription is active.
        assertTrue(manager.getUserInfo().isActive());

        activity.purchaseSku(SubscriptionSku.MY_PLATINUM_SUB.getSku());
        idle();
        assertEquals("Welcome to your Premium All Access Pass", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isYearlyPurchased());
    }

    @Test
    public void cancelledSubscriptionIsRevokedAndItsReceiptClosed() {
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        PurchaseManager manager = amazonStore(activity);
        UserData user = new UserData("local-user", "US");
        manager.setUserInfo(user.getUserId(), user.getMarketplace());
        Date bought = new Date(1_000_000L);
        String sku = SubscriptionSku.MY_PREMIUM_SUB.getSku();
        String term = SubscriptionSku.MY_PREMIUM_SUB.getParentSku();
        manager.handleReceipt("r1", new Receipt("receipt-1", sku, term, ProductType.SUBSCRIPTION, bought, null), user, false);
        manager.refreshCatalog();
        PurchasePrefs prefs = new PurchasePrefs(activity);
        assertTrue(prefs.hasYearlyAccess() && manager.getUserInfo().isActive());

        manager.handleReceipt("r2", new Receipt("receipt-1", sku, term, ProductType.SUBSCRIPTION, bought, new Date(2_000_000L)), user, false);
        manager.refreshCatalog();

        assertFalse(prefs.hasYearlyAccess());
        assertFalse(manager.getUserInfo().isActive());
    }

    @Test
    public void unavailableProductIsAnnouncedByItsSku() {
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        PurchaseManager manager = new PurchaseManager(activity, activity);
        manager.allAccessEnabled = true;

        manager.disableUnavailable(Collections.singleton(SubscriptionSku.MY_PREMIUM_SUB.getSku()));

        assertFalse(manager.allAccessEnabled);
        assertEquals("The All Access Pass product isn't available now! ", ShadowToast.getTextOfLatestToast());
    }
}
