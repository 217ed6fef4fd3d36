/*
 * Holds the data object of the config response as Gson reads it, with api and spotify as nested
 * objects and radio as a list of Category.
 */
package app.main;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Carried as ApiResponse.data, which CysaTroApi.getConfig returns.
 */
public class AppConfig {
    @SerializedName("api")
    public ApiSettings api;

    @SerializedName("radio")
    public ArrayList<Category> radio;

    @SerializedName("spotify")
    public SpotifyConfig spotify;

    @SerializedName("intromovie")
    public String intromovie;

    @SerializedName("faq")
    public String faq;

}
