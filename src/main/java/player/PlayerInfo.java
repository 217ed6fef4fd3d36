package player;

import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import playback.PlayerContract;

/**
 * The players' presenter: loads the details of the camera to play next, and the weather of the one
 * playing. Direction 1 is forward (next favorite), 0 backward.
 */
public interface PlayerInfo {
    void attachView(PlayerView view);

    void attachView(PlayerContract view);

    void loadCamera(CamItem item, int direction);

    void loadWeather(CamData details);
}
