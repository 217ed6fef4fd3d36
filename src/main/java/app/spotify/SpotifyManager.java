/*
 * Calls the Spotify Web API through a Retrofit service and sends the stored preference "token" as
 * a Bearer header. Network work subscribes on the io scheduler, and results are delivered to view
 * callbacks on the Android main thread. Each request's Disposable joins one CompositeDisposable,
 * so clearSubscriptions cancels all requests in flight. Some responses are written back to the
 * preferences: loadDevices stores device ids, and loadProfile stores the user id and a premium
 * flag and keeps the profile for getUser, which returns null until a profile load succeeds.
 */
package app.spotify;

import android.content.SharedPreferences;
import android.util.Log;

import app.api.PlaybackResult;
import app.api.SpotifyApi;
import app.api.SpotifyProfile;
import app.views.ItemView;
import app.views.PlaybackView;
import app.views.PlayerStateView;
import app.views.PlaylistView;
import app.views.ProfileView;
import app.views.QueryView;
import app.views.TrackView;
import app.views.UserView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.support.CamItemUtils;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpotifyManager {

  /**
   * clear() disposes every added request but leaves the container usable, so later loads can still
   * add to it.
   */
  public CompositeDisposable subscriptions;
  /** Setting in the Spotify preferences that names the Web API server. */
  public static final String BASE_URL_KEY = "api_base_url";
  /**
   * The only state shared across requests: "token" and the base URL are read, and
   * desired_device_id, device_id, productType and userid are written.
   */
  public SharedPreferences prefs;
  public SpotifyProfile currentUser;

  public SpotifyManager(SharedPreferences pref) {
    this.prefs = pref;
    subscriptions = new CompositeDisposable();
  }

  public void clearSubscriptions(){
    subscriptions.clear();
  }

  public  void loadUser(final UserView spotifyView){

    // On failure doOnError and the error consumer both call onUserError, so the view hears of the
    // same error twice.
    Disposable subscription = createApiService()
        .getUser("Bearer " + prefs.getString("token", ""))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(spotifyView::onUserError)
        .subscribe(spotifyView::onUserLoaded, spotifyView::onUserError);

    subscriptions.add(subscription);
  }

  public  void loadDevices(){

    // observeOn comes before flatMap, so selectTvDevice and saveFirstDevice both run on the main
    // thread; subscribeOn applies to the upstream wherever it sits. Errors go only to logError.
    Disposable subscription = createApiService()
        .getDevices("Bearer " + prefs.getString("token", ""))
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(this::selectTvDevice)
        .subscribeOn(Schedulers.io())
        .doOnError((error) -> logError(error))
        .subscribe(this::saveFirstDevice, SpotifyManager::logError);

    subscriptions.add(subscription);
  }

  public void loadById(String id, final ItemView spotifyView){

    // Success and failure reach the view on the main thread, and failures call onItemError twice,
    // once from doOnError and once from the error consumer.
    Disposable subscription = createApiService()
        .getById("Bearer " + prefs.getString("token", ""),id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnError(spotifyView::onItemError)
        .subscribe(spotifyView::onItemLoaded, spotifyView::onItemError);

    subscriptions.add(subscription);
  }

  public void loadPlaylists(final PlaylistView spotifyView){

    // Failures go to logError, whose body is empty, so the view gets no error callback.
    Disposable subscription = createApiService()
        .getPlaylists("Bearer " + prefs.getString("token", ""))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(spotifyView::getPlaylists, SpotifyManager::logError);

    subscriptions.add(subscription);
  }

  /**
   * Authorization always uses the stored token.
   */
  public void loadByQuery(String query, final QueryView spotifyView){

    Disposable subscription = createApiService()
        .getByQuery("Bearer " + prefs.getString("token", ""), query)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(spotifyView::onQueryError)
        .subscribe(spotifyView::onQueryResult, spotifyView::onQueryError);

    subscriptions.add(subscription);
  }



  /**
   * A new Retrofit is built on every call, so a changed base URL preference takes effect on the
   * next request. Retrofit requires the base URL to end in "/".
   */
  public final SpotifyApi createApiService(){
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(prefs.getString(BASE_URL_KEY, "https://api.spotify.com/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build();

    return retrofit.create(SpotifyApi.class);
  }

  public SpotifyProfile getUser() {
    return currentUser;
  }

  public  void loadProfile(final ProfileView spotifyView){

    // Success goes through saveUser, so preferences are written before the view is notified.
    Disposable subscription = createApiService()
        .getProfile("Bearer "+prefs.getString("token", ""))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((profile) -> saveUser(spotifyView, profile), (error) -> spotifyView.onProfileError(error));

    subscriptions.add(subscription);
  }

  /**
   * Empty body: every error routed here is dropped without output.
   */
  public static void logError(Throwable error) {}

  // Remembers every active TV device as the desired device, then passes the list on.
  private ObservableSource<DeviceList> selectTvDevice(DeviceList deviceList) {

    // Each matching device overwrites the same key. With active TV devices A then B, B is stored.
    // contains is case-sensitive, so a type "tv" does not match. devices and each type must be
    // non-null.
    for(SpotifyDevice device : deviceList.devices ){
      if(device.type.contains("TV") && device.isActive){
        prefs.edit().putString("desired_device_id", device.id).apply();
      }
    }
    return Observable.just(deviceList);
  }

  // Stores the id of the first active device; devices before it clear the stored id.
  private void saveFirstDevice(DeviceList deviceList) {

    // For [inactive X, active Y], device_id becomes "" and then Y. With no active device it ends
    // as "". With an empty list the stored value is left unchanged.
    for(SpotifyDevice device : deviceList.devices ){
      if(device.isActive){
        prefs.edit().putString("device_id", device.id).apply();
        break;
      }else{
        prefs.edit().putString("device_id","").apply();
      }
    }
  }

  private void saveUser(ProfileView spotifyView, SpotifyProfile profile) {
    currentUser = profile;

    SharedPreferences.Editor editor = this.prefs.edit();
    String accountType = profile.product;

    // Any casing of "premium" stores true; every other product value, such as "free", stores
    // false.
    if(accountType.equalsIgnoreCase("premium")){
      editor.putBoolean("productType", true);
    }else{
      editor.putBoolean("productType", false);
    }

    // The single apply commits productType and userid together.
    editor.putString("userid", currentUser.id).apply();
    spotifyView.onProfileLoaded(profile);
  }


  /**
   * deviceId is sent as a separate argument, and authorization still uses the stored token.
   */
  public void transferPlaybackToDevice(String deviceId, PlayerStateView stateView){

    // A failure calls onPlayerStateFailed through doOnError and then onPlayerStateError; success
    // goes through reportPlayerState.
    Disposable subscription = createApiService()
        .transferPlayback("Bearer " + prefs.getString("token", "") ,deviceId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnError(stateView::onPlayerStateFailed)
        .subscribe((bool) -> reportPlayerState(stateView, bool), (error) -> stateView.onPlayerStateError(error));

    subscriptions.add( subscription );
  }
  /**
   * Pauses playback on the device; the answer goes to the view as transferPlaybackToDevice's does.
   */
  public void pausePlayback(String deviceId, PlayerStateView stateView){

    // There is no doOnError here, so a failure reaches the view only through onPlayerStateError,
    // once.
    Disposable subscription = createApiService()
        .pausePlayback("Bearer " + prefs.getString("token", ""), deviceId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe((bool) -> reportPlayerState(stateView, bool), stateView::onPlayerStateError);

    subscriptions.add( subscription );
  }

  /**
   * Passes the response value through, with true always as the second argument.
   */
  public static void reportPlayerState(PlayerStateView stateView, Boolean bool){
    stateView.onPlayerState(bool, true);
  }

  public void startPlayback(String id, final PlaybackView playbackView, long position, int offset, String type){

    SpotifyApi service = createApiService();
    PlaybackRequest request = new PlaybackRequest();
    Offset newOffset = new Offset();
    // The int offset is widened to double, so an offset of 3 is sent as 3.0; position is likewise
    // widened from long to double.
    newOffset.value = offset;

    request.contextUri = id;
    request.offset = newOffset;
    request.positionMs = position;

    String token =  prefs.getString("token", "");

    // Playlists are resumed without a request body.
    Disposable subscription = (type.equals("playlist")
        ? service.resumePlayback("Bearer "+token)
        : service.startPlayback("Bearer " + token, request))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnError(playbackView::onPlaybackFailed)
        .subscribe((result) -> reportPlayed(playbackView, result), (error) -> playbackView.onPlaybackError(error));

    subscriptions.add(subscription);
  }

  /**
   * The label passed to the view is always "Played".
   */
  public static void reportPlayed(PlaybackView playbackView, PlaybackResult result){
    playbackView.onPlaybackResult(result, "Played");
  }

  public void transferPlayback(String deviceId, final TrackView trackView){

    SpotifyApi service = createApiService();

    TrackUris tracks = new TrackUris();
    // The request always carries exactly one uri, the device id.
    ArrayList<String> list = new ArrayList<>();
    list.add(deviceId);
    tracks.uris = list;

    // If the device id is not present, only a log line is written and trackView gets no callback.
    if(CamItemUtils.isPresent(deviceId)){
      // A failure reaches onTracksError twice, once from doOnError and once from the error
      // consumer.
      Disposable subscription = service
          .transferPlaybackByUris("Bearer " + prefs.getString("token", ""), tracks)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .doOnError(trackView::onTracksError)
          .subscribe(trackView::onTracksLoaded, trackView::onTracksError);

      subscriptions.add( subscription );
    }  else {
      // Logged under the tag "device"; the service and request were already built before this
      // check.
      Log.e("device", "device id returning null");
    }
  }
}
