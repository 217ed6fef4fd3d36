/*
 * Pairs a parsed CamData with its CamItem, both fixed by the constructor. It also carries two
 * optional weather records of different types, app.camdata.WeatherData and api.WeatherData, which
 * stay null until their setters are called.
 */
package app.camdata;

import com.cysatro.earthcamtv.browsecategories.CamItem;


public class CamBundle {

    public WeatherData weather;
    public api.WeatherData detail;
    public CamData camData;
    public CamItem camItem;

    public CamBundle(CamData camData, CamItem camItem) {
        this.camData = camData;
        this.camItem = camItem;
    }

    public CamItem getCamItem() {
        return camItem;
    }

    public CamData getCamData() {
        return camData;
    }

    public WeatherData getWeather() {
        return weather;
    }

    public api.WeatherData getDetail() {
        return detail;
    }

    public void setWeather(WeatherData weather) {
        this.weather = weather;
    }

    public void setDetail(api.WeatherData detail) {
        this.detail = detail;
    }
}
