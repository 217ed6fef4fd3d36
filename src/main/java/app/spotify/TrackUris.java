package app.spotify;

import java.util.ArrayList;

public class TrackUris {

  /**
   * transferPlayback fills this list with a single uri, the device id.
   */
  public ArrayList<String> uris;
}
