/*
 * Receives the purchasing service's asynchronous callbacks and turns each response into calls on
 * the shared PurchaseManager. Catalog responses switch SKU availability flags. Purchase and
 * purchase-history responses record the user, hand receipts to the manager and refresh the
 * catalog. Failures reset or clear state. The manager's user info must be set before a receipt is
 * handled, so the success paths call setUserInfo first, and statuses not listed in a switch are
 * ignored.
 */
package app.billing;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class PurchaseListener implements PurchasingListener {
   /**
    * Every callback writes its results into this manager, which is shared with whoever created the
    * listener.
    */
   public final PurchaseManager manager;

   public PurchaseListener(PurchaseManager purchaseManager) {
      this.manager = purchaseManager;
   }

   /**
    * Returns the receipt with the greatest purchase time in a single scan. The list must be
    * non-empty because element 0 seeds the search. Ties keep the earlier element because the
    * comparison is strict: for purchase times 100, 300, 300 the second receipt is returned.
    */
   public final Receipt latestReceipt(List<Receipt> receipts) {
      long latestDate = receipts.get(0).getPurchaseDate().getTime();
      Receipt latest = receipts.get(0);

      for(int i = 1; i < receipts.size(); ++i) {
         if (receipts.get(i).getPurchaseDate().getTime() > latestDate) {
            latestDate = receipts.get(i).getPurchaseDate().getTime();
            latest = receipts.get(i);
         }
      }

      return latest;
   }

   @Override
   public void onProductDataResponse(ProductDataResponse productDataResponse) {
      ProductDataResponse.RequestStatus status = productDataResponse.getRequestStatus();

      try {
         // toJSON can throw JSONException, so only this debug log is guarded and the switch below
         // still runs.
         Log.d("SampleIAPSubscriptionAp", "onProductDataResponse: RequestStatus (" + status + ")" + productDataResponse.toJSON());
      } catch (JSONException e) {
         e.printStackTrace();
      }

      switch(status) {
      case SUCCESSFUL:
         Log.e("SampleIAPSubscriptionAp", "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");
         Log.d("SampleIAPSubscriptionAp", "onProductDataResponse: " + productDataResponse.getUnavailableSkus().size() + " unavailable skus");
         // Available SKUs are enabled before unavailable ones are disabled, and only the disabling
         // step posts user-visible messages.
         this.manager.enableAvailable(productDataResponse.getProductData());
         this.manager.disableUnavailable(productDataResponse.getUnavailableSkus());
         break;
      case FAILED:
      case NOT_SUPPORTED:
         Log.d("SampleIAPSubscriptionAp", "onProductDataResponse: failed, should retry request");
         // A failed catalog request turns off the all-access flag, refreshes the buttons and
         // clears the stored old-purchase flag.
         this.manager.resetState();
         break;
      }

   }

   @Override
   public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
      String requestId = purchaseResponse.getRequestId().toString();
      String userId = purchaseResponse.getUserData().getUserId();
      PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();
      Log.d("SampleIAPSubscriptionAp", "onPurchaseResponse: requestId (" + requestId + ") userId (" + userId + ") purchaseRequestStatus (" + status + "response" + purchaseResponse + ")");
      switch(status) {
      case SUCCESSFUL:
         Receipt receipt = purchaseResponse.getReceipt();
         Log.d("SampleIAPSubscriptionAp", "onPurchaseResponse: receipt json:" + receipt.toJSON());
         // The user is stored first because grantEntitlement reads the manager's userInfo. Passing
         // true marks a fresh purchase, which shows a welcome message.
         this.manager.setUserInfo(purchaseResponse.getUserData().getUserId(), purchaseResponse.getUserData().getMarketplace());
         this.manager.handleReceipt(purchaseResponse.getRequestId().toString(), receipt, purchaseResponse.getUserData(), true);
         this.manager.refreshCatalog();
         break;
      case ALREADY_PURCHASED:
         // An already-owned SKU only updates a stored entitlement flag; the receipt never goes
         // through handleReceipt, and any other SKU changes nothing.
         if (purchaseResponse.getReceipt().getSku().equals(SubscriptionSku.MY_PLATINUM_SUB.getSku())) {
            this.manager.savePlatinum(true);
         } else if (purchaseResponse.getReceipt().getSku().equals(SubscriptionSku.MY_PREMIUM_SUB.getSku())) {
            this.manager.refreshCatalog();
            this.manager.saveOldPurchase(true);
         }

         Log.i("SampleIAPSubscriptionAp", "onPurchaseResponse: already purchased, you should verify the subscription purchase on your side and make sure the purchase was granted to customer");
         break;
      case INVALID_SKU:
         Log.d("SampleIAPSubscriptionAp", "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
         // The single rejected SKU is wrapped in a set so disableUnavailable can be reused
         // unchanged.
         Set<String> unavail = new HashSet<>();
         unavail.add(purchaseResponse.getReceipt().getSku());
         this.manager.disableUnavailable(unavail);
         break;
      case FAILED:
      case NOT_SUPPORTED:
         Log.d("SampleIAPSubscriptionAp", "onPurchaseResponse: failed so remove purchase request from local storage");
         // The receipt can be absent on failure, so a null SKU is passed in that case.
         this.manager.handleFailure(purchaseResponse.getReceipt() == null ? null : purchaseResponse.getReceipt().getSku());
         break;
      }

   }

   @Override
   public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
      Log.d("SampleIAPSubscriptionAp", "onPurchaseUpdatesResponse: requestId (" + purchaseUpdatesResponse.getRequestId() + ") purchaseUpdatesResponseStatus (" + purchaseUpdatesResponse.getRequestStatus() + ") userId (" + purchaseUpdatesResponse.getUserData().getUserId() + ")");
      PurchaseUpdatesResponse.RequestStatus status = purchaseUpdatesResponse.getRequestStatus();
      switch(status) {
      case SUCCESSFUL:
         Log.e("SampleIAPSubscriptionAp", "onPurchaseUpdatesResponse: " + status);
         this.manager.setUserInfo(purchaseUpdatesResponse.getUserData().getUserId(), purchaseUpdatesResponse.getUserData().getMarketplace());
         // Only the newest receipt by purchase date is handled, with false so no welcome message
         // appears. An empty history clears both stored subscription flags.
         if (purchaseUpdatesResponse.getReceipts().size() > 0) {
            Receipt latest = this.latestReceipt(purchaseUpdatesResponse.getReceipts());
            this.manager.handleReceipt(purchaseUpdatesResponse.getRequestId().toString(), latest, purchaseUpdatesResponse.getUserData(), false);
         } else {
            this.manager.savePlatinum(false);
            this.manager.saveOldPurchase(false);
         }

         if (purchaseUpdatesResponse.hasMore()) {
            // Requests the next page without a reset, which calls this method again for that page,
            // so the catalog refresh below runs once per page.
            PurchasingService.getPurchaseUpdates(false);
         }

         this.manager.refreshCatalog();
         break;
      case FAILED:
         Log.e("SampleIAPSubscriptionAp", "onPurchaseUpdatesResponse: " + status);
         // falls through to the reset below
      case NOT_SUPPORTED:
         Log.e("SampleIAPSubscriptionAp", "onProductDataResponse: failed, should retry request");
         this.manager.resetState();
         break;
      }

   }

   @Override
   public void onUserDataResponse(UserDataResponse userDataResponse) {
      Log.d("SampleIAPSubscriptionAp", "onGetUserDataResponse: requestId (" + userDataResponse.getRequestId() + ") userIdRequestStatus: " + userDataResponse.getRequestStatus() + ")");
      UserDataResponse.RequestStatus status = userDataResponse.getRequestStatus();
      switch(status) {
      case SUCCESSFUL:
         Log.e("SampleIAPSubscriptionAp", "onUserDataResponse: get user id (" + userDataResponse.getUserData().getUserId() + ", marketplace (" + userDataResponse.getUserData().getMarketplace() + ") ");
         this.manager.setUserInfo(userDataResponse.getUserData().getUserId(), userDataResponse.getUserData().getMarketplace());
         break;
      case FAILED:
      case NOT_SUPPORTED:
         Log.e("SampleIAPSubscriptionAp", "onUserDataResponse failed, status code is " + status);
         // A failed lookup drops the held user info, after which refresh() skips catalog
         // refreshes.
         this.manager.setUserInfo(null, null);
         break;
      }

   }
}
