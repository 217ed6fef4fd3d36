/*
 * Drives PurchaseManager through its receipt and catalog calls inside a real
 * ECTVAllAccessActivity, which serves as both constructor arguments. The outcome is read back from
 * PurchasePrefs, the manager's user info and the latest toast.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.prefs.PurchasePrefs;

import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.cysatro.earthcamtv.browsecategories.activities.ECTVAllAccessActivity;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Amazon store's receipt rules (the store path itself: ECTVAllAccessActivityFireTvTest). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

    @Test
    public void cancelledSubscriptionIsRevokedAndItsReceiptClosed() {
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        PurchaseManager manager = new PurchaseManager(activity, activity);
        manager.startStorage();
        UserData user = new UserData("local-user", "US");
        manager.setUserInfo(user.getUserId(), user.getMarketplace());
        Date bought = new Date(1_000_000L);
        String sku = SubscriptionSku.MY_PREMIUM_SUB.getSku();
        String term = SubscriptionSku.MY_PREMIUM_SUB.getParentSku();
        // This receipt has no cancel date. After refreshCatalog applies it, yearly access and an
        // active user are expected.
        manager.handleReceipt("r1", new Receipt("receipt-1", sku, term, ProductType.SUBSCRIPTION, bought, null), user, false);
        manager.refreshCatalog();
        PurchasePrefs prefs = new PurchasePrefs(activity);
        assertTrue(prefs.hasYearlyAccess() && manager.getUserInfo().isActive());

        // The same receipt id now carries a cancel date after the purchase date, which must revoke
        // access and deactivate the user.
        manager.handleReceipt("r2", new Receipt("receipt-1", sku, term, ProductType.SUBSCRIPTION, bought, new Date(2_000_000L)), user, false);
        manager.refreshCatalog();

        assertFalse(prefs.hasYearlyAccess());
        assertFalse(manager.getUserInfo().isActive());
    }

    @Test
    public void unavailableProductIsAnnouncedByItsSku() {
        ECTVAllAccessActivity activity = Robolectric.buildActivity(ECTVAllAccessActivity.class).setup().get();
        PurchaseManager manager = new PurchaseManager(activity, activity);
        // Set by hand so the test can see disableUnavailable turn it off.
        manager.allAccessEnabled = true;

        manager.disableUnavailable(Collections.singleton(SubscriptionSku.MY_PREMIUM_SUB.getSku()));

        assertFalse(manager.allAccessEnabled);
        // The message must match exactly, trailing space included.
        assertEquals("The All Access Pass product isn't available now! ", ShadowToast.getTextOfLatestToast());
    }
}
