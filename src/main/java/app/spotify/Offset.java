/*
 * Playback offset; Gson maps value to the JSON key "position".
 */
package app.spotify;

import com.google.gson.annotations.SerializedName;

public class Offset {

  @SerializedName("position")
  public double value;
}
