/*
 * Static helpers that turn API camera records (CamData) into CamItem view models and reshape
 * Leanback rows of them. toCamItems and toCamItem copy fields and pick a category label from the
 * item type. sortAndRefreshRow and sortRowByTime copy a row into an array, sort it and drop nulls,
 * collapse adjacent equal ids unless the row's first item is flagged as watchlist or favorite, and
 * rebuild a fresh ArrayObjectAdapter. Null checks go through isPresent, which also treats "" and
 * the literal "null" as absent. Only isConfigured uses the two injected preference objects; the
 * static helpers share no state and format counts, percents and times, convert dp to px, place a
 * seek bar playhead and map US state codes to names.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.SeekBar;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.browsecategories.CamItem;

import api.ApiPayload;
import app.camdata.CamData;
import app.camdata.EmptyCamItem;
import app.camdata.NamedCamItem;
import app.camdata.TitledCamItem;
import app.prefs.PurchasePrefs;
import app.security.KeyStoreSecurity;
import browse.CategoryName;
import retrofit2.Response;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CamItemUtils {

	/**
	 * Source of the yearly-purchase flag checked by isConfigured.
	 */
	public PurchasePrefs purchasePrefs;
	/**
	 * Holds the stored url and auth values, read through getUrl and getAuth on API 23 and up, and
	 * through getValue with the keys "url" and "auth" below that.
	 */
	public KeyStoreSecurity prefs;

	public CamItemUtils(PurchasePrefs purchasePrefs, KeyStoreSecurity prefs) {
		this.purchasePrefs = purchasePrefs;
		this.prefs = prefs;
	}

	/**
	 * True only when the yearly purchase is recorded and both url and auth are present, meaning
	 * non-null and neither "" nor "null"; the SDK branch only changes how the two values are read.
	 */
	public boolean isConfigured() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (purchasePrefs.isYearlyPurchased() && isPresent(prefs.getUrl()) && isPresent(prefs.getAuth()))
				return true;
			else
				return false;
		} else {
			if (purchasePrefs.isYearlyPurchased() && isPresent(prefs.getValue("url")) && isPresent(prefs.getValue("auth")))
				return true;
			else
				return false;
		}
	}

	/**
	 * Maps each CamData through toCamItem in order; a null or empty input yields an empty list
	 * rather than null.
	 */
	public static ArrayList<CamItem> toCamItems(List<CamData> data) {
		ArrayList<CamItem> results = new ArrayList<>();
		if(data != null && data.size() > 0)
			for (CamData camData : data) {
				results.add(toCamItem(camData));
			}
		return results;
	}
	/**
	 * Shortens seven-to-ten-digit counts by grouping with US commas, swapping them for dots and
	 * keeping the leading digits plus one decimal, e.g. 12345678 becomes "12.345.678", cut to
	 * "12.3M". Other lengths, including zero and negatives (countDigits gives 0), come back as the
	 * comma-grouped string.
	 */
	public static String formatCompactCount(int number) {
		int magnitude = countDigits(number);
		String s = NumberFormat.getNumberInstance(Locale.US).format(number);
		String formattedNumber = s.replace(",", ".");
		switch (magnitude) {
			case 7: return formattedNumber.substring(0, 3) + "M"; //1.0M
			case 8: return formattedNumber.substring(0, 4) + "M"; //10.0M
			case 9: return formattedNumber.substring(0, 5) + "M"; //100.0M
			case 10: return formattedNumber.substring(0, 3) + "B"; //1.0B
			default: return s;
		}
	}
    /**
     * Element i-1 is kept only when it and element i both have present ids that differ, and the
     * last element is added at the end, so ids A, A, B give the second A then B. A one-element
     * list is returned as the same instance, and an empty one gives a new empty list. Elements are
     * dereferenced without null checks, which is why callers run removeNulls first.
     */
    public static ArrayList<CamItem> removeAdjacentDuplicates(ArrayList<CamItem> list) {
		ArrayList<CamItem> newList = new ArrayList<>();
		if (list.size() == 1)
			return list;

		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				if (isPresent(list.get(i).getId()) && isPresent(list.get(i - 1).getId())) {
					if (!list.get(i).getId().equals(list.get(i - 1).getId()))
						newList.add(list.get(i - 1));
				}
				if (i == list.size() - 1)
					newList.add(list.get(i));
			}
		}

		return newList;
	}
	/**
	 * Returns a new list without null entries, leaving the input list unchanged.
	 */
	public static ArrayList<CamItem> removeNulls(ArrayList<CamItem> list) {
		ArrayList<CamItem> newList = new ArrayList<>();

		for (CamItem item : list) {
			if(item != null)
				newList.add(item);
		}
		return newList;
	}
	/**
	 * Returns 0 when the current_platform string resource equals "Android" ignoring case, and 1
	 * for any other value.
	 */
	public static int getPlatformIndex(Context context) {
		int idx = 0;

		if(context.getString(R.string.current_platform).equalsIgnoreCase("Android"))
			idx = 0;
		else
			idx = 1;

		return idx;
	}

	/**
	 * Counts decimal digits by repeated division, e.g. 4071 gives 4; zero and negative values give
	 * 0 because the loop never runs.
	 */
	public static int countDigits(int value) {
		int digits = 0;

		while (value > 0) {
			value /= 10;
			digits++;
		}

		return digits;
	}

	/**
	 * Uses the same test as getPlatformIndex, returning "Android" or, for any other resource
	 * value, "Amazon".
	 */
	public static String getPlatformName(Context context) {
		String name = "";

		if(context.getString(R.string.current_platform).equalsIgnoreCase("Android"))
			name = "Android";
		else
			name = "Amazon";

		return name;
	}
    /**
     * Keeps only letters, digits, spaces and the characters - , @ ! . ' so "Hi #1?" becomes "Hi
     * 1", and null gives "". The hyphen leads the class so it is literal rather than a range.
     */
    public static String sanitizeText(String text) {
    	String sanitized = "";
    	if(text != null) {
			sanitized = text.replaceAll("[^-,@ !.'a-zA-Z0-9]", "");
	    }
    	return sanitized;
    }

	/**
	 * Builds a new adapter on gridPresenter holding every item whose type is not exactly "myec",
	 * in the original order. The array is sized for the whole row, so only the first idx slots are
	 * filled, and subList drops the unused null tail.
	 */
	public static ArrayObjectAdapter removeMyEarthCams(ArrayObjectAdapter listRow, Presenter gridPresenter) {
		CamItem[] tmpList = new CamItem[listRow.size()];
		CamItem item;

		int idx = 0;

		for(int i = 0; i < listRow.size(); i++) {
			item = (CamItem) listRow.get(i);
			if(!item.getItemType().equals("myec")) {
				tmpList[idx] = item;
				idx++;
			}
		}

		ArrayObjectAdapter newRow = new ArrayObjectAdapter(gridPresenter);

		newRow.addAll(0, Arrays.asList(tmpList).subList(0, idx));

		return newRow;
	}
	/**
	 * Keeps entries that are CamData or CamItem, but TitledCamItem, NamedCamItem and EmptyCamItem
	 * entries pass only if they are also CamItem instances. One of those that is CamData but not
	 * CamItem is therefore dropped. Null or empty input gives an empty list.
	 */
	public static ArrayList<Object> filterDisplayItems(List<Object> items) {
		ArrayList<Object> filteredObjects = new ArrayList<>();

		if(hasAnyItems(items)) {
			for (Object item: items) {
				if (item instanceof TitledCamItem || item instanceof NamedCamItem || item instanceof EmptyCamItem) {
					if(item instanceof CamItem) {
						filteredObjects.add(item);
					}
				} else {
					if (item instanceof CamData) {
						filteredObjects.add(item);
					} else {
						if (item instanceof CamItem) {
							filteredObjects.add(item);
						}
					}
				}
			}
		}

		return filteredObjects;
	}
	/**
	 * Sorts a row with CamItem.nameComparator into a new adapter on presenter and pushes camState
	 * 0 items to the end. When the first original item has inWatchlist or inFavorites equal to 1,
	 * duplicates are kept. Otherwise adjacent equal ids are collapsed after sorting, which only
	 * catches duplicates that the name sort places side by side.
	 */
	public static ArrayObjectAdapter sortAndRefreshRow(ArrayObjectAdapter rowData, Presenter presenter) {
		CamItem[] tmpItems = new CamItem[rowData.size()];

		for(int i = 0; i < tmpItems.length; i++) {
			tmpItems[i] = (CamItem) rowData.get(i);
		}
		Arrays.sort(tmpItems, CamItem.nameComparator);
		ArrayObjectAdapter listRow = new ArrayObjectAdapter(presenter);
		ArrayList<CamItem> tmpList = new ArrayList<>(Arrays.asList(tmpItems));

		// Nulls must go before removeAdjacentDuplicates, which calls getId on every element.
		tmpList = removeNulls(tmpList);
		ArrayList<CamItem> dedupedList = removeAdjacentDuplicates(tmpList);
		// The flag test reads rowData, not the sorted list, so it checks the item that was first
		// before sorting.
		if(rowData.size() > 0 && rowData.get(0) instanceof CamItem) {
			CamItem tmp = (CamItem) rowData.get(0);
			if(tmp.getInWatchlist() == 1 || tmp.getInFavorites() == 1) {
				listRow.addAll(0, moveOfflineToEnd(tmpList));
				return listRow;
			}
		}
		listRow.addAll(0, moveOfflineToEnd(dedupedList));
		return listRow;
	}
	/**
	 * Same pipeline as sortAndRefreshRow, but ordered by the numeric sort id and without moving
	 * offline items to the end.
	 */
	public static ArrayObjectAdapter sortRowByTime(ArrayObjectAdapter rowData, Presenter presenter) {
		CamItem[] tmpItems = new CamItem[rowData.size()];

		for(int i = 0; i < tmpItems.length; i++) {
			tmpItems[i] = (CamItem) rowData.get(i);
		}
		// Comparator.comparingLong needs API 24 (N), so older devices fall back to
		// CamItem.idComparator.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Arrays.sort(tmpItems, Comparator.comparingLong(CamItem::getSortIdNumber));
		} else {
			Arrays.sort(tmpItems, CamItem.idComparator);
		}
		ArrayObjectAdapter listRow = new ArrayObjectAdapter(presenter);
		ArrayList<CamItem> tmpList = new ArrayList<>(Arrays.asList(tmpItems));

		tmpList = removeNulls(tmpList);
		ArrayList<CamItem> dedupedList = removeAdjacentDuplicates(tmpList);
		if(rowData.size() > 0 && rowData.get(0) instanceof CamItem) {
			CamItem tmp = (CamItem)rowData.get(0);
			if(tmp.getInWatchlist() == 1 || tmp.getInFavorites() == 1) {
				listRow.addAll(0, tmpList);
				return listRow;
			}
		}
		listRow.addAll(0, dedupedList);

		return listRow;
	}
	/**
	 * Treats camState 0 as offline: those items are collected, removed and appended, so states 1,
	 * 0, 2, 0 become 1, 2, 0, 0. The passed list itself is changed and returned, so callers see
	 * the new order in their own reference.
	 */
	public static List<CamItem> moveOfflineToEnd(ArrayList<CamItem> cams) {
		ArrayList<CamItem> offlineList = new ArrayList<>();

		for(CamItem cam: cams) {
			if(cam.getCamState() == 0) {
				offlineList.add(cam);
			}
		}
		for(CamItem cam : offlineList) {
			cams.remove(cam);
		}
		cams.addAll(cams.size(), offlineList);
		return cams;
	}
	/**
	 * Returns a new array without the first category named "myearthcam", compared ignoring case;
	 * any later match stays.
	 */
	public static CategoryName[] removeMyCysaTroSource(CategoryName[] namesList) {
		ArrayList<CategoryName> names = new ArrayList<>();

		Collections.addAll(names, namesList);
		for(CategoryName category: names) {
			if(category.getName().equalsIgnoreCase("myearthcam")) {
				// Breaking right after the removal ends the for-each before its iterator notices
				// the change and throws ConcurrentModificationException.
				names.remove(category);
				break;
			}
		}

		namesList = names.toArray(new CategoryName[names.size()]);
		return namesList;
	}
	/**
	 * Sorts the given list in place by name, then collapses adjacent equal ids into a new list.
	 */
	public static ArrayList<CamItem> sortAndDedupe(ArrayList<CamItem> list) {
		Collections.sort(list, CamItem.nameComparator);
		return removeAdjacentDuplicates(list);
	}

    /**
     * Groups digits the US way, e.g. 1234567 gives "1,234,567".
     */
    public static String formatNumber(int viewsNum) {
		String viewsString;
		NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
		viewsString = format.format(viewsNum);
		return viewsString;
	}

    /**
     * Scales a fraction to a rounded percent string, e.g. 0.256f gives "26".
     */
    public static String toPercentString(float value) {
		int percentFloat = Math.round(value * 100);
		return String.valueOf(percentFloat);
	}
	/**
	 * Reads a fraction with an optional percent sign and returns it times 100, rounded, e.g.
	 * "0.25%" gives "25". Null or "" gives "", and text that is not a number throws
	 * NumberFormatException from parseFloat.
	 */
	public static String parsePercent(String percent) {
		if (percent != null && !percent.equals("")) {
			if (percent.contains("%"))
				percent.replace("%", "");
		} else
			return "";
		int percentFloat = Math.round(Float.parseFloat(percent.replace("%", "")) * 100f);
		return String.valueOf(percentFloat);
	}
	/**
	 * Uses the system display metrics rather than a context's and truncates, so 5 dp at density
	 * 1.5 gives 7, where dpToPx gives 8.
	 */
	static public int systemDpToPx(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int px = (int) (dp * displayMetrics.density);
		return px;
	}

	//------------------------------------------------------------------------------------------------------------------
	// SEEK BAR UTILITIES
	//------------------------------------------------------------------------------------------------------------------
	public static float thumbPositionFor(boolean dynamicFlag, SeekBar seekBar, int progress) {
		// Spreads progress linearly over the track between the two thumb offsets, then shifts it.
		// For example, width 1000, offset 20, max 100 and progress 50 give 50*960/100 = 480, then
		// 463 after the 0.965 scale when dynamicFlag is false, 473 after adding half the offset,
		// and 438 after subtracting 35.
		float pos;
		final int width = seekBar.getWidth();
		// A max of 0 makes the integer division below throw ArithmeticException.
		final int max = seekBar.getMax();
		final int thumbOffset = seekBar.getThumbOffset();

		// max thumb position positions
		int thumbPos = progress * (width - (2 * thumbOffset)) / max;

		if (!dynamicFlag) {
			// When dynamicFlag is false the position is pulled in by 3.5 percent and truncated to
			// an int.
			thumbPos = (int) (thumbPos * 0.965);
		}

		// set max offset position for playhead image
		pos = thumbPos + (thumbOffset / 2f);

		// NOTE: adjust position so playhead is centered on progress position
		final float correctFactor = 35.0f;
		pos -= correctFactor;

		return pos;
	}
	//------------------------------------------------------------------------------------------------------------------
	public static boolean isItemOfType(CamItem item, String type) {
		// A null item or null type gives false, and the type comparison ignores case.
		return item != null && item.getItemType() != null && item.getItemType().equalsIgnoreCase(type);
	}
	public static boolean isDataOfType(CamData data, String type) {
		// Unlike isItemOfType, this comparison is case-sensitive.
		return data != null && data.getItemType() != null && data.getItemType().equals(type);
	}
	public static boolean isTimelapseItem(CamItem item) {
		return isItemOfType(item, "timelapse");
	}
	public static boolean isYouTubeItem(CamItem item) {
		return isItemOfType(item, "youtube");
	}
	public static boolean isTimelapseData(CamData data) {
		return isDataOfType(data, "timelapse");
	}
	public static boolean isLiveTimelapse(CamItem item) {
		// The && order makes sure item is non-null before isLive is called.
		return isItemOfType(item, "timelapse") && item.isLive();
	}	//------------------------------------------------------------------------------------------------------------------
	// NULL OBJECT UTILITIES
	//------------------------------------------------------------------------------------------------------------------
	public static boolean isGoogleBrand() {
		// Case-sensitive substring check on the device brand, so "Google" would not match.
		return android.os.Build.BRAND.contains("google");
	}
    public static boolean hasAnyItems(List list) {
		// False for null or an empty list.
		return isPresent(list) && list.size() > 0;
	}
    public static boolean isPresent(Object obj) {
		// Non-null objects count as present, except strings, which must also be neither "" nor the
		// literal text "null".
		boolean rc = false;
		if (obj != null) {
			rc = true;
			if (obj instanceof String) {
				rc = isNonEmptyString((String) obj);
			}
		}
		return rc;
	}
    public static boolean isSuccessResponse(Response<ApiPayload> response) {
		// The && chain short-circuits, so a null body or data stops it before the next call
		// dereferences it. Success also needs a non-empty items list and a status of exactly
		// "success".
		return isPresent(response.body())
				&& isPresent(response.body().getData())
				&& hasAnyItems(response.body().getData().getItems())
				&& response.body().getStatus().equals("success");
	}

	//------------------------------------------------------------------------------------------------------------------
	// STRING UTILITIES
	//------------------------------------------------------------------------------------------------------------------
	public static boolean isNonEmptyString(String str) {
		// Expects a non-null string; isPresent calls it only after its own null check.
		return !str.equals("") && !str.equals("null");
	}
	//------------------------------------------------------------------------------------------------------------------
	// LIST UTILITIES
	//------------------------------------------------------------------------------------------------------------------

	public static List<CamData> filterSunCams(List<CamData> data) {
		// Keeps records whose timelapse type is exactly "sun", in input order.
		List<CamData> filteredList = new ArrayList<>();

		for (CamData item: data) {
			if (item.getTimelapseType().equals("sun")) {
				filteredList.add(item);
			}
		}
		return filteredList;
	}
	public static List<CamData> filterGeneralCams(List<CamData> data) {
		// Keeps records whose timelapse type is exactly "general", in input order.
		List<CamData> filteredList = new ArrayList<>();

		for (CamData item : data) {
			if (item.getTimelapseType().equals("general")) {
				filteredList.add(item);
			}
		}
		return filteredList;
			}
	//------------------------------------------------------------------------------------------------------------------
    public static int dpToPx(Context context, int dpValue) {
		// Uses this context's density and rounds, e.g. 5 dp at density 1.5 gives 8 px.
		float scale = context.getResources().getDisplayMetrics().density;
		return Math.round(dpValue * scale);
	}
	public static int msToMinutes(long ms) {
		// Truncates toward zero, so 119999 ms gives 1 minute.
		return (int) (ms / 60000);
	}
	public static long minutesToMs(int minutes) {
		// The 1000L makes the final multiplication long, e.g. 5 minutes gives 300000.
		return (minutes * 60 * 1000L);
	}
	public static long secondsToMs(int seconds) {
		// Multiplying by 1000L keeps the product long, so values above 2147483 seconds do not wrap
		// as an int product would.
		return seconds * 1000L;
	}
	/**
	 * Matches exact uppercase two-letter codes for the states, DC and several territories. Null,
	 * lowercase or any unlisted code gives "".
	 */
	public static String stateNameFromCode(String stateCode) {
		String stateName = "";

		if(stateCode != null) {
			switch(stateCode) {
				case "AL":
					stateName = "Alabama";
					break;
				case "AK":
					stateName = "Alaska";
					break;
				case "CZ":
					stateName = "Canal Zone";
					break;
				case "AZ":
					stateName = "Arizona";
					break;
				case "AR":
					stateName = "Arkansas";
					break;
				case "CA":
					stateName = "California";
					break;
				case "CO":
					stateName = "Colorado";
					break;
				case "CT":
					stateName = "Connecticut";
					break;
				case "DE":
					stateName = "Delaware";
					break;
				case "DC":
					stateName = "District of Columbia";
					break;
				case "FL":
					stateName = "Florida";
					break;
				case "GA":
					stateName = "Georgia";
					break;
				case "GU":
					stateName = "Guam";
					break;
				case "HI":
					stateName = "Hawaii";
					break;
				case "ID":
					stateName = "Idaho";
					break;
				case "IL":
					stateName = "Illinois";
					break;
				case "IN":
					stateName = "Indiana";
					break;
				case "IA":
					stateName = "Iowa";
					break;
				case "KS":
					stateName = "Kansas";
					break;
				case "KY":
					stateName = "Kentucky";
					break;
				case "LA":
					stateName = "Louisiana";
					break;
				case "ME":
					stateName = "Maine";
					break;
				case "MD":
					stateName = "Maryland";
					break;
				case "MA":
					stateName = "Massachusetts";
					break;
				case "MI":
					stateName = "Michigan";
					break;
				case "MN":
					stateName = "Minnesota";
					break;
				case "MS":
					stateName = "Mississippi";
					break;
				case "MO":
					stateName = "Missouri";
					break;
				case "MT":
					stateName = "Montana";
					break;
				case "NE":
					stateName = "Nebraska";
					break;
				case "NV":
					stateName = "Nevada";
					break;
				case "NH":
					stateName = "New Hampshire";
					break;
				case "NJ":
					stateName = "New Jersey";
					break;
				case "NM":
					stateName = "New Mexico";
					break;
				case "NY":
					stateName = "New York";
					break;
				case "ND":
					stateName = "North Dakota";
					break;
				case "OH":
					stateName = "Ohio";
					break;
				case "OK":
					stateName = "Oklahoma";
					break;
				case "OR":
					stateName = "Oregon";
					break;
				case "PA":
					stateName = "Pennsylvania";
					break;
				case "RI":
					stateName = "Rhode Island";
					break;
				case "PR":
					stateName = "Puerto Rico";
					break;
				case "SC":
					stateName = "South Carolina";
					break;
				case "SD":
					stateName = "South Dakota";
					break;
				case "TN":
					stateName = "Tennessee";
					break;
				case "TX":
					stateName = "Texas";
					break;
				case "UT":
					stateName = "Utah";
					break;
				case "VT":
					stateName = "Vermont";
					break;
				case "VA":
					stateName = "Virginia";
					break;
				case "WA":
					stateName = "Washington";
					break;
				case "WV":
					stateName = "West Virginia";
					break;
				case "WI":
					stateName = "Wisconsin";
					break;
				case "WY":
					stateName = "Wyoming";
					break;
				case "VI":
					stateName = "Virgin Islands";
					break;
				default:
					break;
			}
		}
		return stateName;
	}
	/**
	 * Copies CamData into a new CamItem. A null item type maps to "Trending Featured", while a
	 * non-null type not listed below leaves categories unset. Only "cc8_cam" also copies the
	 * stream into url.
	 */
	public static CamItem toCamItem(CamData camData) {
		CamItem camItem = new CamItem();
		camItem.setTitle(camData.getTitle());
		camItem.setThumbnail(camData.getThumbnail());
		if(camData.getItemType() != null) {
			if(camData.getItemType().equals("myec")) {
				camItem.setCategories("MyCysaTro");
			} else if(camData.getItemType().equals("timelapse")) {
				camItem.setCategories("Timelapse");
			} else if(camData.getItemType().equals("youtube")) {
				camItem.setCategories("YouTube");
			} else if(camData.getItemType().equals("camera")) {
				camItem.setCategories("Trending Featured");
			} else if(camData.getItemType().equals("cc8_cam")) {
				camItem.setUrl(camData.getStream());
				camItem.setCategories("Control Center 8");
			}
		} else {
			camItem.setCategories("Trending Featured");
		}
		camItem.setId(camData.getItemId());
		camItem.setCamState(camData.getCamState());
		// Watchlist takes the rank value and favorites the position, where the presenter's
		// mergeCamItemInfo keeps the stored flags. sortAndRefreshRow compares both against 1.
		camItem.setInWatchlist(camData.getRank());
		camItem.setInFavorites(camData.getPosition());
		camItem.setSortId(camData.getNotes());
		camItem.setCity(camData.getCity());
		camItem.setDescription(camData.getDescription());
		camItem.setKeywords(camData.getKeywords());
		camItem.setCountry(camData.getCountry());
		camItem.setItemType(camData.getItemType());
		camItem.setLatitude(camData.getLatitude());
		camItem.setLongitude(camData.getLongitude());
		// Detail text is the timelapse type, or "" when that is null or empty, so it is never left
		// null.
		if(camData.getTimelapseType() != null && !camData.getTimelapseType().equals(""))
			camItem.setDetailText(camData.getTimelapseType());
		else
			camItem.setDetailText("");
		// State is copied only when non-null, so otherwise CamItem keeps its own value.
		if(camData.getState() != null) {
			camItem.setState(camData.getState());
		}
		return camItem;
	}
	/**
	 * Same mapping as toCamItem plus the trendingOrFeatured flag, with two differences: "cc8_cam"
	 * gets neither a category nor a url, and keywords are not copied.
	 */
	public static CamItem toCamItemWithFlag(CamData camData, boolean trendingOrFeatured) {
		CamItem camItem = new CamItem();

		camItem.setTitle(camData.getTitle());
		camItem.setThumbnail(camData.getThumbnail());
		if(camData.getItemType() != null) {
			if(camData.getItemType().equals("myec")) {
				camItem.setCategories("MyCysaTro");
			} else if(camData.getItemType().equals("timelapse")) {
				camItem.setCategories("Timelapse");
			} else if(camData.getItemType().equals("youtube")) {
				camItem.setCategories("YouTube");
			} else if(camData.getItemType().equals("camera")) {
				camItem.setCategories("Trending Featured");
			}
		} else {
			camItem.setCategories("Trending Featured");
		}
		camItem.setTrendingOrFeatured(trendingOrFeatured);
		camItem.setId(camData.getItemId());
		camItem.setCamState(camData.getCamState());
		camItem.setInWatchlist(camData.getRank());
		camItem.setInFavorites(camData.getPosition());
		camItem.setSortId(camData.getNotes());
		camItem.setCity(camData.getCity());
		camItem.setDescription(camData.getDescription());
		camItem.setCountry(camData.getCountry());
		camItem.setItemType(camData.getItemType());
		camItem.setLatitude(camData.getLatitude());
		camItem.setLongitude(camData.getLongitude());
		if(camData.getTimelapseType() != null && !camData.getTimelapseType().equals(""))
			camItem.setDetailText(camData.getTimelapseType());
		else
			camItem.setDetailText("");
		if(camData.getState() != null) {
			camItem.setState(camData.getState());
		}
		return camItem;
	}
}
