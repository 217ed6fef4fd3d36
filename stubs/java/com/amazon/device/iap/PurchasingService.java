// Stand-in for the Amazon Appstore SDK's in-app purchasing service (com.amazon.device.iap): the
// store can't be reached here. It answers as a store with no purchase, on the main thread like the
// SDK: user data, product data from stubs/amazon-iap/products.json, purchase updates with no
// receipts, and a purchase that is not completed (FAILED). Only a test's own call to
// answerPurchasesForTest(true) makes purchase() succeed, to test the paid branches. It prints each
// purchase's answer.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {
    private static final UserData USER = new UserData("local-user", "US");
    private static final List<Receipt> receipts = new ArrayList<>();
    private static PurchasingListener listener;
    private static boolean answerPurchases;

    /** Test hook: while on, purchase() completes and its receipt shows in purchase updates. */
    public static void answerPurchasesForTest(boolean on) {
        answerPurchases = on;
        receipts.clear();
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static RequestId getUserData() {
        RequestId id = new RequestId();
        post(() -> listener.onUserDataResponse(new UserDataResponse(id, UserDataResponse.RequestStatus.SUCCESSFUL, USER)));
        return id;
    }

    public static RequestId getProductData(Set<String> skus) {
        RequestId id = new RequestId();
        Map<String, Product> found = new HashMap<>();
        Set<String> unavailable = new HashSet<>(skus);
        Map<String, JSONObject> catalog = catalog();
        for (String sku : skus) {
            JSONObject o = catalog.get(sku);
            if (o != null) {
                found.put(sku, new Product(sku, ProductType.valueOf(o.optString("productType")), o.optString("title"),
                        o.optString("description"), o.optString("price")));
                unavailable.remove(sku);
            }
        }
        post(() -> listener.onProductDataResponse(new ProductDataResponse(id, ProductDataResponse.RequestStatus.SUCCESSFUL, found, unavailable)));
        return id;
    }

    public static RequestId getPurchaseUpdates(boolean reset) {
        RequestId id = new RequestId();
        List<Receipt> list = new ArrayList<>(receipts);
        post(() -> listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id, PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, USER, list, false)));
        return id;
    }

    public static RequestId purchase(String sku) {
        RequestId id = new RequestId();
        JSONObject product = catalog().get(sku);
        System.out.println("Amazon store stand-in: purchase of " + sku + " "
                + (answerPurchases && product != null ? "SUCCESSFUL (test answer)" : "FAILED (unpaid)"));
        if (answerPurchases && product != null) {
            Receipt receipt = new Receipt("receipt-" + id, sku, product.optString("termSku"),
                    ProductType.valueOf(product.optString("productType")), new Date(), null);
            receipts.add(receipt);
            post(() -> listener.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.SUCCESSFUL, USER, receipt)));
        } else {
            post(() -> listener.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.FAILED, USER, null)));
        }
        return id;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        Log.d("PurchasingService", "fulfillment " + receiptId + " " + result);
    }

    private static void post(Runnable answer) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    /** The store's products by SKU, read from the data file (path: system property amazon.iap.products). */
    private static Map<String, JSONObject> catalog() {
        Map<String, JSONObject> products = new HashMap<>();
        try {
            String path = System.getProperty("amazon.iap.products", "stubs/amazon-iap/products.json");
            JSONArray array = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                products.put(array.getJSONObject(i).getString("sku"), array.getJSONObject(i));
            }
        } catch (Exception e) {
            Log.e("PurchasingService", "no product data: " + e);
        }
        return products;
    }
}
