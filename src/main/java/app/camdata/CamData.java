/*
 * Holds one camera entry as Gson maps it from JSON, with each private field bound to the key named
 * in its @SerializedName. It also carries public selection, activity, position, rank and notes
 * state that callers change directly or through setters. Most getters return fields as stored, but
 * getDescription passes the text through CamItemUtils.sanitizeText first. The object moves between
 * Android components as a Parcelable: writeToParcel and the Parcel constructor walk the same fixed
 * sequence of values, and CREATOR hands that constructor to the framework.
 */
package app.camdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.support.CamItemUtils;

public class CamData implements Parcelable {

    /**
     * Gson reads this from the "item_id" key; the value= form binds exactly as the single-argument
     * annotations below do.
     */
    @SerializedName(value = "item_id")
    private String itemId;

    @SerializedName("routing_name")
    private String routingName;

    @SerializedName("item_type")
    private String itemType;

    @SerializedName("title")
    private String title;

    /**
     * Stored as an int from "cam_state" and written into the parcel as an int, so changing its
     * type means changing both parcel methods.
     */
    @SerializedName("cam_state")
    private int camState;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("url")
    private String url;

    @SerializedName("description")
    private String description;

    /**
     * keywords is filled only by Gson; neither parcel method carries it, so an instance rebuilt
     * from a Parcel has it null.
     */
    @SerializedName("keywords")
    private String keywords;

    @SerializedName("item_duration")
    private int itemDuration;

    @SerializedName("metar")
    private String metar;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("state")
    private String state;

    /**
     * stateFull, like keywords, is skipped by writeToParcel and the Parcel constructor, so it is
     * lost on a parcel round trip; it has a setter but no getter here.
     */
    @SerializedName("state_full")
    private String stateFull;

    @SerializedName("country")
    private String country;

    @SerializedName("city")
    private String city;

    @SerializedName("timezone")
    private String timezone;

    @SerializedName("stream")
    private String stream;

    /**
     * Gson maps a JSON boolean here; when the key is absent the field keeps its default of false.
     */
    @SerializedName("cdn_status")
    private boolean cdnStatus;

    @SerializedName("stream_cdn")
    private String streamCdn;

    @SerializedName("backup_clip")
    private String backupClip;

    @SerializedName("offline_image")
    private String offlineImage;

    @SerializedName("views")
    private int views;

    @SerializedName("likes")
    private int likes;

    @SerializedName("hofid")
    private String hofId;

    @SerializedName("hofpath")
    private String hofPath;

    @SerializedName("thumbnail_max")
    private String thumbnailMax;

    /**
     * A hyphen cannot appear in a Java identifier, so this annotation is the only link between
     * "timelapse-date" and the field; the same holds for "title-short" below.
     */
    @SerializedName("timelapse-date")
    private String timelapseDate;

    @SerializedName("camera_id")
    private String cameraId;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("title-short")
    private String titleShort;

    @SerializedName("timelapse_type")
    private String timelapseType;

    @SerializedName("stream_overlay")
    private String streamOverlay;

    /**
     * disable_logo and disable_text_overlays are kept as strings, so callers get the raw text
     * rather than a parsed boolean.
     */
    @SerializedName("disable_logo")
    private String disableLogo;

    @SerializedName("disable_text_overlays")
    private String disableTextOverlays;

    public boolean selected = false;
    public boolean active = false;
    public int position = 0;
    public int rank = 0;
    /**
     * notes starts as the empty string, but if it is set to null the parcel round trip keeps it
     * null, because writeString and readString carry null through.
     */
    public String notes = "";

    /**
     * Gson can build instances through this no-arg constructor, so the field initializers run
     * before any JSON values are assigned.
     */
    public CamData(){}

    // Read order must mirror writeToParcel; position and rank appear twice in the stream.
    public CamData(Parcel in) {
        // Each read takes the next value purely by position. Reordering, adding or removing a line
        // here without the matching change in writeToParcel shifts every later field.
        itemId = in.readString();
        routingName = in.readString();
        itemType = in.readString();
        title = in.readString();
        camState = in.readInt();
        thumbnail = in.readString();
        url = in.readString();
        description = in.readString();
        itemDuration = in.readInt();
        metar = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        state = in.readString();
        country = in.readString();
        city = in.readString();
        timezone = in.readString();
        stream = in.readString();
        // The boolean arrives as the byte that writeToParcel stored, and any nonzero byte is read
        // as true.
        cdnStatus = in.readByte() != 0;
        streamCdn = in.readString();
        backupClip = in.readString();
        offlineImage = in.readString();
        views = in.readInt();
        likes = in.readInt();
        hofId = in.readString();
        hofPath = in.readString();
        // selected and active use the same byte convention, and they are followed by the first
        // copies of position and rank.
        selected = in.readByte() != 0;
        active = in.readByte() != 0;
        position = in.readInt();
        rank = in.readInt();
        thumbnailMax = in.readString();
        timelapseDate = in.readString();
        cameraId = in.readString();
        timestamp = in.readString();
        titleShort = in.readString();
        timelapseType = in.readString();
        streamOverlay = in.readString();
        // These second reads overwrite the values read a few lines earlier. Both copies come from
        // the same fields, so the result does not change, but both reads must stay to keep the
        // stream aligned.
        position = in.readInt();
        rank = in.readInt();
        disableLogo = in.readString();
        disableTextOverlays = in.readString();
        // notes is the last value in the stream, so any value appended in writeToParcel must be
        // read after it.
        notes = in.readString();
    }

    public int getCamState() {
        return camState;
    }

    public int getItemDuration() {
        return itemDuration;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        // Returns the description after CamItemUtils.sanitizeText; getRawDescription returns the
        // text exactly as Gson or setDescription left it.
        return CamItemUtils.sanitizeText(description);
    }

    public String getKeywords() {
        return keywords;
    }

    public String getDisableLogo() {
        return disableLogo;
    }

    public String getDisableTextOverlays() {
        return disableTextOverlays;
    }

    public int getPosition() {
        return position;
    }

    public int getRank() {
        return rank;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isActive() {
        return active;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLikes() {
        return likes;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMetar() {
        return metar;
    }

    public String getRawDescription(){
        return description;
    }

    public String getState() {
        return state;
    }

    public String getStream() {
        return stream;
    }

    public String getStreamOverlay() {
        return streamOverlay;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailMax() {
        return thumbnailMax;
    }

    /**
     * NamedCamItem overrides this to return its label, so a caller holding a CamData may not see
     * the parsed "title" value.
     */
    public String getTitle() {
        return title;
    }

    public String getTitleShort() {
        return titleShort;
    }

    public String getUrl() {
        return url;
    }

    public int getViews() {
        return views;
    }

    public String getTimelapseDate() {
        return timelapseDate;
    }

    public String getTimelapseType() {
        return timelapseType;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getBackupClip() {
        return backupClip;
    }

    public void setCamState(int camState) {
        this.camState = camState;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Stores the text unchanged; sanitizing happens only when getDescription is called.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisableLogo(String disableLogo) {
        this.disableLogo = disableLogo;
    }

    public void setDisableTextOverlays(String disableTextOverlays) {
        this.disableTextOverlays = disableTextOverlays;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public void setRank(int rank){
        this.rank = rank;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateFull(String stateFull) {
        this.stateFull = stateFull;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setNotes(String notes){
        this.notes = notes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active){
        this.active = active;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract mirrored by the Parcel constructor; writeString accepts
        // null, so unset strings are read back as null.
        dest.writeString(itemId);
        dest.writeString(routingName);
        dest.writeString(itemType);
        dest.writeString(title);
        dest.writeInt(camState);
        dest.writeString(thumbnail);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeInt(itemDuration);
        dest.writeString(metar);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(timezone);
        dest.writeString(stream);
        // Booleans are encoded as a single byte, 1 for true and 0 for false, to match the != 0
        // test on read.
        dest.writeByte((byte) (cdnStatus ? 1 : 0));
        dest.writeString(streamCdn);
        dest.writeString(backupClip);
        dest.writeString(offlineImage);
        dest.writeInt(views);
        dest.writeInt(likes);
        dest.writeString(hofId);
        dest.writeString(hofPath);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        // position and rank are written here and again after streamOverlay, and the reader
        // consumes both copies.
        dest.writeInt(position);
        dest.writeInt(rank);
        dest.writeString(thumbnailMax);
        dest.writeString(timelapseDate);
        dest.writeString(cameraId);
        dest.writeString(timestamp);
        dest.writeString(titleShort);
        dest.writeString(timelapseType);
        dest.writeString(streamOverlay);
        dest.writeInt(position);
        dest.writeInt(rank);
        dest.writeString(disableLogo);
        dest.writeString(disableTextOverlays);
        dest.writeString(notes);
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, so it must stay public,
     * static and keep that name.
     */
    public static final Creator<CamData> CREATOR = new Creator<CamData>() {
        @Override
        public CamData createFromParcel(Parcel in) {
            return new CamData(in);
        }

        @Override
        public CamData[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CamData[size];
        }
    };

    public String getNotes() {
        return notes;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
