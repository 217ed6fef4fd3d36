/*
 * Keeps the billing state for one screen: which SKUs the catalog offers, the current user's
 * SubscriptionInfo, and entitlement flags persisted through PurchasePrefs. Receipts arrive through
 * handleReceipt, which routes entitled products and subscriptions to grant or revoke logic.
 * Granting writes the receipt to PurchaseStorage, updates the PurchaseView and reports fulfillment
 * back to the purchasing service. setUserInfo must run before handleReceipt or refreshCatalog,
 * since both read userInfo without a null check; refresh() is the guarded entry point.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.support.CamItemUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseManager {
   public io.reactivex.rxjava3.disposables.CompositeDisposable stateHolder = new io.reactivex.rxjava3.disposables.CompositeDisposable();
   public final PurchaseStorage storage;
   public final PurchaseView view;
   public Context context;
   public SubscriptionInfo userInfo;
   /**
    * These availability flags are set from catalog responses; only allAccessEnabled feeds the
    * button state in updateUi.
    */
   public boolean allAccessEnabled;
   public boolean oldPurchaseEnabled;
   public boolean platinumEnabled;

   public PurchaseManager(PurchaseView view, Context context) {
      this.view = view;
      this.storage = new PurchaseStorage(context);
      this.context = context;
   }

   public void startStorage() {
      this.storage.start();
   }

   public void stopStorage() {
      this.storage.stop();
   }

   /**
    * The flag is cleared before updateUi so the subscribe button is hidden in the same pass.
    */
   public void resetState() {
      this.setAllAccess(false);
      this.updateUi();
      this.saveOldPurchase(false);
   }

   /**
    * Each of the three SKUs is checked on its own, so one response can disable several; other SKUs
    * in the set are ignored.
    */
   public void disableUnavailable(Set<String> unAvailableSkus) {
      if (unAvailableSkus.contains(SubscriptionSku.MY_PREMIUM_SUB.getSku())) {
         this.allAccessEnabled = false;
         this.view.showMessage("The All Access Pass product isn't available now! ");
      }

      if (unAvailableSkus.contains(SubscriptionSku.MY_OLD_PURCHASE.getSku())) {
         this.oldPurchaseEnabled = false;
         this.view.showMessage("The schedule-free product isn't available now! ");
      }

      if (unAvailableSkus.contains(SubscriptionSku.MY_PLATINUM_SUB.getSku())) {
         this.platinumEnabled = false;
      }
   }

   /**
    * Only ever sets flags to true; a SKU missing from the map leaves its flag unchanged, and only
    * disableUnavailable clears it.
    */
   public void enableAvailable(Map<String, Product> availableSkus) {
      if (availableSkus.containsKey(SubscriptionSku.MY_PREMIUM_SUB.getSku())) {
         this.allAccessEnabled = true;
      }

      if (availableSkus.containsKey(SubscriptionSku.MY_OLD_PURCHASE.getSku())) {
         this.oldPurchaseEnabled = true;
      }

      if (availableSkus.containsKey(SubscriptionSku.MY_PLATINUM_SUB.getSku())) {
         this.platinumEnabled = true;
      }

   }

   public SubscriptionInfo getUserInfo() {
      return this.userInfo;
   }

   /**
    * Picks the product tier from the SKU resolved by SubscriptionSku.fromSku or, failing that,
    * from the term SKU's parent, checking platinum first. A cancelled receipt revokes that tier in
    * the view and reports UNAVAILABLE. Otherwise the receipt is stored, the tier is shown as
    * entitled and FULFILLED is reported. A receipt matching neither tier is acted on only when its
    * SKU is the literal string "null", which clears both tiers. purchase only controls the welcome
    * message.
    */
   public final void grantEntitlement(Receipt receipt, UserData userData, boolean purchase) {
      // userInfo is dereferenced here, so it must already be set.
      SubscriptionSku sku = SubscriptionSku.fromSku(receipt.getSku(), this.userInfo.getUserId());
      String skuTerm = receipt.getTermSku();
      if ((sku == null || !sku.getSku().equals(SubscriptionSku.MY_PLATINUM_SUB.getSku())) && !skuTerm.equals(SubscriptionSku.MY_PLATINUM_SUB.getParentSku())) {
         if ((sku == null || !sku.getSku().equals(SubscriptionSku.MY_PREMIUM_SUB.getSku())) && !skuTerm.equals(SubscriptionSku.MY_PREMIUM_SUB.getParentSku())) {
            if (receipt.getSku().equals("null")) {
               Log.e("ECTVIAPManager", "Fulfillment notified");
               this.view.setPlatinumEntitled(false);
               this.view.setAllAccessEntitled(false);
               PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
            }

         } else if (receipt.getCancelDate() != null) {
            Log.w("ECTVIAPManager", "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");
            this.view.setAllAccessEntitled(false);
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
         } else {
            try {
               this.storePurchase(receipt, userData.getUserId());
               // Granting all access turns off both the subscribe and renew buttons.
               this.view.setButtonsEnabled(false, false);
               this.view.setAllAccessEntitled(true);
               if (purchase) {
                  this.view.showMessage("Welcome to your All Access Pass");
               }

               PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
            } catch (Throwable t) {
               Log.e("ECTVIAPManager", "Failed to grant entitlement purchase, with error " + t.getMessage());
            }

         }
      } else if (receipt.getCancelDate() != null) {
         Log.w("ECTVIAPManager", "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");
         this.view.setPlatinumEntitled(false);
         PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
      } else {
         try {
            this.storePurchase(receipt, userData.getUserId());
            this.view.setPlatinumEntitled(true);
            if (purchase) {
               this.view.showMessage("Welcome to your Premium All Access Pass");
            }

            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
         } catch (Throwable t) {
            Log.e("ECTVIAPManager", "Failed to grant entitlement purchase, with error " + t.getMessage());
         }

      }
   }

   /**
    * Any throwable escaping these steps sets the stored all-access flag to false and shows a retry
    * message.
    */
   public void handleEntitledPurchase(Receipt receipt, UserData userData, boolean save) {
      try {
         if (receipt.isCanceled()) {
            this.revokeEntitlement(receipt, userData.getUserId());
         } else if (this.isVerified(receipt.getReceiptId(), userData)) {
            this.grantEntitlement(receipt, userData, save);
            this.saveAllAccess(true);
         } else {
            this.view.showMessage("Purchase cannot be verified, please retry later.");
            this.saveAllAccess(false);
         }
      } catch (Throwable err) {
         this.view.showMessage("Purchase cannot be completed, please retry");
         this.saveAllAccess(false);
      }

   }

   public void handleReceipt(String requestId, Receipt receipt, UserData userData, boolean purchase) {
      // Product types other than ENTITLED and SUBSCRIPTION pass through without any action.
      switch(receipt.getProductType()) {
      case ENTITLED:
         this.handleEntitledPurchase(receipt, userData, purchase);
         break;
      case SUBSCRIPTION:
         this.handleSubscription(receipt, userData, purchase);
         break;
      }

   }

   public void handleSubscription(Receipt receipt, UserData userData, boolean purchase) {
      try {
         // A receipt that CamItemUtils.isPresent rejects is skipped with no state change.
         if (!CamItemUtils.isPresent(receipt)) {
            return;
         }

         // A cancelled receipt is revoked. A "null" SKU is granted without persisting a flag. Any
         // other SKU is granted and also persists the platinum flag when the SKU or term parent is
         // platinum, and the old-purchase flag otherwise.
         if (receipt.isCanceled()) {
            this.revokeEntitlement(receipt, userData.getUserId());
         } else if (receipt.getSku().equals("null")) {
            this.grantEntitlement(receipt, userData, purchase);
         } else {
            this.grantEntitlement(receipt, userData, purchase);
            if (receipt.getSku().equals(SubscriptionSku.MY_PLATINUM_SUB.getSku()) || receipt.getTermSku().equals(SubscriptionSku.MY_PLATINUM_SUB.getParentSku())) {
               this.savePlatinum(true);
            } else {
               this.saveOldPurchase(true);
            }
         }
      } catch (Throwable t) {
         // If anything throws, the stored flag matching the SKU is cleared, except for a "null"
         // SKU, which is reported UNAVAILABLE instead.
         if (receipt.getSku().equals(SubscriptionSku.MY_PLATINUM_SUB.getSku())) {
            this.savePlatinum(false);
         } else if (receipt.getSku().equals("null")) {
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
         } else {
            this.saveOldPurchase(false);
         }
      }

   }

   /**
    * The SKU argument is not read, so every failure shows the same message.
    */
   public void handleFailure(String skuId) {
      this.view.showMessage("Purchase failed!");
   }

   public void updateUi() {
      // Example: with allAccessEnabled true and a user whose subscription is inactive, both
      // buttons are enabled; with no user, both are off.
      boolean showSubscribe = this.allAccessEnabled && this.userInfo != null;
      boolean showRenew = this.userInfo != null && !this.userInfo.isActive();
      this.view.setButtonsEnabled(showSubscribe, showRenew);
   }

   public void refresh() {
      if (this.userInfo != null) {
         this.refreshCatalog();
      }
   }

   public void refreshCatalog() {
      // Reloads the stored receipts for the user's key into userInfo and recomputes its active
      // state before redrawing the buttons.
      List<SubscriptionReceipt> receipts = this.storage.getReceipts(this.userInfo.getSku());
      this.userInfo.setReceipts(receipts);
      this.userInfo.refreshActive();
      this.updateUi();
   }

   public final void revokeEntitlement(Receipt receipt, String userId) {
      // The view flag to clear comes from the SKU when present; otherwise it depends on whether
      // the term SKU's parent is platinum.
      if (CamItemUtils.isPresent(receipt.getSku())) {
         if (receipt.getSku().equals(SubscriptionSku.MY_PLATINUM_SUB.getSku())) {
            this.view.setPlatinumEntitled(false);
         } else {
            this.view.setAllAccessEntitled(false);
         }
      } else if (receipt.getTermSku().equals(SubscriptionSku.MY_PLATINUM_SUB.getParentSku())) {
         this.view.setPlatinumEntitled(false);
      } else {
         this.view.setAllAccessEntitled(false);
      }

      // Requires a cancel date. The stored receipt is removed with that time, and the service is
      // told UNAVAILABLE.
      long terminationDate = receipt.getCancelDate().getTime();
      String id = receipt.getReceiptId();
      this.storage.removeReceipt(id, terminationDate);
      PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
   }

   // Receipts are not checked anywhere; every receipt counts as verified.
   public final boolean isVerified(String receiptId, UserData userData) {
      return true;
   }

   public final void storePurchase(Receipt receipt, String userId) {
      long start = receipt.getPurchaseDate().getTime();
      // A receipt without a cancel date is saved with SubscriptionReceipt.UNSET_ID as its end
      // value.
      long end = receipt.getCancelDate() == null ? SubscriptionReceipt.UNSET_ID : receipt.getCancelDate().getTime();
      String id = receipt.getReceiptId();
      this.storage.saveReceipt(id, userId, start, end, receipt.getSku());
   }

   public void setAllAccess(boolean enabled) {
      this.allAccessEnabled = enabled;
   }

   /**
    * The listener passes user id and marketplace here. A null first argument clears userInfo. A
    * value equal to the held getSku() keeps the existing object and its receipts. Any other value
    * builds a new SubscriptionInfo with region defaults applied.
    */
   public void setUserInfo(String sku, String uid) {
      if (sku == null) {
         if (this.userInfo != null) {
            this.userInfo = null;
         }
      } else if (this.userInfo == null || !sku.equals(this.userInfo.getSku())) {
         this.userInfo = new SubscriptionInfo(sku, uid);
         AppSettings.applyRegionDefaults(this.userInfo);
      }

   }

   /**
    * Each save builds a fresh PurchasePrefs from the stored context; the three save methods write
    * separate preference flags.
    */
   public void saveAllAccess(boolean entitled) {
      (new PurchasePrefs(this.context)).setEntitled(entitled);
   }

   public void savePlatinum(boolean entitled) {
      (new PurchasePrefs(this.context)).setIapYearlyPremium(entitled);
   }

   public void saveOldPurchase(boolean entitled) {
      (new PurchasePrefs(this.context)).setYearlySubscription(entitled);
   }
}
