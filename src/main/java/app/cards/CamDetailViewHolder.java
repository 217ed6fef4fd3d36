/*
 * Holds the views of the camera detail layout and fills them from a CamBundle. bind picks the
 * title, then, when the bundle has cam data, writes description, view and like counts, location
 * and weather; without cam data, cc8_cam items get a location and a generic line, and other items
 * get a removal notice. Weather has two sources: bundle.getWeather() (app.camdata.WeatherData) is
 * written directly by bindWeather, otherwise getDetail() (api.WeatherData) goes through the set*
 * helpers. Every temperature is formatted in the unit read from AppSettings on each call.
 */
package app.cards;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cysatro.earthcamtv.androie.R;

import api.WeatherData;

import app.camdata.CamBundle;
import app.prefs.AppSettings;
import app.support.CamItemUtils;

/**
 * Leanback view holder whose public view fields are looked up once and then rewritten on every
 * bind.
 */
public class CamDetailViewHolder extends Presenter.ViewHolder {
    public View root;
    public TextView titleView, locationView, overviewView,
            likesView, viewsView;
    public LinearLayout genresLayout, dateLayout;
    public ImageView weatherImageView;

    public TextView dateView;
    public TextView weatherView;
    public TextView feelsLikeView;
    public TextView humidityView;
    public TextView windView;
    public TextView gustView;
    public TextView visibilityView;


    /**
     * Each child view is looked up once here, so later binds never search the hierarchy; an id
     * missing from the inflated layout leaves its field null.
     */
    public CamDetailViewHolder(View view) {
        super(view);

        root = view;

        titleView = view.findViewById(R.id.cam_title);
        locationView = root.findViewById(R.id.cam_location);
        genresLayout = root.findViewById(R.id.genres);
        overviewView = root.findViewById(R.id.overview);
        likesView = root.findViewById(R.id.likes_tv);
        viewsView = root.findViewById(R.id.views_tv);
        dateLayout = root.findViewById(R.id.date_layout);
        dateView = root.findViewById(R.id.date_tv);
        weatherView = root.findViewById(R.id.weather_txt);
        feelsLikeView = root.findViewById(R.id.feelslike_tv);
        humidityView = root.findViewById(R.id.humidity_tv);
        windView = root.findViewById(R.id.wind_tv);
        gustView = root.findViewById(R.id.gust_tv);
        visibilityView = root.findViewById(R.id.visibility_tv);
        weatherImageView = root.findViewById(R.id.weather_img);

    }

    /**
     * A null bundle returns without touching any view, so the previous content stays on screen.
     */
    public void bind(CamBundle bundle) {

        if(bundle != null){
            // Timelapse items prefer the short title from cam data and fall back to the item title
            // when cam data is absent.
            if(isTimelapse(bundle)){
                if(bundle.getCamData() != null){
                    titleView.setText(bundle.getCamData().getTitleShort());
                }else{
                    titleView.setText(bundle.getCamItem().getTitle());
                }
            }else{
                // Other titles are trimmed and then parsed as HTML, so markup and entities in the
                // title render as text styling and characters.
                titleView.setText(
                    Html.fromHtml(
                        trimText(bundle.getCamItem().getTitle())));
            }

            // Description, counts, location and weather are written only on this branch, because
            // each of them reads cam data.
            if(bundle.getCamData() != null){
                String formattedDescription = bundle.getCamData().getRawDescription();

                overviewView.setText(formattedDescription);

                setViewsAndLikes(bundle);

                setLocation(bundle);

                bindWeather(bundle, root.getContext());

            }else{

                // cc8_cam items carry their own location fields, and setLocation reads those from
                // the item for this type, so no cam data is needed.
                if("cc8_cam".equals(bundle.getCamItem().getItemType())){

                    setLocation(bundle);

                    String description = "Enjoy your viewing of " + bundle.getCamItem().getTitle();
                    overviewView.setText(description);
                }else{
                    overviewView.setText("Camera is not available, please remove from your favorites or watchlist.");
                }
            }

        }
    }


    /**
     * The trailing space lets appendTemperature add the temperature afterwards, for example
     * "Cloudy " plus "54°F" gives "Cloudy 54°F"; with no description the view is hidden and its
     * text is emptied.
     */
    public final void setWeatherDescription(WeatherData weather) {
        String weatherText = "";

         if(weather.description != null && !(weather.description.equals(""))){
             weatherText = weather.description + " ";
             weatherView.setVisibility(View.VISIBLE);
         }else{
             weatherView.setVisibility(View.GONE);
         }


        weatherView.setText(weatherText);
    }

    /**
     * The text is built from formatTemperature, and the view is hidden when that returns an empty
     * string, which happens when the weather has no temperature.
     */
    public final void setFeelsLike(WeatherData weather, Context context) {
        String feelsLikeText = "";

        String heatTemp = formatTemperature(weather, context);

        feelsLikeView.setVisibility(View.VISIBLE);
        if(heatTemp.equals("")){
            feelsLikeView.setVisibility(View.GONE);
        }

        feelsLikeText = "Feels like " + formatTemperature(weather, context);

        feelsLikeView.setText(feelsLikeText);
    }

    /**
     * Gust speeds of -1 or lower are treated as absent and hide the view; 0 and above are shown.
     */
    public final void setGust(WeatherData weather) {
        String text= "";

        if(weather.wind != null
                && weather.wind.gustSpeed != null
                && weather.wind.gustSpeed.mph > -1.0F){

            text = "Gust " + weather.wind.gustSpeed.mph + " mph";
            gustView.setVisibility(View.VISIBLE);
        }else{
            gustView.setVisibility(View.GONE);
        }

        gustView.setText(text);
    }

    /**
     * Humidity has no visibility toggle: the view is always written, using the percent string from
     * CamItemUtils.toPercentString.
     */
    public final void setHumidity(WeatherData weather) {
        String humidityText = "Humidity " +
                CamItemUtils.toPercentString(weather.humidity) + "%";

        humidityView.setText(humidityText);
    }

    /**
     * cc8_cam items take city, full state name and country from the item; other types take them
     * from the cam data. With a state, the result is "City, State", or the state alone. Without a
     * state, it is "City, Country", or the city or country alone. With none, the view is hidden.
     */
    public final void setLocation(CamBundle bundle) {
        String location = "";
        String cityString = "";
        String stateString = "";
        String countryString = "";

        if ("cc8_cam".equals(bundle.getCamItem().getItemType())) {
            cityString = bundle.getCamItem().getCity();
            stateString = bundle.getCamItem().getFullStateName();
            countryString =  bundle.getCamItem().getCountry();
        }else{
            cityString = bundle.getCamData().getCity();
            stateString =  bundle.getCamData().getState();
            countryString =  bundle.getCamData().getCountry();
        }

         // For timelapse items the timelapse date replaces the place name and the view is forced
         // visible; this reads cam data, so a timelapse bundle needs it here.
         if(isTimelapse(bundle)){
             location = bundle.getCamData().getTimelapseDate();
             locationView.setVisibility(View.VISIBLE);
         }else{
             if(stateString == null || stateString.equals("")){
                 if(cityString == null || cityString.equals("")){
                     if(countryString != null && !countryString.equals("")){
                         location = countryString;
                     }else{
                         location = "";
                     }

                 }else{
                     // With a city and no country the pair is replaced by the city alone, for
                     // example city "Paris" and country "" give "Paris" rather than "Paris, ".
                     location = cityString + ", " + countryString;
                     if(countryString == null || countryString.equals("")){
                         location = cityString;
                     }
                 }
             }else{
                 if(!(cityString == null || cityString.equals(""))){
                     location = cityString + ", " + stateString;
                 }else{
                     location = stateString;
                 }
             }

             if(location == null || location.equals("")){
                 locationView.setVisibility(View.GONE);
             }else{
                 locationView.setVisibility(View.VISIBLE);
             }
         }

        locationView.setText(location);
    }

    /**
     * Appends rather than replaces, so it must run after setWeatherDescription; with no
     * temperature nothing is appended.
     */
    public final void appendTemperature(WeatherData weather, Context context) {
        String tempString = "";
        AppSettings appSettings = new AppSettings(context);

        if(weather.getTemperature() != null){
            if(appSettings.getTemperatureUnit().equals("\u00b0F")){
                tempString = weather.getTemperature().getFahrenheit() + appSettings.getTemperatureUnit();
            }else{
                tempString = weather.getTemperature().getCelsius() + appSettings.getTemperatureUnit();
            }
        }

        weatherView.append(tempString);
    }

    /**
     * Same unit choice as appendTemperature but returned as a string, empty when the weather has
     * no temperature.
     */
    public final String formatTemperature(WeatherData weather, Context context) {
        String tempString = "";
        AppSettings appSettings = new AppSettings(context);

        if(weather.getTemperature() != null){
            if(appSettings.getTemperatureUnit().equals("\u00b0F")){
                tempString = weather.getTemperature().getFahrenheit() + appSettings.getTemperatureUnit();
            }else{
                tempString = weather.getTemperature().getCelsius() + appSettings.getTemperatureUnit();
            }
        }

        return tempString;
    }

    /**
     * Feels-like value for the app.camdata weather source, with the value from the chosen getter
     * followed by the unit string from settings.
     */
    public final String formatFeelsLike(app.camdata.WeatherData weatherData, Context context) {
        String tempString = "";
        AppSettings appSettings = new AppSettings(context);

        if(appSettings.getTemperatureUnit().equals("\u00b0F")){
            tempString = weatherData.getFeelsFahrenheit() + appSettings.getTemperatureUnit();
        }else{
            tempString = weatherData.getFeelsCelsius() + appSettings.getTemperatureUnit();
        }

        return tempString;
    }

    /**
     * Current temperature for the app.camdata weather source, chosen between Fahrenheit and
     * Celsius in the same way as formatFeelsLike.
     */
    public final String formatCurrentTemp(app.camdata.WeatherData weatherData, Context context) {
        String tempString = "";
        AppSettings appSettings = new AppSettings(context);

        if(appSettings.getTemperatureUnit().equals("\u00b0F")){
            tempString = weatherData.getTempFahrenheit() + appSettings.getTemperatureUnit();
        }else{
            tempString = weatherData.getTempCelsius() + appSettings.getTemperatureUnit();
        }

        return tempString;
    }


    /**
     * Counts are compacted by CamItemUtils.formatCompactCount; each text view is written only when
     * its count is above zero, so a zero count leaves the view's earlier text in place.
     */
    public final void setViewsAndLikes(CamBundle bundle){
        String viewText = "";
        String likeText = "";


        viewText = "Views: " + CamItemUtils.formatCompactCount(bundle.getCamData().getViews());

        if(bundle.getCamData().getLikes() > 0){
            likeText = "Likes:  " + CamItemUtils.formatCompactCount(bundle.getCamData().getLikes());

            likesView.setText(likeText);
            likesView.setVisibility(View.GONE);
        }

        if(bundle.getCamData().getViews() > 0){
            viewsView.setText(viewText);
        }

    }

    /**
     * Strips leading and trailing whitespace with String.trim; title must not be null, or trim
     * throws a NullPointerException.
     */
    public final String trimText(String title) {
        String trimmed = title;

        trimmed = trimmed.trim();

        return trimmed;
    }

    /**
     * Only the first entry of visibilities is shown; a null or empty list hides the view.
     */
    public final void setVisibilityText(WeatherData weather) {
        String visibility = "";

        if(weather.visibilities != null && weather.visibilities.size() > 0){
            visibility = "Visibility " + weather.visibilities.get(0).miles + " miles";

            visibilityView.setText(visibility);
            visibilityView.setVisibility(View.VISIBLE);

        }else{
            visibilityView.setVisibility(View.GONE);

        }

    }

    /**
     * getWeather is preferred over getDetail; when both are null every weather view keeps what it
     * showed before.
     */
    public final void bindWeather(CamBundle bundle, Context context) {

        if(bundle.getWeather() != null){
            app.camdata.WeatherData weather = bundle.getWeather();

            // The cloud text and the current temperature share one line, for example "Overcast
            // 12°C".
            String checkTemp = formatCurrentTemp(weather, context);

            String weatherText = weather.getClouds() + " " + checkTemp;
            String feelsText =  "Feels like " +formatFeelsLike(weather, context);
            String humidityText =  "Humidity " + CamItemUtils.parsePercent(weather.getRelativeHumidity()) + " %";
            String windText =  "Wind " + weather.getWindMph() + " mph " + weather.getWindDirection();

            // Visibility follows whether a gust value exists, but the gust text below is written
            // in both cases.
            if(weather.getWindGustMph() != null && !weather.getWindGustMph().equals("")){
                gustView.setVisibility(View.VISIBLE);
            }else{
                gustView.setVisibility(View.GONE);
            }

            String gustText =  "Gust " + weather.getWindGustMph()+ " mph";

            weatherView.setText(weatherText);
            feelsLikeView.setText(feelsText);
            humidityView.setText(humidityText);
            windView.setText(windText);
            gustView.setText(gustText);


            visibilityView.setText("Visibility " + weather.getVisibilityMiles() + " miles");

            // Glide loads the icon asynchronously into weatherImageView and shows
            // progress_drawable if the load fails.
            Glide
                    .with(context)
                    .asDrawable()
                    .load(weather.getIconUrl())
                    .error(R.drawable.progress_drawable)
                    .into(weatherImageView);

        }else if(bundle.getDetail() != null){
            WeatherData weather = bundle.getDetail();

            // Order matters here: setWeatherDescription replaces the text and appendTemperature
            // then adds to it.
            setWeatherDescription(weather);

            appendTemperature(weather, context);

            setFeelsLike(weather, context);

            setHumidity(weather);

            setWind(weather);

            setGust(weather);

            setVisibilityText(weather);

            // Without an image the image view keeps whatever drawable it already held.
            if(weather.image != null){

                Glide
                        .with(context)
                        .asDrawable()
                        .load(weather.image.url)
                        .error(R.drawable.progress_drawable)
                        .into(weatherImageView);
            }
        }
    }

    /**
     * Only the speed is shown on this path; a missing wind or wind speed hides the view.
     */
    public final void setWind(WeatherData weather) {
        String text= "";

        if(weather.wind != null
                && weather.wind.windSpeed != null){

            text = "Wind " + weather.wind.windSpeed.mph + " mph ";
            windView.setVisibility(View.VISIBLE);
        }else{
            windView.setVisibility(View.GONE);
        }

        windView.setText(text);
    }

    /**
     * True only when the item type equals "timelapse" exactly; a null type gives false, but the
     * bundle's cam item must not be null.
     */
    public final boolean isTimelapse(CamBundle bundle) {
        boolean isTimelapse = false;

        if(bundle.getCamItem().getItemType() != null  &&
                bundle.getCamItem().getItemType().equals("timelapse")){
            isTimelapse = true;
        }

        return isTimelapse;
    }

}
