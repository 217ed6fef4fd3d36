/*
 * Holds the devices array that Gson fills from a device-list response.
 */
package app.spotify;

import java.util.ArrayList;

public class DeviceList {

  public ArrayList<SpotifyDevice> devices;
}
