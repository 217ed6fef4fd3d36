/*
 * Holds one user's subscription to one SKU together with its receipts, and refreshActive derives
 * from those receipts whether the subscription is active and since when. setReceipts must run
 * before refreshActive.
 */
package app.billing;

import java.util.List;

public class SubscriptionInfo 
{		
	public final String userId;
	
	public final String sku;
	
	public List<SubscriptionReceipt> receipts;
	
	public boolean active;
	
	public long activeFrom;

	public SubscriptionInfo(String sku, String userId) {	
		this.sku = sku;
		this.userId = userId;		
	}

	public String getUserId() {
		return userId;
	}

	public String getSku() {
		return sku;
	}
		
	public boolean isActive() {
		return active;
	}
	
	/**
	 * The first open-ended receipt in list order supplies activeFrom. An empty list leaves the
	 * subscription inactive with activeFrom 0, and a null list throws NullPointerException.
	 */
	public void refreshActive() {
		active = false;
		activeFrom = 0;
		for (SubscriptionReceipt s: receipts) {
			if (s.isOpenEnded()) {
				active = true; 
				activeFrom = s.getDateFrom();
				break;
			}
		}
	}
	
	public void setReceipts(List<SubscriptionReceipt> receipts) {
		this.receipts = receipts;
	}
}
