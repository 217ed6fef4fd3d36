/*
 * Holds a single shared constant string used as a channel name.
 */
package app.audio.volume;

public final class ForegroundChannelName {

    public static final String channelName = "ForegroundServiceChannel";
}
