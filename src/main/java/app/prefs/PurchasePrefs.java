package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the store reported as bought, in the settings store. Nothing is bought until the store
 * says so: every flag starts false.
 */
public class PurchasePrefs {
    public final SharedPreferences prefs;

    public PurchasePrefs(Context context) {
        prefs = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The All Access yearly pass. */
    public boolean hasYearlyAccess() { return prefs.getBoolean("yearlySubscription", false); }
    public boolean getHasYearlyAccess() { return hasYearlyAccess(); }
    public void setYearlySubscription(boolean value) { put("yearlySubscription", value); }

    /** The Premium (Platinum) yearly pass. */
    public boolean isYearlyPurchased() { return prefs.getBoolean("yearlyPremium", false); }
    public void setIapYearlyPremium(boolean value) { put("yearlyPremium", value); }
    public void setPremiumSubscription(boolean value) { put("yearlyPremium", value); }

    /** The All Access entitlement. */
    public boolean hasSubscription() { return prefs.getBoolean("entitled", false); }
    public void setEntitled(boolean value) { put("entitled", value); }

    public boolean isPromoActive() { return prefs.getBoolean("promoActive", false); }
}
