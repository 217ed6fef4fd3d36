package app.main;

import java.util.ArrayList;

import mc.c_2;

/**
 * Carried as ApiResponse.data, which CysaTroApi.getConfig returns.
 */
public class AppConfig {
    @c_2("api")
    public ApiSettings api;

    @c_2("radio")
    public ArrayList<Category> radio;

    @c_2("spotify")
    public SpotifyConfig spotify;

    @c_2("intromovie")
    public String intromovie;

    @c_2("faq")
    public String faq;

}
