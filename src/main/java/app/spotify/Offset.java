package app.spotify;

public class Offset {

  /**
   * Set from the int offset passed to startPlayback.
   */
  public double value;
}
