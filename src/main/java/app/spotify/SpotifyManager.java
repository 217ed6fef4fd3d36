package app.spotify;

import android.content.SharedPreferences;
import android.util.Log;

import app.api.PlaybackResult;
import app.api.SpotifyApi;
import app.api.SpotifyProfile;
import app.views.ItemView;
import app.views.PlaybackView;
import app.views.PlayerStateView;
import app.views.ProfileView;
import app.views.QueryView;
import app.views.TrackView;
import app.views.UserView;

import ge.h_2;

import app.support.CamItemUtils;

import java.util.ArrayList;

import og.t_2;

public class SpotifyManager {

  public he.a_2 subscriptions;
  public SharedPreferences prefs;
  public SpotifyProfile currentUser;

  public SpotifyManager(SharedPreferences pref) {
    this.prefs = pref;
    subscriptions = new he.a_2();
  }

  public void clearSubscriptions(){
    subscriptions.dispose();
  }

  public  void loadUser(final UserView spotifyView){

    // The token is read from preferences on each call. If none is stored, the header is just
    // "Bearer ".
    he.c_2 subscription = createApiService()
        .getUser("Bearer " + prefs.getString("token", ""))
        .t(ve.a_2.b())
        .l(fe.b_2.c())
        .d(spotifyView::onUserError)
        .q(spotifyView::onUserLoaded, spotifyView::onUserError);

    subscriptions.b(subscription);
  }

  public  void loadDevices(){

    he.c_2 subscription = createApiService()
        .getDevices("Bearer " + prefs.getString("token", ""))
        .l(fe.b_2.c())
        .f(this::selectTvDevice)
        .t(ve.a_2.b())
        .d((error) -> logError(error))
        .p(this::saveFirstDevice);

    subscriptions.b(subscription);
  }

  public void loadById(String id, final ItemView spotifyView){

    he.c_2 subscription = createApiService()
        .getById("Bearer " + prefs.getString("token", ""),id)
        .l(fe.b_2.c())
        .t(ve.a_2.b())
        .d(spotifyView::onItemError)
        .q(spotifyView::onItemLoaded, spotifyView::onItemError);

    subscriptions.b(subscription);
  }

  /**
   * Despite its name, token is the search query. Authorization always uses the stored token.
   */
  public void loadByQuery(String token, final QueryView spotifyView){

    he.c_2 subscription = createApiService()
        .getByQuery("Bearer " + prefs.getString("token", ""), token)
        .t(ve.a_2.b())
        .l(fe.b_2.c())
        .d(spotifyView::onQueryError)
        .q(spotifyView::onQueryResult, spotifyView::onQueryError);

    subscriptions.b(subscription);
  }



  /**
   * Every load method calls this, so each request builds its own service instance.
   */
  public final SpotifyApi createApiService(){
    t_2 retrofit = new t_2.b_2()
        .c("https://api.spotify.com/")
        .b(pg.a_2.f())
        .a(de.g_2.d())
        .e();

    return retrofit.b(SpotifyApi.class);
  }

  public SpotifyProfile getUser() {
    return currentUser;
  }

  public  void loadProfile(final ProfileView spotifyView){

    he.c_2 subscription = createApiService()
        .getProfile("Bearer "+prefs.getString("token", ""))
        .t(ve.a_2.b())
        .d(spotifyView::onProfileError)
        .l(fe.b_2.c())
        .q((me) -> saveUser(spotifyView, me), (error) -> spotifyView.onProfileError(error));

    subscriptions.b(subscription);
  }

  public static void logError(Throwable error) {}

  // Remembers every active TV device as the desired device, then passes the list on.
  private h_2 selectTvDevice(DeviceList deviceList) {

    // If several active TV devices are listed, the last one is stored.
    for(SpotifyDevice device : deviceList.devices ){
      if(device.type.contains("TV") && device.isActive){
        prefs.edit().putString("desired_device_id", device.id).apply();
      }
    }
    // Passes the same list on unchanged so saveFirstDevice still receives it.
    return ge.g_2.k(deviceList);
  }

  // Stores the id of the first active device; devices before it clear the stored id.
  private void saveFirstDevice(DeviceList deviceList) {

    // An empty list leaves device_id as it was. With [inactive, active "B"], device_id ends as
    // "B", and with no active device it ends as "".
    for(SpotifyDevice device : deviceList.devices ){
      if(device.isActive){
        prefs.edit().putString("device_id", device.id).apply();
        break;
      }else{
        prefs.edit().putString("device_id","").apply();
      }
    }
  }

  private void saveUser(ProfileView spotifyView, SpotifyProfile _me) {
    currentUser = _me;

    SharedPreferences.Editor editor = this.prefs.edit();
    String accountType = _me.product;

    // Compared ignoring case. Any product other than "premium" stores false.
    if(accountType.equalsIgnoreCase("premium")){
      editor.putBoolean("productType", true);
    }else{
      editor.putBoolean("productType", false);
    }

    // apply() writes productType and userid together before the view is notified.
    editor.putString("userid", currentUser.id).apply();
    spotifyView.onProfileLoaded(_me);
  }


  /**
   * accessToken is sent as a separate argument, and authorization still uses the stored token.
   */
  public void loadPlayerState(String accessToken, PlayerStateView lifecycleView){

    he.c_2 subscription = createApiService()
        .getPlayerState("Bearer " + prefs.getString("token", "") ,accessToken)
        .l(fe.b_2.c())
        .t(ve.a_2.b())
        .d(lifecycleView::onPlayerStateFailed)
        .q((bool) -> setFlag(lifecycleView, bool), (error) -> lifecycleView.onPlayerStateError(error));

    subscriptions.b( subscription );
  }
  /**
   * The second argument is always true.
   */
  public static void setFlag(PlayerStateView lifecycleView, Boolean bool){
    lifecycleView.onPlayerState(bool, true);
  }

  /**
   * type must not be null. Only an exact "playlist" takes the resume path.
   */
  public void startPlayback(String id, final PlaybackView playbackView, long position, int offset, String type){

    SpotifyApi service = createApiService();
    PlaybackRequest request = new PlaybackRequest();
    Offset newOffset = new Offset();
    newOffset.value = offset;

    request.contextUri = id;
    request.offset = newOffset;
    request.positionMs = position;

    String token =  prefs.getString("token", "");

    // Playlists are resumed without a request body.
    he.c_2 subscription = (type.equals("playlist")
        ? service.resumePlayback("Bearer "+token)
        : service.startPlayback("Bearer " + token, request))
        .l(fe.b_2.c())
        .t(ve.a_2.b())
        .d(playbackView::onPlaybackFailed)
        .q((modal) -> reportPlayed(playbackView, modal), (error) -> playbackView.onPlaybackError(error));

    subscriptions.b(subscription);
  }

  public static void reportPlayed(PlaybackView playbackView, PlaybackResult modal){
    playbackView.onPlaybackResult(modal, "Played");
  }

  public void loadTrackInfo(String trackUri, final TrackView trackView){

    SpotifyApi service = createApiService();

    TrackUris tracks = new TrackUris();
    // The request always carries exactly one uri.
    ArrayList<String> list = new ArrayList<>();
    list.add(trackUri);
    tracks.uris = list;

    // If the uri is not present, only a log line is written and trackView gets no callback.
    if(CamItemUtils.isPresent(trackUri)){
      he.c_2 subscription = service
          .getTracks("Bearer " + prefs.getString("token", ""), tracks)
          .l(fe.b_2.c())
          .t(ve.a_2.b())
          .d(trackView::onTracksError)
          .q(trackView::onTracksLoaded, trackView::onTracksError);

      subscriptions.b( subscription );
    }  else {
      Log.e("device", "device id returning null");
    }
  }
}
