package api;

/**
 * Reply of the weather endpoint (weather.php): the weather at a camera's METAR station.
 */
public class WeatherResponse {
    public WeatherData weather;

    public WeatherData getWeather() {
        return weather;
    }
}
