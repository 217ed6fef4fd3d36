package app.spotify;

public class SpotifyDevice {

  @mc.c_2("is_private_session")
  public boolean isPrivateSession;
  @mc.c_2("is_restricted")
  public boolean isRestricted;
  public String id;
  @mc.c_2("is_active")
  public boolean isActive;
  @mc.c_2("volume_percent")
  public int volumePercent;
  /**
   * Searched for the substring "TV" when choosing the desired device.
   */
  public String type;
}
