/*
 * Declares a separate inject overload for each of nine screen classes, so one injector object can
 * serve fragments and activities alike. Java picks the overload from the argument's compile-time
 * type, so each screen passes itself as its own class.
 */
package app.injection;

import app.playback.PlaybackFragment;
import com.cysatro.earthcamtv.browsecategories.categorycameradetails.VideoDetailsFragment;
import com.cysatro.earthcamtv.browsecategories.fragments.BrowseFragment;
import com.cysatro.earthcamtv.browsecategories.fragments.VXGPlayerActivity;
import com.cysatro.earthcamtv.browsecategories.fragments.YouTubePlayerActivity;
import com.cysatro.earthcamtv.browsecategories.search.MySearchFragment;
import com.cysatro.earthcamtv.faq.FAQActivity;
import com.cysatro.earthcamtv.mainmvp.MainActivity;
import com.cysatro.earthcamtv.media.spotify.SpotifyLogInActivity;

/**
 * A screen class with no matching overload here, and no listed supertype, cannot call inject at
 * all; adding a screen means adding an overload.
 */
public interface ActivityInjector {

    void inject(VideoDetailsFragment fragment);

    void inject(MySearchFragment fragment);

    void inject(BrowseFragment fragment);

    void inject(PlaybackFragment playerFragment);

    void inject(YouTubePlayerActivity youTubePlayerActivity);

    void inject(FAQActivity faqActivity);

    void inject(VXGPlayerActivity vxgPlayerActivity);

    void inject(SpotifyLogInActivity spotifyLogInActivity);

    void inject(MainActivity mainActivity);

}
