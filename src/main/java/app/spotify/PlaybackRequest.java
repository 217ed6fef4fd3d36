/*
 * Request body Gson serializes to start playback, using snake_case JSON keys.
 */
package app.spotify;

import com.google.gson.annotations.SerializedName;

public class PlaybackRequest {

  @SerializedName("context_uri")
  public String contextUri;
  public Offset offset;
  @SerializedName("position_ms")
  public double positionMs;
}
