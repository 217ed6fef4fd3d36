package app.billing;

public interface PurchaseView {
   void showMessage(String msg);

   void setAllAccessEntitled(boolean tools);

   void setButtonsEnabled(boolean allAccess, boolean imageExpanded);

   void setPlatinumEntitled(boolean tools);
}
