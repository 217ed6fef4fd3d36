package app.api;

/** The signed-in Spotify user (Web API "me"). */
public class SpotifyProfile {
    public String id;
    public String product;
}
