/*
 * One device entry from a device-list response; Gson maps snake_case JSON keys onto these fields.
 */
package app.spotify;

import com.google.gson.annotations.SerializedName;

public class SpotifyDevice {

  @SerializedName("is_private_session")
  public boolean isPrivateSession;
  @SerializedName("is_restricted")
  public boolean isRestricted;
  public String id;
  @SerializedName("is_active")
  public boolean isActive;
  @SerializedName("volume_percent")
  public int volumePercent;
  public String type;
}
