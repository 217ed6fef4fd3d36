package com.cysatro.earthcamtv.browsecategories.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.ListRow;

import com.cysatro.earthcamtv.browsecategories.CamItem;
import com.cysatro.earthcamtv.browsecategories.activities.MySearchActivity;
import com.cysatro.earthcamtv.daggerdependencyinjection.App;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.camapi.CameraApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MySearchFragmentTest {
    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("camapi.baseUrl", CameraApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        CameraApiServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ListRow search(MySearchFragment fragment, String query) throws InterruptedException {
        fragment.onQueryTextChange(query);
        await(() -> MySearchFragment.rowsAdapter.size() == 1);
        return (ListRow) MySearchFragment.rowsAdapter.get(0);
    }

    @Test
    public void queryMatchesCameraNamesOrKeywordsOrNothing() throws InterruptedException {
        ArrayList<CamItem> fromBrowse = new ArrayList<>();
        fromBrowse.add(new Gson().fromJson("{\"id\":\"k1\",\"title\":\"Hilo Rim\",\"keywords\":\"lava, crater\"}", CamItem.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySearchActivity.class)
                .putParcelableArrayListExtra("camItemsKey", fromBrowse);
        MySearchActivity activity = Robolectric.buildActivity(MySearchActivity.class, intent).setup().get();
        MySearchFragment fragment = (MySearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> fragment.searchBar.getVisibility() == View.VISIBLE);

        ListRow byName = search(fragment, "Niagara");
        assertEquals("Search Results", byName.getHeaderItem().getName());
        assertTrue(byName.getAdapter().size() >= 1);
        for (int i = 0; i < byName.getAdapter().size(); i++) {
            assertTrue(((CamItem) byName.getAdapter().get(i)).getTitle().contains("Niagara"));
        }

        ListRow byKeyword = search(fragment, "crater");
        assertEquals(1, byKeyword.getAdapter().size());
        assertEquals("Hilo Rim", ((CamItem) byKeyword.getAdapter().get(0)).getTitle());

        ListRow none = search(fragment, "zzz");
        assertEquals("No Results Found", none.getHeaderItem().getName());
        assertEquals(0, none.getAdapter().size());
    }
}
