// Stand-in for the Amazon Appstore SDK (com.amazon.device.iap.model): see PurchasingService.
package com.amazon.device.iap.model;

public enum ProductType {
    CONSUMABLE, ENTITLED, SUBSCRIPTION
}
