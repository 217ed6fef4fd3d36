/*
 * Maps a SKU string and a marketplace code to a subscription constant, each constant carrying its
 * SKU, marketplace and parent SKU. fromSku is the entry point: it accepts only the shared
 * all-access SKU string, then resolves the marketplace through checkMarketPlace,
 * compareMarketPlace and appropriateSKU in that order. availableSKUs separates the per-country
 * constants from the others.
 */
package app.billing;

public enum SubscriptionSku {
	ANDROID_PREMIUM_SUB("ectv_all_access_pass_platinum","US","ECTV_ALL_ACCESS_PASS_PREMIUM_SUB"),
	ANDROID_BASIC_ALL_ACCESS_SUB("ectv_all_access_pass","US","ECTV_ALL_ACCESS_PASS_SUB"),

	MY_PREMIUM_SUB("ECTV_ALL_ACCESS_PASS","US","ECTV_ALL_ACCESS_PASS_SUB"),
	MY_PLATINUM_SUB("ECTV_ALL_ACCESS_PASS_PLATINUM","US","ECTV_ALL_ACCESS_PASS_PLATINUM_SUB"),
	PREMIUM_SUB_CA("ECTV_ALL_ACCESS_PASS","CA","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_ES("ECTV_ALL_ACCESS_PASS","ES","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_AU("ECTV_ALL_ACCESS_PASS","AU","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_DE("ECTV_ALL_ACCESS_PASS","DE","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_IN("ECTV_ALL_ACCESS_PASS","IN","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_JP("ECTV_ALL_ACCESS_PASS","JP","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_UK("ECTV_ALL_ACCESS_PASS","UK","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_FR("ECTV_ALL_ACCESS_PASS","FR","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_IT("ECTV_ALL_ACCESS_PASS","IT","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_BR("ECTV_ALL_ACCESS_PASS","BR","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_GB("ECTV_ALL_ACCESS_PASS","GB","ECTV_ALL_ACCESS_PASS_SUB"),
	PREMIUM_SUB_MX("ECTV_ALL_ACCESS_PASS","MX","ECTV_ALL_ACCESS_PASS_SUB"),

	MY_OLD_PURCHASE("EC_SFE","US", "ECTV_ALL_ACCESS_PASS_SUB");

	private final String sku;
	private final String availableMarketplace;
	private final String parentSku;
	
	private SubscriptionSku(String sku, String marketplace, String parent){
		this.sku = sku;
		this.availableMarketplace = marketplace;
		this.parentSku = parent;
	}
	
	/**
	 * Callers pass only codes from showAllAvailableMarketPlaces, and each of those has its own
	 * case, so the default branch is not taken on that path. A null country throws
	 * NullPointerException.
	 */
	private static SubscriptionSku appropriateSKU(String country){
		switch(country){
		case "US": return MY_PREMIUM_SUB; 
		case "CA":return PREMIUM_SUB_CA;
		case "ES": return PREMIUM_SUB_ES;
		case "AU": return PREMIUM_SUB_AU;
		case "DE":return PREMIUM_SUB_DE;
		case "IN": return PREMIUM_SUB_IN;
		case "JP": return PREMIUM_SUB_JP;
		case "UK":return PREMIUM_SUB_UK;
		case "FR": return PREMIUM_SUB_FR;
		case "IT": return PREMIUM_SUB_IT;
		case "BR":return PREMIUM_SUB_BR;
		case "GB": return PREMIUM_SUB_GB;
		case "MX": return PREMIUM_SUB_MX;
		default: return MY_PREMIUM_SUB;

		}
	}
	
	/**
	 * Returns true for ANDROID_PREMIUM_SUB, ANDROID_BASIC_ALL_ACCESS_SUB, MY_PLATINUM_SUB,
	 * MY_OLD_PURCHASE and null, and false for the 13 per-country constants.
	 */
	public static boolean availableSKUs(SubscriptionSku skuSelected){

		return (skuSelected != MY_PREMIUM_SUB && skuSelected != PREMIUM_SUB_AU && skuSelected != PREMIUM_SUB_BR 
				&& skuSelected != PREMIUM_SUB_CA && skuSelected != PREMIUM_SUB_DE &&
				skuSelected != PREMIUM_SUB_ES && skuSelected != PREMIUM_SUB_FR && skuSelected != PREMIUM_SUB_IT && skuSelected != PREMIUM_SUB_IN
				&& skuSelected != PREMIUM_SUB_JP && skuSelected != PREMIUM_SUB_GB && skuSelected != PREMIUM_SUB_MX && 
				skuSelected != PREMIUM_SUB_UK);
	}

	
	/**
	 * A missing marketplace falls back to the US constant, while an unknown marketplace resolves
	 * to null.
	 */
	private static SubscriptionSku checkMarketPlace(String country){
		if(country == null){
			return MY_PREMIUM_SUB; 
		}else{
			return compareMarketPlace(country); 
		}
	}

	/**
	 * Returns the given constant only when its SKU matches exactly and the country is null or
	 * equals its marketplace. For example, PREMIUM_SUB_CA with "US" and "ECTV_ALL_ACCESS_PASS"
	 * yields null.
	 */
	private static SubscriptionSku checkSku(SubscriptionSku subscriptionSku,
			String country, String sku) {

		if(subscriptionSku.getSku().equals(sku)){
			if(country == null){
				return subscriptionSku;
			}else if(subscriptionSku.getAvailableMarketplace().equals(country)){
				return subscriptionSku;
			}

		}  
		return null;
	}



	private static SubscriptionSku compareMarketPlace(String country){
		for(String marketplace:showAllAvailableMarketPlaces()){
			if(marketplace.equals(country)){
				return appropriateSKU(marketplace); 
			}		
		}
		return null;

	}
	/**
	 * The SKU comparison is case-sensitive. "ECTV_ALL_ACCESS_PASS" with "JP" gives PREMIUM_SUB_JP
	 * and with "SE" gives null, and "ectv_all_access_pass" gives null. A null sku throws
	 * NullPointerException.
	 */
	public static SubscriptionSku fromSku(String sku,String marketplace) {
		if(sku.equals(MY_PREMIUM_SUB.getSku())){
			return checkMarketPlace(marketplace); 
		}else{
			return null; 
		}
	}

	/**
	 * Builds a new array on every call, so a caller that changes it affects nothing else. "UK" and
	 * "GB" are separate entries.
	 */
	public static String [] showAllAvailableMarketPlaces(){
		String[] availableCountries = new String[]{"US","CA","ES","AU","DE","IN","JP","UK",
				"FR","IT","BR","GB","MX"};
		return availableCountries;
	}

	public String getAvailableMarketplace() {
		return availableMarketplace;
	}

	public String getParentSku() {
		return parentSku;
	}

	public String getSku() {
		return sku;
	}

}
