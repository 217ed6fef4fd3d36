package app.main;

/**
 * One radio entry of the config (AppConfig.radio): its label and the key of its playlist.
 */
public class Category {
    public String name;
    public String key;
}
