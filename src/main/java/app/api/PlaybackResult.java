package app.api;

import com.google.gson.annotations.SerializedName;

/** The playback state a start or resume request leaves on the device. */
public class PlaybackResult {
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("context_uri")
    public String contextUri;
    @SerializedName("is_playing")
    public boolean isPlaying;
}
