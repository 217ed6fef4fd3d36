/*
 * Assigns the presenter straight to the fragment's detailsPresenter field and calls no method on
 * either object.
 */
package app.details;

import com.cysatro.earthcamtv.browsecategories.categorycameradetails.VideoDetailsFragment;

/**
 * Sets the details presenter on the fragment.
 */
public final class DetailsFragmentBinder {
    public static void bindPresenter(VideoDetailsFragment fragment,
                                              DetailsPresenter presenter) {

        fragment.detailsPresenter = presenter;
    }
}
