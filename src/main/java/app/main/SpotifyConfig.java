/*
 * Has no fields, so Gson keeps nothing from the spotify object.
 */
package app.main;

public class SpotifyConfig {

}
