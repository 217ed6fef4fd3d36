/*
 * Holds the weather for one camera as public fields, with nested plain types for conditions,
 * temperatures, wind, visibility and an image. To cross a Parcel, writeToParcel turns the whole
 * object graph into one JSON string with Gson, and CREATOR parses that string back. The Java field
 * names are therefore the keys of the parcel text, and a nested field travels only through its
 * parent.
 */
package api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The weather at a camera (WeatherResponse.weather), handed between screens as the "weather"
 * extra. It parcels as its own JSON text.
 */
public class WeatherData implements Parcelable {
    public Observation observation;
    public Temperature temperature;
    public Current current;
    public String description;
    public float humidity;
    public Wind wind;
    public ArrayList<Visibility> visibilities;
    public Image image;

    public Observation getObservation() {
        return observation;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public Current getCurrent() {
        return current;
    }

    public static class Observation {
        public String conditions;

        public String getConditions() {
            return conditions;
        }
    }

    public static class Temperature {
        public String fahrenheit;
        public String celsius;

        public String getFahrenheit() {
            return fahrenheit;
        }

        public String getCelsius() {
            return celsius;
        }
    }

    public static class Current {
        public Integer temperatureF;
        public Integer temperatureC;

        public Integer getTemperatureF() {
            return temperatureF;
        }

        public Integer getTemperatureC() {
            return temperatureC;
        }
    }

    public static class Wind {
        public Speed windSpeed;
        public Speed gustSpeed;
    }

    public static class Speed {
        /**
         * -1.0 is what mph holds until something assigns it. Gson creates Speed through its
         * no-argument constructor, so a Speed in the JSON without mph keeps -1.0 rather than 0.
         */
        public float mph = -1.0F;
    }

    public static class Visibility {
        public String miles;
    }

    public static class Image {
        public String url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<WeatherData> CREATOR = new Creator<WeatherData>() {
        @Override
        public WeatherData createFromParcel(Parcel in) {
            // The single readString matches the single writeString, and fromJson returns null if
            // that string is null.
            return new Gson().fromJson(in.readString(), WeatherData.class);
        }

        @Override
        public WeatherData[] newArray(int size) {
            return new WeatherData[size];
        }
    };
}
