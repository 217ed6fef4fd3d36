package com.cysatro.earthcamtv.browsecategories;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.CamItemUtils;

import java.util.Comparator;

import com.google.gson.annotations.SerializedName;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "camItem")
public class CamItem implements Parcelable
{
	@SerializedName("id")
	private String id;

	@SerializedName("latitude")
	private String latitude;

	@SerializedName("longitude")
	private String longitude;

	@SerializedName("city")
	private String city;

	@SerializedName("state")
	private String state;

	@SerializedName("country")
	private String country;

	@SerializedName("title")
	private String title;

	/**
	 * isLive() reports true only when this value is 1.
	 */
	@SerializedName("cam_state")
	private int    camState;
	@SerializedName("thumbnail")
	@ColumnInfo(name = "thumbNail")
	private String thumbnail;
	
	@SerializedName("url")
	private String url;
	
	@SerializedName("category")
	private String categories;
	
	/**
	 * Kept as 0/1 ints; BrowseActivity treats 0 as not a favorite and not on the watchlist.
	 */
	public int    inWatchlist = 0;
	public int    inFavorites = 0;
	
	@SerializedName("description")
	private String description;
	
	@SerializedName("item_type")
	private String  itemType;

	@Ignore
	@SerializedName("keywords")
	private String keywords;
	
	/**
	 * The field name and the column name differ, so database queries must use timelapseType.
	 */
	@ColumnInfo(name = "timelapseType")
	public String  detailText;
	
	public int     shuffleId;
	
	/**
	 * A value of 0 lets Room assign the key on insert.
	 */
	@PrimaryKey(autoGenerate = true)
	public int      dbId;
	
	public String fullStateName;

	/**
	 * null or "" is stored as "0", so numeric parsing of sortId keeps working; e.g.
	 * removeFavorite's setSortId("") leaves "0".
	 */
	public void setSortId(String sortId) {
		this.sortId = sortId == null || sortId.equals("") ? "0" : sortId;
	}

	@ColumnInfo(name = "timeAddedToFavorites")
	public String sortId;

	public void setDetailText(String detailText)
	{
		this.detailText = detailText;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTrendingOrFeatured(boolean trendingOrFeatured)
	{
		is_trending_or_featured = trendingOrFeatured;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	/**
	 * Parses the stored string as a long, giving 0 for null or ""; text that is not numeric makes
	 * parseLong throw.
	 */
	public long getSortIdNumber() {
		if(sortId != null && !sortId.equals("")) {
			return Long.parseLong(sortId);
		}

		return 0;
	}

	@ColumnInfo(name = "isTrendingOrFeatured")
	public boolean is_trending_or_featured = false;

	public final void resolveFullStateName(String state)
	{
		setFullStateName(CamItemUtils.stateNameFromCode(state));
	}
	
	public CamItem() { }

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a change to one must be
	 * mirrored in the other.
	 */
	public CamItem(Parcel parcel) {
		id = parcel.readString();
		inWatchlist = parcel.readInt();
		inFavorites = parcel.readInt();
		city = parcel.readString();
		state = parcel.readString();
		country = parcel.readString();
		description = parcel.readString();
		title = parcel.readString();
		camState = parcel.readInt();
		thumbnail = parcel.readString();
		url = parcel.readString();
		categories = parcel.readString();
		itemType = parcel.readString();
		detailText = parcel.readString();
		shuffleId = parcel.readInt();
		fullStateName = parcel.readString();
		keywords = parcel.readString();
	}

	public int getCamState()
	{
		return camState;
	}

	public String getCategories()
	{
		return categories;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getCity()
	{
		return city;
	}

	public String getCountry()
	{
		return country;
	}

	public int getDbId()
	{
		return dbId;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Lazy: when no name is set yet, it is worked out from state and cached. If the lookup gives
	 * null, the next call tries again.
	 */
	public String getFullStateName()
	{
		if(fullStateName != null) {
			return fullStateName;
		}
		resolveFullStateName(state);
		return fullStateName;
	}

	public String getId()
	{
		return id;
	}

	public int getInFavorites()
	{
		return inFavorites;
	}

	public int getInWatchlist()
	{
		return inWatchlist;
	}

	/** The raw item type; getItemType() gives "" where this gives null. */
	public String getType() { return itemType; }
	public boolean isLive() { return camState == 1; }
	public String getKeywords() { return keywords; }
	public void setKeywords(String keywords) { this.keywords = keywords; }

	/**
	 * Gives "" instead of null, so callers can call string methods directly.
	 */
	public String getItemType()
	{
		if (this.itemType == null) {
			return "";
		}
		return itemType;
	}

	/**
	 * Spaces are stripped before a case-insensitive compare, so "Times Square" and "timessquare"
	 * compare equal (0). A null item compares equal to anything.
	 */
	public static Comparator<CamItem> nameComparator = new Comparator<CamItem>()
	{
		@Override
		public int compare(CamItem s1, CamItem s2)
		{
			if (s1 == null || s2 == null ) {
				return 0;
			}
			String title1 = s1.getTitle().replaceAll(" ", "");
			String title2 = s2.getTitle().replaceAll(" ", "");
			
			//ascending order
			//ascending order to make A at top and Z at bottom
			return title1.compareToIgnoreCase(title2);
		}
	};
	
	public static Comparator<CamItem> idComparator = (s1, s2) -> compareBySortId(s1, s2);

	/**
	 * Compares the sortIds as numbers, not text, so "900" sorts before "1000". Both strings must
	 * parse as longs; only setSortId turns null or "" into "0".
	 */
	public static int compareBySortId(CamItem a, CamItem b) {
		if (a == null || b == null ) {
			return 0;
		}

		return Long.compare(Long.parseLong(a.getSortId()), Long.parseLong(b.getSortId()));
	}

	public String getLatitude()
	{
		return latitude;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public int getShuffleId()
	{
		return shuffleId;
	}

	public String getState()
	{
		return state;
	}

	public String getThumbnail()
	{
		return thumbnail;
	}

	public String getSortId()
	{
		return sortId;
	}

	public String getDetailText()
	{
		return detailText;
	}

	@Override
	public String toString()
	{
		return "CamItem{" +
		  "dbId=" + dbId +
		  ", shuffleId=" + shuffleId +
		  ", id='" + id + '\'' +
		  ", city='" + city + '\'' +
		  ", state='" + state + '\'' +
		  ", country='" + country + '\'' +
		  ", title='" + title + '\'' +
		  ", camState=" + camState +
		  ", thumbNail='" + thumbnail + '\'' +
		  ", categories='" + categories + '\'' +
		  ", inWatchlist=" + inWatchlist +
		  ", inFavorites=" + inFavorites +
		  ", itemType='" + itemType + '\'' +
		  ", fullStateName='" + fullStateName + '\'' +
		  ", isTrendingOrFeatured=" + is_trending_or_featured +
		  '}';
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

	public boolean isTrendingOrFeatured()
	{
		return is_trending_or_featured;
	}

	public void setCamState(int camState)
	{
		this.camState = camState;
	}

	public void setCategories(String categories)
	{
		this.categories = categories;
	}

	/**
	 * Field order must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(inWatchlist);
		dest.writeInt(inFavorites);
		dest.writeString(city);
		dest.writeString(state);
		dest.writeString(country);
		dest.writeString(description);
		dest.writeString(title);
		dest.writeInt(camState);
		dest.writeString(thumbnail);
		dest.writeString(url);
		dest.writeString(categories);
		dest.writeString(itemType);
		dest.writeString(detailText);
		dest.writeInt(shuffleId);
		dest.writeString(fullStateName);
		dest.writeString(keywords);
	}

	/**
	 * createFromParcel delegates to the Parcel constructor, and newArray only allocates.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<CamItem>() {

		@Override
		public CamItem createFromParcel(Parcel parcel) {
			return new CamItem(parcel);
		}

		@Override
		public CamItem[] newArray(int i) {
			return new CamItem[i];
		}
		
	};
	
	public void setCity(String city)
	{
		this.city = city;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public void setDbId(int dbId)
	{
		this.dbId = dbId;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setFullStateName(String fullStateName)
	{
		this.fullStateName = fullStateName;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setInFavorites(int inFavorites)
	{
		this.inFavorites = inFavorites;
	}

	public void setInWatchlist(int inWatchlist)
	{
		this.inWatchlist = inWatchlist;
	}

	public void setItemType(String itemType)
	{
		this.itemType = itemType;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public void setShuffleId(int shuffleId)
	{
		this.shuffleId = shuffleId;
	}

	/**
	 * Also refreshes fullStateName so the cached name follows the code. Gson sets the field
	 * directly, which skips this, so it is filled lazily by getFullStateName.
	 */
	public void setState(String state)
	{
		this.state = state;
		resolveFullStateName(state);
	}

	public void setThumbnail(String thumbNail)
	{
		this.thumbnail = thumbNail;
	}
}
