package app.spotify;

import java.util.ArrayList;

public class TrackUris {

  /**
   * loadTrackInfo fills this list with a single uri.
   */
  public ArrayList<String> uris;
}
