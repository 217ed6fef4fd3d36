/*
 * Declares the Retrofit calls to the Spotify Web API, each returned as an RxJava Observable that
 * sends its request when subscribed. Every method takes the full Authorization header value from
 * its caller, and nothing here adds a token or a scheme prefix.
 */
package app.api;

import app.spotify.DeviceList;
import app.spotify.PlaybackRequest;
import app.spotify.TrackUris;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import spotifymodels.SpotifyPlaybackInfo;
import spotifymodels.SpotifyPlaylistItem;
import spotifymodels.SpotifyPlaylists;

/** Spotify Web API requests that SpotifyManager makes. */
public interface SpotifyApi {
    @GET("v1/me/player")
    Observable<SpotifyPlaybackInfo> getUser(@Header("Authorization") String auth);

    @GET("v1/me/player/devices")
    Observable<DeviceList> getDevices(@Header("Authorization") String auth);

    /**
     * Retrofit URL-encodes the id before placing it in the path.
     */
    @GET("v1/playlists/{id}")
    Observable<SpotifyPlaylistItem> getById(@Header("Authorization") String auth, @Path("id") String id);

    /** The playlist whose uri or name is the query. */
    @GET("v1/search")
    Observable<SpotifyPlaylistItem> getByQuery(@Header("Authorization") String auth, @Query("q") String query);

    @GET("v1/me/playlists")
    Observable<SpotifyPlaylists> getPlaylists(@Header("Authorization") String auth);

    @GET("v1/me")
    Observable<SpotifyProfile> getProfile(@Header("Authorization") String auth);

    /** Transfers playback to the device. */
    @PUT("v1/me/player")
    Observable<Boolean> transferPlayback(@Header("Authorization") String auth, @Query("device_id") String deviceId);

    @PUT("v1/me/player/pause")
    Observable<Boolean> pausePlayback(@Header("Authorization") String auth, @Query("device_id") String deviceId);

    /**
     * resumePlayback and startPlayback share this PUT path. Resume sends no body, while start
     * sends the PlaybackRequest as the body.
     */
    @PUT("v1/me/player/play")
    Observable<PlaybackResult> resumePlayback(@Header("Authorization") String auth);

    @PUT("v1/me/player/play")
    Observable<PlaybackResult> startPlayback(@Header("Authorization") String auth, @Body PlaybackRequest request);

    /** Transfers playback to the device whose id is the first uri. */
    @PUT("v1/me/player")
    Observable<Boolean> transferPlaybackByUris(@Header("Authorization") String auth, @Body TrackUris uris);
}
