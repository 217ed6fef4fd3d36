/*
 * Checks that the two preference wrappers persist their values: whatever one AppSettings or
 * PurchasePrefs instance writes must be read back by a fresh instance on the same Context.
 * PurchasePrefs must also start with every purchase flag false. It must expose some stored values
 * under more than one getter, and one getter must reflect two different setters.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsReadBackAsWritten() {
        AppSettings writer = new AppSettings(context);
        writer.setHideEverything(true);
        writer.setShowAlert(false);
        writer.setShowCameraName(false);
        writer.setShowLocationName(false);
        writer.setShowLocalTime(false);
        writer.setShowCysaTroLogo(false);
        writer.setTemperatureUnit("\u00b0C");

        // A new instance is read from, so the assertions see stored values rather than fields held
        // by the writer.
        AppSettings reader = new AppSettings(context);
        assertTrue(reader.isHideEverything());
        assertFalse(reader.isShowAlert());
        assertFalse(reader.isShowCameraName());
        assertFalse(reader.isShowLocationName());
        assertFalse(reader.isShowLocalTime());
        assertFalse(reader.isShowCysaTroLogo());
        assertEquals("\u00b0C", reader.getTemperatureUnit());
    }

    @Test
    public void purchasesStartUnpaidAndReadBackUnderEachName() {
        PurchasePrefs prefs = new PurchasePrefs(context);
        // A fresh store, since Robolectric resets preferences between tests, must report no access
        // of any kind.
        assertFalse(prefs.hasYearlyAccess() || prefs.isYearlyPurchased() || prefs.hasSubscription() || prefs.isPromoActive());

        prefs.setYearlySubscription(true);
        assertTrue(new PurchasePrefs(context).hasYearlyAccess());
        // hasYearlyAccess and getHasYearlyAccess read the same stored value.
        assertTrue(new PurchasePrefs(context).getHasYearlyAccess());

        // Both setPremiumSubscription and setIapYearlyPremium drive isYearlyPurchased: it is true
        // after the first and false once the second is set to false.
        prefs.setPremiumSubscription(true);
        assertTrue(new PurchasePrefs(context).isYearlyPurchased());
        prefs.setIapYearlyPremium(false);
        assertFalse(new PurchasePrefs(context).isYearlyPurchased());

        // setEntitled drives hasSubscription.
        prefs.setEntitled(true);
        assertTrue(new PurchasePrefs(context).hasSubscription());
    }
}
