/*
 * Runs the app's Retrofit interfaces against CameraApiServer, a local HTTP server started once for
 * the class. Each client is built by NetworkModule.provideRetrofit from a URL held in a system
 * property. Synchronous calls use execute, and suspend functions are driven from Java through
 * await, which runs them inside runBlocking. The tests cover the playlist and camera lookup, the
 * error and server-down cases, weather parceling, browse lists, and sign-in followed by the user's
 * cameras.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.os.Parcel;

import api.ApiPayload;
import api.BrowsingCategoriesApi;
import api.WeatherData;
import browse.CamApiResponse;
import browse.Cc8CamData;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.injection.NetworkModule;
import stubs.camapi.CameraApiServer;

/**
 * The camera API's interfaces against the local stand-in, each on NetworkModule's Retrofit.
 */
@RunWith(RobolectricTestRunner.class)
public class CysaTroApiTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // start returns the server's base URL; apiUrl is that URL minus its last character, the
        // form the AuthService client is built from.
        String base = CameraApiServer.start();
        System.setProperty("camapi.baseUrl", base);
        System.setProperty("camapi.apiUrl", base.substring(0, base.length() - 1));
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    private static Retrofit retrofit(String property) {
        // The property is read on every call, so clients made after a restart use the URL
        // startServer has just stored.
        return new NetworkModule().provideRetrofit(System.getProperty(property));
    }

    private static CysaTroApi cysaTroApi() {
        return retrofit("camapi.baseUrl").create(CysaTroApi.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function<Continuation<T>, Object> call) throws InterruptedException {
        // The lambda receives runBlocking's continuation and passes it as the suspend function's
        // last argument; the unchecked casts only retype that continuation and the returned value.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.apply((Continuation<T>) cont));
    }

    private static List<String> ids(List<app.camdata.CamData> cams) {
        return cams.stream().map(app.camdata.CamData::getItemId).collect(Collectors.toList());
    }

    @Test
    public void playlistAndCameraById() throws IOException {
        CysaTroApi api = cysaTroApi();
        ApiPayload.Data data = api.getPlaylist().execute().body().getData();
        assertEquals(Arrays.asList("1001", "1002", "2002"), ids(data.getFeatured().getCams()));
        assertEquals(Arrays.asList("1001", "1003", "2001", "3001"), ids(data.getTrending().getCams()));
        // getCamera returns a payload whose cams list holds the requested camera, read at index 0.
        app.camdata.CamData cam = api.getCamera("1003").execute().body().getData().getCams().get(0);
        assertEquals("Miami Beach", cam.getTitle());
        assertEquals("KMIA", cam.getMetar());
    }

    @Test
    public void unknownIdAndServerDownReachTheErrorPaths() throws IOException {
        // No body: NetworkDataService.hasBodyData fails and the presenter gets onRequestError.
        Response<ApiPayload> missing = cysaTroApi().getCamera("9999").execute();
        assertFalse(missing.isSuccessful());
        assertNull(missing.body());
        // Server gone: the call fails with an IOException, which enqueue hands to onFailure.
        CameraApiServer.stop();
        try {
            cysaTroApi().getPlaylist().execute();
            fail("a stopped server answered");
        } catch (IOException expected) {
        } finally {
            startServer();
        }
    }

    @Test
    public void weatherAtTimestampSurvivesTheIntentParcel() throws IOException {
        WeatherData weather = cysaTroApi().getWeatherAt("KNYC", "1700000000").execute().body().getWeather();
        assertEquals("Clear", weather.getObservation().getConditions());
        Parcel parcel = Parcel.obtain();
        // The weather goes through a Parcel as it would inside an Intent; setDataPosition(0)
        // rewinds to the start, without which createFromParcel would read past the written data.
        weather.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        WeatherData copy = WeatherData.CREATOR.createFromParcel(parcel);
        assertEquals(Integer.valueOf(48), copy.getCurrent().getTemperatureF());
        assertEquals("Clear", copy.getObservation().getConditions());
    }

    @Test
    public void browseListsAndCategoryFilter() throws Exception {
        BrowsingCategoriesApi api = retrofit("camapi.baseUrl").create(BrowsingCategoriesApi.class);
        CamApiResponse all = await(api::fetchAllCam);
        assertEquals(Collections.singletonList("3001"), ids(all.getData().youtube.ectvItems));
        assertEquals("Cities Trending Featured", all.getData().getCamItems().get(0).getCategories());
        // getCategory is a plain call, not a suspend one, so it uses execute.
        assertEquals(Arrays.asList("1003", "4001"), ids(api.getCategory("2").execute().body().getData().getItems()));
    }

    @Test
    public void signInThenTheUsersOwnCameras() throws Exception {
        AuthService auth = retrofit("camapi.apiUrl").create(AuthService.class);
        // A wrong password comes back as a 401 response rather than an exception, so await returns
        // normally.
        Response<LoginResult> refused = await(c -> auth.login(new LoginRequest("viewer", "wrong", ""), c));
        assertEquals(401, refused.code());
        Response<LoginResult> login = await(c -> auth.login(new LoginRequest("viewer", "secret", ""), c));
        LoginResult user = login.body();
        // The login result supplies both the URL to fetch and the value sent under the key auth.
        Response<List<Cc8CamData>> cams = await(c -> auth.fetchUrl(user.url, Collections.singletonMap("auth", user.auth), c));
        // Each Cc8CamData is converted with Cc8CamData.converter before its categories are read.
        assertEquals(Arrays.asList("Home", "Home", "Work_Site"), cams.body().stream()
                .map(cam -> Cc8CamData.converter.convert(cam).getCategories()).collect(Collectors.toList()));
    }
}
