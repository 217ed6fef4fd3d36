/*
 * Static setters that write a view model, a database and a presenter straight into fields of a
 * given BrowseFragment from outside it.
 */
package app.playback;

import com.cysatro.earthcamtv.browsecategories.fragments.BrowseFragment;
import com.cysatro.earthcamtv.memorymanagement.internaldatabase.AppDataBase;

import browse.CategoryView;

import app.browse.BrowseViewModel;

/**
 * Has no state of its own, and each call overwrites the named field on the fragment passed in.
 */
public final class BrowseFragmentFields {

    public static void setBrowseViewModel(BrowseFragment browseFragment, BrowseViewModel browseViewModel) {
        browseFragment.browseViewModel = browseViewModel;
    }

    public static void setAppDatabase(BrowseFragment browseFragment, AppDataBase appDataBase) {
        browseFragment.appDataBase = appDataBase;
    }

    /**
     * The CategoryView is stored in the fragment's presenter field.
     */
    public static void setPresenter(BrowseFragment browseFragment, CategoryView presenter) {
        browseFragment.presenter = presenter;
    }

}
