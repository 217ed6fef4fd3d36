package support;

/**
 * The device's HTTP agent (the platform's "http.agent"), sent as the app's User-Agent.
 */
public final class DeviceInfo {
    public static String userAgent() {
        return System.getProperty("http.agent", "");
    }
}
