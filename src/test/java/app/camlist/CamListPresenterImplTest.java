/*
 * Runs the home-screen presenter built by MainModule against one of three backends: a stub camera
 * server, a port with nothing listening, or a server that answers 404. RecordingView captures what
 * the presenter hands the view. Answers come in off the main thread onto Robolectric's paused main
 * looper, so waitFor alternates sleeping with idling the looper until its condition holds or about
 * 5 seconds pass. Each test sets the camapi.baseUrl system property before building the presenter,
 * and stopServer shuts the shared stub once all tests are done.
 */
package app.camlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import api.WeatherData;
import app.camdata.CamData;
import app.camdata.EmptyCamItem;
import app.camdata.NamedCamItem;
import app.injection.MainModule;
import app.main.AppConfig;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.camapi.CameraApiServer;
import viewmodel.CamListViewModel;

@RunWith(RobolectricTestRunner.class)
public class CamListPresenterImplTest {

    /** The home screen as the presenter sees it: what it was handed. */
    static class RecordingView implements CamListView, LifecycleOwner {
        /**
         * The view is its own LifecycleOwner. The constructor sets the registry to RESUMED, so
         * LiveData observers registered against it are active immediately.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        List<Object> items;
        int shows;
        Request failedRequest;
        Throwable failure;
        CamData shown;

        RecordingView() {
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
        @Override public LifecycleOwner getLifecycleOwner() { return this; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        /**
         * The list is copied so later changes to the presenter's list can't alter the record, and
         * every call is counted so tests can tell how often the list was rebuilt.
         */
        @Override public void showItems(List<Object> items) { this.items = new ArrayList<>(items); shows++; }
        /**
         * Only the latest failing request and its cause are kept.
         */
        @Override public void showRequestError(Request request, Throwable e) { failedRequest = request; failure = e; }
        @Override public void showThrowable(Throwable throwable) { }
        @Override public void hideProgress() { }
        @Override public void initViews() { }
        @Override public void initListeners() { }
        @Override public void showCamItem(CamItem camItem) { }
        @Override public void showSelectedItem(Object item) { }
        @Override public void setLoading(boolean loading) { }
        @Override public void showCameraInfo(CamData camData) { shown = camData; }
        @Override public void playCamera(CamData camData, WeatherData weatherData) { }
        @Override public void showCameraDetails(CamData camData, WeatherData weatherData) { }
        @Override public void showCameraList(List<CamData> camList) { }
        @Override public void showConfig(AppConfig appConfig) { }
        @Override public void showMessage(String message) { }
        @Override public void setAllAccessEntitled(boolean entitled) { }
        @Override public void setButtonsEnabled(boolean productAvailable, boolean canSubscribe) { }
        @Override public void setPlatinumEntitled(boolean entitled) { }
    }

    /** The presenter as the DI's MainModule builds it: over a NetworkDataService. */
    private static CamListPresenter presenterFor(RecordingView view) {
        MainModule module = new MainModule();
        CamListPresenter presenter = module.createCamListPresenter(module.createDataService());
        presenter.attachView(view);
        presenter.setFilterFlags(true, false, true);
        // A fresh view model over the app database; a later test passes the presenter's own view
        // model back in to repeat the load.
        presenter.setPlayerState(new CamListViewModel(RuntimeEnvironment.getApplication()), false);
        return presenter;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This runs at most 500 rounds of 10 ms, about 5 seconds. It returns silently on timeout,
        // so a timeout shows up as a failed assertion after it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs whatever the network threads posted to the main looper in the meantime,
            // which is how answers reach the view.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    @Test
    public void loadsThePlaylistAndHandsTheViewItsItems() throws Exception {
        // start gives the stub's base URL, and the property is set before the presenter exists.
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
        RecordingView view = new RecordingView();
        presenterFor(view);
        waitFor(() -> view.items != null);

        assertNotNull(view.items);
        // the remote-control entry, trending then featured cameras, the categories entry
        assertEquals(9, view.items.size());
        // Index 0 is the remote-control entry and index 8 the categories entry, so 9 entries leave
        // 7 cameras from the stub at 1 to 7.
        assertTrue(view.items.get(0) instanceof EmptyCamItem);
        assertEquals("Times Square", ((CamData) view.items.get(1)).getTitle());
        assertEquals("Miami Beach", ((CamData) view.items.get(2)).getTitle());
        assertEquals("Niagara Falls", ((CamData) view.items.get(6)).getTitle());
        assertTrue(view.items.get(8) instanceof NamedCamItem);
    }

    /** Moving back from the first entry (as skipping an empty camera does) wraps to the last. */
    @Test
    public void movingBackFromTheFirstEntryWrapsToTheLast() throws Exception {
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
        RecordingView view = new RecordingView();
        CamListPresenterImpl presenter = (CamListPresenterImpl) presenterFor(view);
        waitFor(() -> view.items != null);

        // Starting from index 0, moveBackward must land on the last index, displayItems.size() -
        // 1.
        presenter.setSelectedIndex(0);
        presenter.moveBackward();
        assertEquals(presenter.displayItems.size() - 1, presenter.getSelectedIndex());
    }

    /** A playlist that arrives three times leaves one observer of the saved cameras. */
    @Test
    public void aPlaylistLoadedThriceRebuildsTheListOnceForAChangedCamera() throws Exception {
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
        RecordingView view = new RecordingView();
        CamListPresenterImpl presenter = (CamListPresenterImpl) presenterFor(view);
        waitFor(() -> view.shows == 1);
        // Passing the same view model again triggers another load, and each load must add exactly
        // one showItems call.
        presenter.setPlayerState(presenter.camListViewModel, false);
        waitFor(() -> view.shows == 2);
        presenter.setPlayerState(presenter.camListViewModel, false);
        waitFor(() -> view.shows == 3);
        assertEquals(3, view.shows);

        CamItem saved = new CamItem();
        saved.setId("4242");
        saved.setTitle("Abbey Road");
        // The insert runs off the main thread, and get() blocks until the row is written.
        Executors.newSingleThreadExecutor().submit(() -> presenter.camListViewModel.camDao.insert(saved)).get();
        // Waiting twice gives a second rebuild time to arrive. If observers from the three loads
        // had piled up, the insert would rebuild the list more than once and shows would pass 4.
        waitFor(() -> view.shows > 3);
        waitFor(() -> view.shows > 4);
        assertEquals(4, view.shows);
    }

    @Test
    public void aFailedPlaylistRequestReachesTheViewsErrorPath() throws Exception {
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so
        // every request to it fails to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("camapi.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        RecordingView view = new RecordingView();
        CamListPresenter presenter = presenterFor(view);
        waitFor(() -> view.failure != null);

        assertNotNull(view.failure);
        // The failed request handed to the view is the playlist one, and no items were ever shown.
        assertTrue(view.failedRequest.url().encodedPath().endsWith("playlist.php"));
        assertEquals(null, view.items);

        // so does the camera list's
        presenter.reloadCameras();
        // Waits until the error path receives the browse.php request, which replaces the recorded
        // playlist failure.
        waitFor(() -> view.failedRequest.url().encodedPath().endsWith("browse.php"));
        assertTrue(view.failedRequest.url().encodedPath().endsWith("browse.php"));
    }

    /** A camera whose weather the server refuses (no station for it) is shown without weather. */
    @Test
    public void aCameraWhoseWeatherIsRefusedIsShownWithoutIt() throws Exception {
        // A server on a free local port that answers every path with 404 and no body (length -1).
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> { exchange.sendResponseHeaders(404, -1); exchange.close(); });
        refusing.start();
        System.setProperty("camapi.baseUrl", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            RecordingView view = new RecordingView();
            CamData camera = new CamData();
            camera.setItemType("camera");
            // The camera is handed to the presenter directly, so every request made for it meets
            // the 404, yet the same object must still reach showCameraInfo.
            presenterFor(view).selectItem(camera);
            waitFor(() -> view.shown != null);
            assertEquals(camera, view.shown);
        } finally {
            // The server is stopped in finally, so its port is released even when the assertion
            // fails.
            refusing.stop(0);
        }
    }
}
