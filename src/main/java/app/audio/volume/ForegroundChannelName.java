package app.audio.volume;

public final class ForegroundChannelName {

    public static final String channelName = "ForegroundServiceChannel";

    /**
     * Returns the same string as the public channelName field.
     */
    public static String getChannelName() {
        return channelName;
    }
}
