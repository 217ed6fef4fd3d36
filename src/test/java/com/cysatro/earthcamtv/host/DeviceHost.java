/*
 * Runs the app interactively under Robolectric. main starts the camera API server, sets its URL
 * properties and runs this class through JUnitCore, so that the single @Test run() executes inside
 * Robolectric's sandbox. run() sets up a Spotify Web API object and points the app's preferences
 * at it, then launches the launcher activity. It then reads commands from standard input, calling
 * command() for each and settle() after it. The shared state is the Screen stack, whose head is
 * the front activity, the running services and the network callbacks already told. shownFront and
 * shownToast make settle() print only changes. settle() calls follow() to turn started and
 * finished activities and services into controller calls.
 */
package com.cysatro.earthcamtv.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Iterator;
import java.util.List;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import app.spotify.SpotifyManager;
import com.cysatro.earthcamtv.media.spotify.SpotifyLogInActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.spotify.sdk.android.auth.LoginActivity;
import standin.spotify.SpotifySignInStandIn;
import standin.spotify.SpotifyWebApiStandIn;
import stubs.camapi.CameraApiServer;

/**
 * The start: runs the app as a TV would, under Robolectric. The Application comes from the
 * manifest, the manifest's launcher activity is launched, and each line on standard input is a
 * command: up, down, left, right, center, enter, back, menu, play; long (a held center); start
 * CLASS [KEY=VALUE...]; type TEXT; clear; youtube ready|error CODE; dump; shot FILE.png; quit. Activities that the app starts come to
 * the front; a finished one hands its result back to its caller; services that it starts run; a
 * toast is printed. Spotify's sign-in is answered by its stand-in. Not a test: surefire's default includes leave it out; README "Start" runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceHost {
  /** A started activity, with the intent and request code that started it. */
  private static final class Screen {
    final ActivityController<? extends Activity> controller;
    final Intent intent;
    final int requestCode;
    /**
     * Starts true because setup() leaves a new activity resumed; stop() clears it so pause and
     * stop run only once per screen.
     */
    boolean resumed = true;

    Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
      this.controller = controller;
      this.intent = intent;
      this.requestCode = requestCode;
    }
  }

  /**
   * The head is the front screen; push, peek and pop all work at the head.
   */
  private final Deque<Screen> stack = new ArrayDeque<>();
  /**
   * Keyed by service class name, so each service class has at most one running instance.
   */
  private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
  private Application app;
  private Activity shownFront;
  /**
   * System.nanoTime() of the last looper advance, so settle() moves the looper clock by the real
   * time that has passed.
   */
  private long lastTick;
  private SpotifyWebApiStandIn spotify;
  private Toast shownToast;
  /**
   * Each registered network callback is told once that a network is available; add() returning
   * false marks one already told.
   */
  private final Set<ConnectivityManager.NetworkCallback> toldNetwork = new HashSet<>();

  public static void main(String[] args) throws Exception {
    startServers();
    // JUnitCore honours @RunWith, so run() executes under RobolectricTestRunner with this class's
    // config. The process exits 0 only if it passed, after printing each failure's trace to
    // standard error.
    Result result = new JUnitCore().run(DeviceHost.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    spotify = new SpotifyWebApiStandIn(0, "tv-user", "premium");
    spotify.addDevice("tv", "Living room TV", "TV");
    // Marking the TV device active makes it the device that activeDevice() reports in dump().
    spotify.devices.get("tv").is_active = true; // the user's Spotify app is open on the TV
    spotify.addPlaylist("chill", "Chill");
    app.getSharedPreferences("SPOTIFY", Context.MODE_PRIVATE).edit()
        .putString(SpotifyManager.BASE_URL_KEY, spotify.baseUrl()).commit();
    PackageManager pm = app.getPackageManager();
    shadowOf(pm).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    // The instrumentation is set to non-touch mode, so focus behaves as it does for D-pad input.
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a remote, no touch screen
    // The leanback launch intent is preferred; the plain launcher intent is the fallback. With
    // neither, the run ends without starting anything.
    Intent launcher = pm.getLeanbackLaunchIntentForPackage(app.getPackageName());
    if (launcher == null) {
      launcher = pm.getLaunchIntentForPackage(app.getPackageName());
    }
    if (launcher == null) {
      System.out.println("no launcher activity in the manifest");
      return;
    }
    lastTick = System.nanoTime();
    launch(launcher, -1);
    settle();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    // The loop ends when the app has no screens left, when standard input ends, or on "quit".
    while (!stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit")) {
      command(line.trim());
      settle();
      // Output is flushed after each command, so a process driving this one sees the replies
      // straight away.
      System.out.flush();
    }
  }

  /**
   * The stand-in servers that the app talks to, each on 127.0.0.1, with the app's base URL settings
   * pointed at them before the Application is created.
   */
  private static void startServers() throws Exception {
    String cameraApi = CameraApiServer.start();
    System.setProperty("camapi.baseUrl", cameraApi);
    // camapi.apiUrl is the same URL with its final character dropped.
    System.setProperty("camapi.apiUrl", cameraApi.substring(0, cameraApi.length() - 1));
    System.out.println("camera API stand-in: " + cameraApi);
    // the test runs in Robolectric's own class loader: the URL goes there as a property
  }

  private void command(String line) throws Exception {
    // The first word is lowercased and rest is everything after the first space. For "start a.B
    // k=v", word is "start" and rest is "a.B k=v". For a bare "UP", word is "up" and rest is "".
    // An empty line matches the "" case and does nothing.
    String word = line.split(" ", 2)[0].toLowerCase();
    String rest = line.length() > word.length() ? line.substring(word.length() + 1) : "";
    switch (word) {
      // Arrows pass a focus direction so that an unhandled press moves focus; the other keys pass
      // 0, which never moves focus.
      case "up": key(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP); break;
      case "down": key(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN); break;
      case "left": key(KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT); break;
      case "right": key(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT); break;
      case "center": key(KeyEvent.KEYCODE_DPAD_CENTER, 0); break;
      case "enter": key(KeyEvent.KEYCODE_ENTER, 0); break;
      case "back": key(KeyEvent.KEYCODE_BACK, 0); break;
      case "menu": key(KeyEvent.KEYCODE_MENU, 0); break;
      case "play": key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0); break;
      case "long": hold(KeyEvent.KEYCODE_DPAD_CENTER); break;
      case "start": start(rest.split(" ")); break;
      case "type": type(rest); break;
      case "clear": clear(); break;
      case "youtube": youtube(rest.split(" ")); break;
      case "dump": dump(); break;
      case "shot": shot(rest); break;
      case "": break;
      default:
        System.out.println("commands: up down left right center enter back menu play long | start CLASS [KEY=VALUE...]"
            + " | type TEXT | clear | youtube ready|error CODE | dump | shot FILE.png | quit");
    }
  }

  /**
   * Only called while the stack is non-empty; callers check the stack first.
   */
  private Activity front() {
    return stack.peek().controller.get();
  }

  /** The window that has the keys: a dialog that the front activity shows, else the activity's. */
  private Window window() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    Context owner = dialog == null ? null : dialog.getContext();
    // Unwraps wrappers such as a themed context until it reaches the Activity that owns the
    // dialog.
    while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
      owner = ((ContextWrapper) owner).getBaseContext();
    }
    // A dialog has the keys only while it is showing and its owner is the front activity. A dialog
    // left behind by another screen never takes the keys.
    return dialog != null && dialog.isShowing() && owner == front() ? dialog.getWindow() : front().getWindow();
  }

  /** A key press as the device sends it; an unhandled arrow moves the focus, as ViewRootImpl does. */
  private void key(int code, int direction) {
    Window window = window();
    long now = SystemClock.uptimeMillis();
    // Dispatched through the window's callback, the activity or dialog, so the screen's own key
    // handling runs first; its boolean decides whether focus moves.
    boolean handled =
        window.getCallback().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
    if (!handled && direction != 0) {
      View focused = window.getCurrentFocus();
      View next = focused == null ? null : focused.focusSearch(direction);
      // With nothing focused, the decor view picks a first focus in that direction. Otherwise
      // focus moves to the focusSearch result, or stays put if there is none.
      if (focused == null) {
        window.getDecorView().requestFocus(direction);
      } else if (next != null) {
        next.requestFocus(direction);
      }
    }
    // The up event is sent whether or not the down was handled, so every press is complete.
    window.getCallback().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
  }

  /** A key held past the long-press timeout, as a remote's held button. */
  private void hold(int code) {
    Window window = window();
    long now = SystemClock.uptimeMillis();
    window.getCallback().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
    // Advances the looper's clock past the long-press timeout, plus 100 ms, so a long press posted
    // on the down event fires before the up.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    window.getCallback().dispatchKeyEvent(
        new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
  }

  /** An activity started by its class name, as a device's shell starts one ("am start -n"). */
  private void start(String[] words) {
    // Every extra is a String. split("=", 2) keeps later '=' in the value, so "u=a=b" gives u =
    // "a=b", and a word without '=' gets "".
    Intent intent = new Intent().setClassName(app, words[0]);
    for (int i = 1; i < words.length; i++) {
      String[] pair = words[i].split("=", 2);
      intent.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
    }
    // Request code -1 means the screen returns no result to anyone when it finishes.
    launch(intent, -1);
  }

  /**
   * The YouTube page's calls into its player ("ready", "error CODE"), which a WebView here can't
   * make: handed to the player through the bridge that the library gives the page.
   */
  private void youtube(String[] words) {
    // The first WebView in the front activity's views, and the object the page registered under
    // "YouTubePlayerBridge".
    WebView page = find(front().getWindow().getDecorView(), WebView.class);
    Object bridge = page == null ? null : shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
    if (!(bridge instanceof YouTubePlayerBridge)) {
      System.out.println("no YouTube player on the front screen");
    } else if (words[0].equals("ready")) {
      ((YouTubePlayerBridge) bridge).sendReady();
    } else {
      ((YouTubePlayerBridge) bridge).sendError(words.length > 1 ? words[1] : "");
    }
  }

  /**
   * Depth-first and pre-order, checking the view itself first; returns the first match, or null if
   * there is none.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private void clear() {
    View focused = window().getCurrentFocus();
    if (focused instanceof EditText) {
      ((EditText) focused).setText("");
    } else {
      System.out.println("no text field has the focus");
    }
  }

  private void type(String text) {
    View focused = window().getCurrentFocus();
    // Text goes in through the focused view's input connection, as a keyboard sends it. Any
    // focused view that offers a connection works, not only EditText. Cursor position 1 leaves the
    // cursor after the inserted text.
    InputConnection input = focused == null ? null : focused.onCreateInputConnection(new EditorInfo());
    if (input == null) {
      System.out.println("no text field has the focus");
    } else {
      input.commitText(text, 1);
    }
  }

  private void dump() {
    Window window = window();
    // Prints the front activity's class, and the dialog's class when a dialog has the keys.
    System.out.println(front().getClass().getName()
        + (window == front().getWindow() ? "" : " + " + ShadowDialog.getLatestDialog().getClass().getName()));
    dump(window.getDecorView(), window.getCurrentFocus(), false);
    // Spotify playback is reported only while the Web API object says it is playing.
    if (spotify.playing) {
      System.out.println("spotify: playing " + spotify.playingContextUri + " on " + spotify.activeDevice().name);
    }
  }

  private void dump(View view, View focused, boolean inFocus) {
    // An invisible view is skipped along with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Once set, inFocus stays true for every descendant, so all text inside the focused view is
    // marked with "*".
    inFocus |= view == focused;
    CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
    if (view instanceof WebView) {
      text = "[page told: " + shadowOf((WebView) view).getLastLoadedUrl() + "]";
    }
    if (text != null && text.length() > 0) {
      System.out.println((inFocus ? "* " : "  ") + text.toString().replace('\n', ' '));
    } else if (view == focused) {
      System.out.println("* [" + view.getClass().getSimpleName() + "]");
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i), focused, inFocus);
      }
    }
  }

  /** The front activity, with a showing dialog drawn centred over it. */
  private void shot(String file) throws Exception {
    View decor = front().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    decor.draw(canvas);
    View top = window().getDecorView();
    if (top != decor) {
      // A black wash at alpha 0x99 (153 of 255) dims the activity behind the dialog.
      canvas.drawColor(0x99000000);
      // Centres the dialog: with a 1920 px wide decor and an 800 px wide dialog, the x offset is
      // (1920 − 800) / 2 = 560.
      canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
      top.draw(canvas);
    }
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + file);
  }

  /**
   * Lets the main looper run in step with real time for a moment, so that replies from background
   * threads arrive, and brings started activities to the front and finished ones off it.
   */
  private void settle() throws InterruptedException {
    // Up to 10 rounds of 50 ms sleep, stopping early once the app has closed. Each round advances
    // the looper by the real time since lastTick, at least 1 ns, so posted delays keep pace with
    // the wall clock.
    for (int round = 0; round < 10 && !stack.isEmpty(); round++) {
      long now = System.nanoTime();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.max(now - lastTick, 1)));
      lastTick = now;
      follow();
      Thread.sleep(50);
    }
    Toast toast = ShadowToast.getLatestToast();
    // Compared by identity with the last toast printed, so each toast is printed once.
    if (toast != null && toast != shownToast) {
      shownToast = toast;
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
    if (stack.isEmpty()) {
      System.out.println("the app has closed");
    } else if (front() != shownFront) {
      shownFront = front();
      System.out.println("front: " + shownFront.getClass().getName());
    }
  }

  private void follow() {
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      if (toldNetwork.add(callback)) {
        // Network id 1 stands for a connected device; each callback gets this once.
        callback.onAvailable(ShadowNetwork.newInstance(1)); // a connected device
      }
    }
    Intent service;
    // Drains every service start queued since the last round.
    while ((service = shadowOf(app).getNextStartedService()) != null) {
      startService(service);
    }
    while ((service = shadowOf(app).getNextStoppedService()) != null) {
      // A stop request destroys the service and removes it by class name; a stop for a service
      // that is not running is ignored.
      ServiceController<? extends Service> running = services.remove(service.getComponent().getClassName());
      if (running != null) {
        running.destroy();
      }
    }
    // The running-services list is rebuilt each round, so the ActivityManager reports what runs
    // and which services are in the foreground. A service counts as foreground while it has a
    // foreground notification that was not stopped.
    List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
    for (ServiceController<? extends Service> running : services.values()) {
      ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
      info.service = new ComponentName(app, running.get().getClass());
      info.foreground = shadowOf(running.get()).getLastForegroundNotification() != null
          && !shadowOf(running.get()).isForegroundStopped();
      infos.add(info);
    }
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    ShadowActivity.IntentForResult started;
    // front() is read again on every pass, so starts made by a newly launched screen during its
    // setup are followed too.
    while (!stack.isEmpty() && (started = shadowOf(front()).getNextStartedActivityForResult()) != null) {
      launch(started.intent, started.requestCode);
    }
    // Only a finishing screen that was on top hands a result to its caller and resumes it; a
    // finishing screen lower down is just destroyed.
    for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
      Screen screen = it.next();
      if (screen.controller.get().isFinishing()) {
        boolean wasFront = screen == stack.peek();
        it.remove();
        Screen caller = stack.peek();
        if (wasFront && caller != null) {
          // The finishing screen is paused before its caller gets the result and restarts, as on a
          // device.
          screen.controller.pause();
          // A result goes back only for a start made with a request code of 0 or more.
          if (screen.requestCode >= 0) {
            ShadowActivity done = shadowOf(screen.controller.get());
            shadowOf(caller.controller.get())
                .receiveResult(screen.intent, done.getResultCode(), done.getResultIntent());
          }
          caller.controller.restart().resume();
          caller.resumed = true;
          // Touch mode is set off again after the caller resumes, so the screen stays in non-touch
          // mode.
          InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        }
        destroy(screen);
      }
    }
  }

  /**
   * Pause and stop run only for a screen still marked resumed.
   */
  private static void stop(Screen screen) {
    if (screen.resumed) {
      screen.controller.pause().stop();
      screen.resumed = false;
    }
  }

  private static void destroy(Screen screen) {
    stop(screen);
    screen.controller.destroy();
  }

  /** Starts an activity of the app on top, honouring CLEAR_TASK and CLEAR_TOP as a device does. */
  private void launch(Intent intent, int requestCode) {
    // A null component, when nothing resolves, makes getClassName() below throw a
    // NullPointerException. That is caught, and the intent is reported and skipped.
    ComponentName component = intent.resolveActivity(app.getPackageManager());
    // No screen is pushed for the Spotify login activity. The front activity receives RESULT_OK
    // with the answer built for SpotifyLogInActivity's redirect URI.
    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(LoginActivity.class.getName())) {
      // Spotify's sign-in page can't be reached: its stand-in answers the login
      shadowOf(front()).receiveResult(intent, Activity.RESULT_OK,
          SpotifySignInStandIn.answer(spotify, SpotifyLogInActivity.REDIRECT_URI));
      return;
    }
    Class<? extends Activity> type;
    try {
      type = Class.forName(component.getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException | NullPointerException e) {
      System.out.println("not an activity of the app, left alone: " + intent);
      return;
    }
    // CLEAR_TASK destroys every screen before the new one is built.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      while (!stack.isEmpty()) {
        destroy(stack.pop());
      }
    }
    // CLEAR_TOP, with an instance of the class already on the stack, destroys every screen above
    // it. With SINGLE_TOP, or a launch mode other than standard, the kept instance gets
    // onNewIntent and is resumed if it was stopped. Otherwise it is destroyed too and a new
    // instance is built.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        && stack.stream().anyMatch(s -> s.controller.get().getClass() == type)) {
      while (front().getClass() != type) {
        destroy(stack.pop());
      }
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(component) != ActivityInfo.LAUNCH_MULTIPLE) {
        Screen kept = stack.peek();
        kept.controller.newIntent(intent);
        if (!kept.resumed) {
          kept.controller.restart().resume();
          kept.resumed = true;
        }
        return;
      }
      destroy(stack.pop());
    }
    // The old front is paused and stopped before the new activity is set up on top of it.
    if (!stack.isEmpty()) {
      stop(stack.peek());
    }
    stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
  }

  /** Creates a service of the app on its first start, and hands it each start command. */
  private void startService(Intent intent) {
    // The service is created once per class name. Each start then passes its intent to
    // onStartCommand, with flags 0 and the current number of running services as the start id: the
    // first service gets id 1, and so do its later starts while it runs alone.
    String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
    ServiceController<? extends Service> running = services.get(name);
    if (running == null) {
      try {
        running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
      } catch (ClassNotFoundException | NullPointerException e) {
        System.out.println("not a service of the app, left alone: " + intent);
        return;
      }
      services.put(name, running);
      System.out.println("service started: " + name);
    }
    System.out.println("service command: " + name + " " + intent.getExtras());
    running.withIntent(intent).startCommand(0, services.size());
  }

  /**
   * Standard launch mode is assumed when the activity is not found in the manifest.
   */
  private int launchMode(ComponentName component) {
    try {
      return app.getPackageManager().getActivityInfo(component, 0).launchMode;
    } catch (PackageManager.NameNotFoundException e) {
      return ActivityInfo.LAUNCH_MULTIPLE;
    }
  }
}
