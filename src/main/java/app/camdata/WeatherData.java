/*
 * Carries weather readings as Gson maps them from JSON, with every value kept as a string under
 * the key in its @SerializedName. Getters return those strings unchanged, so units, rounding and
 * absent values are whatever the source sent, and an absent key leaves a field null. The class
 * never converts between Fahrenheit and Celsius or between wind units itself. It is Parcelable:
 * writeToParcel and the Parcel constructor walk the same fixed sequence of nineteen fields, and
 * CREATOR lets Android rebuild an instance from that stream.
 */
package app.camdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WeatherData implements Parcelable {
    @SerializedName("metar")
    private String metar;

    /**
     * Both temperature scales are stored separately from "tempf" and "tempc"; nothing here derives
     * one from the other.
     */
    @SerializedName("tempf")
    private String tempF;

    @SerializedName("tempc")
    private String tempC;

    @SerializedName("feelsf")
    private String feelsF;

    @SerializedName("feelsc")
    private String feelsC;

    @SerializedName("heatf")
    private String heatF;

    @SerializedName("heatc")
    private String heatC;

    @SerializedName("w_mps")
    private String windMps;

    @SerializedName("w_mph")
    private String windMph;

    @SerializedName("w_dir")
    private String windDir;

    @SerializedName("rel_hum")
    private String relHumidity;

    @SerializedName("clouds")
    private String clouds;

    @SerializedName("vis_mi")
    private String visMiles;

    @SerializedName("vis_km")
    private String visKm;

    @SerializedName("icon")
    private String icon;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("w_gust_knots")
    private String windGustKnots;

    @SerializedName("w_gust_mph")
    private String windGustMph;

    @SerializedName("w_gust_kph")
    private String windGustKph;

    /**
     * time, rawtime, phase and weather are filled by Gson but have no getter in this class.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("rawtime")
    private String rawTime;

    @SerializedName("phase")
    private String phase;

    @SerializedName("weather")
    private String weather;

    /**
     * Gson can build instances through this no-arg constructor; every field stays null until JSON
     * supplies a value.
     */
    public WeatherData(){}

    // time, rawTime, phase and weather are not part of the parcel.
    public WeatherData(Parcel in) {
        // Reads must match writeToParcel one for one, because readString takes each value purely
        // by its position in the stream.
        metar = in.readString();
        tempF = in.readString();
        tempC = in.readString();
        feelsF = in.readString();
        feelsC = in.readString();
        heatF = in.readString();
        heatC = in.readString();
        windMps = in.readString();
        windMph = in.readString();
        windDir = in.readString();
        relHumidity = in.readString();
        clouds = in.readString();
        visMiles = in.readString();
        visKm = in.readString();
        icon = in.readString();
        iconUrl = in.readString();
        windGustKnots = in.readString();
        windGustMph = in.readString();
        windGustKph = in.readString();
    }

    public String getClouds() {
        return clouds;
    }

    public String getFeelsCelsius() {
        return feelsC;
    }

    public String getFeelsFahrenheit() {
        return feelsF;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRelativeHumidity() {
        return relHumidity;
    }

    public String getTempCelsius() {
        return tempC;
    }

    public String getTempFahrenheit() {
        return tempF;
    }

    public String getVisibilityMiles() {
        return visMiles;
    }

    public String getWindDirection() {
        return windDir;
    }

    public String getWindGustMph() {
        return windGustMph;
    }

    public String getWindMph() {
        return windMph;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so readings that were absent come back as null after
        // unparceling; the order here must match the Parcel constructor.
        dest.writeString(metar);
        dest.writeString(tempF);
        dest.writeString(tempC);
        dest.writeString(feelsF);
        dest.writeString(feelsC);
        dest.writeString(heatF);
        dest.writeString(heatC);
        dest.writeString(windMps);
        dest.writeString(windMph);
        dest.writeString(windDir);
        dest.writeString(relHumidity);
        dest.writeString(clouds);
        dest.writeString(visMiles);
        dest.writeString(visKm);
        dest.writeString(icon);
        dest.writeString(iconUrl);
        dest.writeString(windGustKnots);
        dest.writeString(windGustMph);
        dest.writeString(windGustKph);
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and keep that
     * name.
     */
    public static final Creator<WeatherData> CREATOR = new Creator<WeatherData>() {
        @Override
        public WeatherData createFromParcel(Parcel in) {
            return new WeatherData(in);
        }

        @Override
        public WeatherData[] newArray(int size) {
            // Allocates an array of nulls of the requested size for the framework to fill.
            return new WeatherData[size];
        }
    };


}
