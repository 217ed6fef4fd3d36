/*
 * UI callbacks that the manager drives with messages, entitlement flags and button states.
 */
package app.billing;

public interface PurchaseView {
   void showMessage(String msg);

   void setAllAccessEntitled(boolean entitled);

   void setButtonsEnabled(boolean productAvailable, boolean canSubscribe);

   void setPlatinumEntitled(boolean entitled);
}
