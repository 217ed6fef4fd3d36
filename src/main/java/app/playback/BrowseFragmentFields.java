package app.playback;

import com.cysatro.earthcamtv.browsecategories.fragments.BrowseFragment;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import browse.CategoryView;

import app.browse.BrowseViewModel;

/**
 * Static writers for BrowseFragment fields; each one overwrites its field with the given value,
 * null included.
 */
public final class BrowseFragmentFields {

    public static void setCategoryLoader(BrowseFragment browseFragment, BrowseViewModel presenter) {
        browseFragment.browseViewModel = presenter;
    }

    public static void setAppDatabase(BrowseFragment browseFragment, AppDataBase presenter) {
        browseFragment.appDataBase = presenter;
    }

    /**
     * The CategoryView is stored in the fragment's presenter field, whatever this method's name
     * says.
     */
    public static void setFavoritesStore(BrowseFragment browseFragment, CategoryView presenter) {
        browseFragment.presenter = presenter;
    }

}
