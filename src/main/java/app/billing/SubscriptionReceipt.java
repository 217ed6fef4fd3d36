/*
 * Mutable record of one receipt; it counts as open-ended while its end date holds the UNSET_ID
 * sentinel.
 */
package app.billing;

public class SubscriptionReceipt {
	
	public static int UNSET_ID = -1;
		
	public String receiptId;
	public String userId;

	public long dateFrom;
	/**
	 * Starts at the sentinel, so the receipt stays open-ended until setDateTo stores any other
	 * value; storing -1 keeps it open-ended.
	 */
	public long dateTo = UNSET_ID;
	
	public String sku;
	
	public boolean isOpenEnded() { 
		return UNSET_ID == dateTo;
	}
	
	public long getDateFrom() {
		return dateFrom;		
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDateFrom(long dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setDateTo(long dateTo) {
		this.dateTo = dateTo;
	}
}
