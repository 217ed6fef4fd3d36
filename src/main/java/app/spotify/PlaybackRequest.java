package app.spotify;

public class PlaybackRequest {

  public String contextUri;
  public Offset offset;
  /**
   * Set from the long position passed to startPlayback.
   */
  public double positionMs;
}
