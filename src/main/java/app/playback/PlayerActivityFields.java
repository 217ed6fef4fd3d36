/*
 * One static setter that puts a PlayerInfo into a YouTubePlayerActivity's presenter field,
 * replacing any earlier value.
 */
package app.playback;

import com.cysatro.earthcamtv.browsecategories.fragments.YouTubePlayerActivity;

import player.PlayerInfo;

public final class PlayerActivityFields {

    public static void setPlayerInfo(YouTubePlayerActivity playerActivity, PlayerInfo presenter) {
        playerActivity.presenter = presenter;
    }

}
