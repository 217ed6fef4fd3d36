/*
 * Shows a list of settings rows in a RecyclerView. Each row gets one of three holder kinds and, on
 * plain rows, a switch, checkbox, spinner, seek bar or radio chosen by the item's view type, with
 * current values read from AppSettings and PurchasePrefs. Clicks, focus changes and seek bar moves
 * go to the SettingsItemListener. After a switch or radio click, the refresh methods recompute
 * which dependent rows are enabled and call notifyDataSetChanged, so every row rebinds from the
 * stored settings. The adapter creates context, settings and purchasePrefs in onCreateViewHolder.
 * The watchlist guard uses pendingItems together with the static uncheckedTitles list.
 */
package settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.AnimationHelper;
import spotifymodels.SpotifyPlaylistItem;
import app.main.Category;
import app.main.LabeledPair;
import app.prefs.AppSettings;
import app.prefs.PurchasePrefs;
import app.settings2.GreyFocusItemHolder;
import app.settings2.SettingsItem;
import app.settings2.SettingsItemHolder;
import app.settings2.SettingsItemListener;
import app.settings2.WhiteFocusItemHolder;
import app.support.CamItemUtils;

import com.cysatro.earthcamtv.androie.R;

import java.util.ArrayList;
import java.util.List;

public class PanelSettingsAdapter extends RecyclerView.Adapter<SettingsItemHolder> {
    /**
     * Rows in display order. Positions index straight into this list. The refresh methods change
     * the enabled and checked flags of its entries in place, and then rebind the whole list.
     */
    public List<SettingsItem> items;
    /**
     * Gets every row selection through onItemSelected, focus hints through onToggle, a refresh
     * call after each audio-mixer move, and spinner clicks through bindSpinner.
     */
    public final SettingsItemListener listener;
    public Context context;
    public AppSettings settings;
    public PurchasePrefs purchasePrefs;
    /**
     * Read only when a type-7 switch row binds for a user who has neither yearly access nor a
     * yearly purchase. That row then requests focus and the flag is cleared, so one true value
     * causes at most one focus request.
     */
    public boolean focusPending = false;
    /**
     * Scratch list filled by hasExactlyCheckedWatchlistRows and emptied again by onSwitchClick.
     */
    public final ArrayList<SettingsItem> pendingItems = new ArrayList<>();
    /**
     * Static, so the value is shared by every instance of this adapter. Only its size is read, in
     * hasExactlyCheckedWatchlistRows, which returns false while it is null.
     */
    public static List<String> uncheckedTitles;
    /**
     * Options for the type-37 spinner. While this is null or empty, that spinner gets no adapter
     * at all.
     */
    public ArrayList<SpotifyPlaylistItem> channels;
    /**
     * Source of the type-24 spinner options. When CamItemUtils.hasAnyItems reports nothing,
     * buildPlaylistOptions uses a fixed list instead.
     */
    public ArrayList<Category> categories;

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * Only stores the list and does not notify the adapter, so a type-37 spinner sees the new
     * channels only the next time its row is bound.
     */
    public void setChannels(ArrayList<SpotifyPlaylistItem> channels) {
        this.channels = channels;
    }

    /**
     * Does not set context, settings or purchasePrefs. Those come from the parent view on the
     * first onCreateViewHolder call.
     */
    public PanelSettingsAdapter(List<SettingsItem> items, SettingsItemListener listener, ArrayList<Category> categories, boolean focusPending) {
        this.items = items;
        this.listener = listener;
        this.categories = categories;
        this.focusPending = focusPending;
    }

    /**
     * Turns the codes from getItemViewType into holders: 1000 gives a WhiteFocusItemHolder on the
     * information layout, 1001 gives a GreyFocusItemHolder on the terms layout, and any other code
     * gives a plain SettingsItemHolder. Ordinary rows get their own position as their view type,
     * and RecyclerView pools holders by view type. So a recycled plain holder only comes back for
     * the same position.
     */
    @NonNull
    @Override
    public SettingsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These fields are created here, so context, settings and purchasePrefs stay null until the
        // first holder exists. Every binder and refresh method depends on them.
        context = parent.getContext();
        settings = new AppSettings(context);
        purchasePrefs = new PurchasePrefs(context);
        final int paddingHelp = context.getResources().getDimensionPixelSize(R.dimen.list_item_help_paddings);
        final int marginTopInfo = context.getResources().getDimensionPixelSize(R.dimen.margin_top_Info);
        final int marginTopInfoPaid = context.getResources().getDimensionPixelSize(R.dimen.margin_top_Info_paid);
        final int marginBottomAang = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_when_AANG_Info);
        FrameLayout.LayoutParams layoutParams;
        // Information rows are twice the parent's measured width, minus six help paddings. For
        // example, a parent of 800 px with a 20 px padding gives 1600 - 120 = 1480 px.
        if(viewType == 1000){
           int width = ((parent.getMeasuredWidth() * 2) - context.getResources().getDimensionPixelSize(R.dimen.list_item_help_paddings) * 6);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = CamItemUtils.systemDpToPx(24);
            // Paid users get the separate top margin marginTopInfoPaid. The side and bottom
            // margins are the same on both paths.
            if (purchasePrefs.hasYearlyAccess()){
                layoutParams.setMargins(paddingHelp, marginTopInfoPaid, paddingHelp, marginBottomAang);
            }else{
                layoutParams.setMargins(paddingHelp, marginTopInfo, paddingHelp, marginBottomAang);
            }
            return new WhiteFocusItemHolder(LayoutInflater.from(context)
                    .inflate(R.layout.list_item_information_settings_panel, parent, false), width, layoutParams);
        }else if(viewType == 1001){
            // Terms rows are the parent width minus six recycler paddings. For example, 800 px
            // with a 16 px padding gives 800 - 96 = 704 px.
            int width = parent.getMeasuredWidth() - context.getResources().getDimensionPixelSize(R.dimen.recycler_view_paddings) * 6;
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are fixed dp values converted with CamItemUtils.systemDpToPx. They do
            // not depend on purchase state.
            layoutParams.topMargin = CamItemUtils.systemDpToPx(16);
            layoutParams.leftMargin = CamItemUtils.systemDpToPx(16);
            layoutParams.rightMargin = CamItemUtils.systemDpToPx(16);
            return new GreyFocusItemHolder(LayoutInflater.from(context)
                    .inflate(R.layout.list_item_info_settings_tos, parent, false), width, layoutParams);
        }else {
            return new SettingsItemHolder(LayoutInflater.from(context)
                    .inflate(R.layout.list_item_settings_panel, parent, false));
        }
    }

    /**
     * Information and terms holders only get bindHolderExtras. Plain rows get title, description
     * and icon, then enabled colours, then icon visibility, and finally the widget binder. The
     * click listener and focus listener set here are general defaults. The spinner, radio, switch
     * and seek bar binders that run later replace them on their rows, so any change to these
     * defaults is lost on those rows.
     */
    @Override
    public void onBindViewHolder(final SettingsItemHolder holder, final int position) {
        final SettingsItem item = items.get(position);
        if(holder instanceof WhiteFocusItemHolder || holder instanceof GreyFocusItemHolder){
            bindHolderExtras(holder, item, position);
        }else {
            bindTextItem(holder.titlePreference, holder.descriptionPreference, holder.iconView, item);
            bindItemEnabled(item, holder);
            updateIconVisibility(item, holder.itemView);
        }
        // Default click behaviour: report the row to the listener. bindSpinnerItem always replaces
        // this. Radio and switch binders replace it only for enabled items.
        holder.itemView.setOnClickListener(view -> onItemClick(item, view));
        if(!(holder instanceof WhiteFocusItemHolder || holder instanceof GreyFocusItemHolder)){
            // Pointing the last row's down-focus at itself stops D-pad navigation from leaving the
            // bottom of the list.
            if (position == items.size()-1) {
                // last item
                holder.itemView.setNextFocusDownId(holder.itemView.getId());
            }
            holder.itemView.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(holder, item, view, hasFocus));
        }
        // Types 22, 2, 17, 36 and 44 get 12 dp padding on the left, top and right and no bottom
        // padding. setPadding replaces all four sides, so any bottom padding from the layout is
        // dropped.
        if (item.getType() == 22 || item.getType() == 2 ||
                item.getType() == 17 || item.getType() == 36 ||
                item.getType() == 44) {
            final int left = CamItemUtils.systemDpToPx(12);
            final int top = CamItemUtils.systemDpToPx(12);
            final int right = CamItemUtils.systemDpToPx(12);
            holder.itemView.setPadding(left, top, right, 0);
        }
        // The widget is chosen by the item's view type: 3 is a switch, 1 a checkbox, 5 a spinner, 6
        // a seek bar and 2 a radio. Any other code shows text only.
        if (item.getViewType() == 3) {
            bindSwitchItem(holder.switchView, item, holder.itemView, holder, position);
        } else if (item.getViewType() == 1) {
            bindCheckBox(holder.checkBox, item, holder.itemView, position);
        } else if (item.getViewType() == 5) {
            bindSpinnerItem(holder.spinner, item, holder.itemView);
        } else if (item.getViewType() == 6) {
            bindSeekBarItem(holder.seekBar, holder.seekbarLayout, item, holder.itemView, holder);
        } else if (item.getViewType() == 2) {
            bindRadioItem(holder.radioButton, item, holder.itemView);
        }
        holder.disableFocusNavigation();
    }

    /**
     * Watchlist rows (type 16) use their level as the id, and every other row uses its type. So
     * two rows of the same non-16 type, or two watchlist rows with one level, share an id.
     */
    @Override
    public long getItemId(int position) {
        return getItemIdForPosition(position);
    }

    /**
     * Types 25, 26, 27, 32 and 47 become 1000 and types 45 and 46 become 1001. Every other row
     * returns its own position. For example, a type-45 row at position 3 gives 1001, and a type-0
     * row at position 3 gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        final int viewType;
        switch (items.get(position).getType()){

            case 26:
                viewType = 1000;
                break;
            case 25:
                viewType = 1000;
                break;
            case 32:
                viewType = 1000;
                break;
            case 27:
                viewType = 1000;
                break;
            case 47:
                viewType = 1000;
                break;
            case 45:
               viewType = 1001;
                break;
            case 46:
                viewType = 1001;
                break;
            default:
                viewType = position;
                break;
        }
        return viewType;
    }

    /**
     * The list must be non-null. An empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if (items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Example: a type-16 row with level 2 gives 2, and a type-7 row gives 7.
     */
    public final int getItemIdForPosition(int position) {
        SettingsItem item = items.get(position);
        if(item.getType() == 16){
            return item.getLevel();
        }else{
            return item.getType();
        }
    }

    /**
     * Only reveals the checkbox. It does not set its checked state or a click handler here, so a
     * click on the row still goes through the default onItemClick.
     */
    public final void bindCheckBox(AppCompatCheckBox checkBox, SettingsItem item, View clickView, int position) {
        checkBox.setVisibility(View.VISIBLE);
    }

    /**
     * Type 23 becomes a 0 to 10 audio-mixer bar, and type 44 is handed to bindMinutesSeekBar. For
     * any other type, only the left and right focus ids are set. Pointing left and right focus at
     * the bar itself keeps D-pad left and right on the bar, where they change its progress instead
     * of moving focus away.
     */
    public final void bindSeekBarItem(SeekBar seekBar, LinearLayout seekBarLayout, SettingsItem item, final View clickView, SettingsItemHolder holder) {
        TextView titleView = clickView.findViewById(R.id.title_preference);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBar.setNextFocusRightId(seekBar.getId());
        seekBar.setNextFocusLeftId(seekBar.getId());
        // The margins 42 and 120 are raw pixels, because LayoutParams take px. The paddings
        // elsewhere are converted from dp.
        if (item.getType() == 23){
            lp.leftMargin = 42;
            lp.bottomMargin = 120;
            titleView.setLayoutParams(lp);
            seekBar.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.VISIBLE);
            // A one-element array so the lambdas can capture it. It holds the mixer value read at
            // bind time. onProgressChanged writes settings but not this array, so
            // onBarFocusChanged compares against the bind-time value until the row binds again.
            final int []progress = {settings.getAudioMixer()};
            holder.audioImage.setVisibility(View.VISIBLE);
            holder.musicImage.setVisibility(View.VISIBLE);
            seekBar.setMax(10);
            seekBar.setProgress(progress[0]);
            seekBar.setNextFocusDownId(seekBar.getId());
            // Replaces the default focus listener. Every focus change of the row, gained or lost,
            // calls bindSeekBar, which moves focus into the bar and installs its listeners again.
            clickView.setOnFocusChangeListener((view, hasFocus) -> bindSeekBar(seekBar,progress, view, hasFocus));
        }else if (item.getType() == 44) {
            bindMinutesSeekBar( seekBar, seekBarLayout, item, clickView, holder, lp, titleView);

        }
    }

    /**
     * Fills the options and selects the stored value, and enables the spinner to match the item.
     * Padding is applied only for the types applyItemPadding lists.
     */
    public final void bindSpinnerItem(Spinner spinner, SettingsItem item, View clickView) {
        spinner.setVisibility(View.VISIBLE);
        bindSpinnerOptions(spinner, item);
        spinner.setEnabled(item.isEnabled());
        //subscription check to know if user has paid or has an active promo
        if (!purchasePrefs.hasYearlyAccess() && !purchasePrefs.isPromoActive()) {
            settings.setTimeInterval(5); //set default slide show interval if user is not allowed to change it
        }
        applyItemPadding(item, clickView);

        // Types 18 and 24 stay focusable even when disabled, so the D-pad can still land on them.
        // Other disabled rows lose focus on both the row and the spinner.
        if (item.isEnabled() || item.getType() == 18 || item.getType() == 24) {
            clickView.setFocusable(true);
        } else {
            clickView.setFocusable(false);
            spinner.setFocusable(false);
        }
        // Always replaces the default click listener, even on disabled rows. The listener's
        // bindSpinner decides what happens next.
        clickView.setOnClickListener(view -> onSpinnerClick(item, spinner, view));
    }

    /**
     * Selection works by building a LabeledPair from the stored label and value and asking
     * ArrayAdapter.getPosition for it. So it depends on LabeledPair equality and on the label
     * matching an option exactly. displayValue must not be null, because contains is called on it.
     */
    public final void populateSpinner(Spinner spinner, List<LabeledPair<String,String>> options, String displayValue, String actualValue) {
        ArrayAdapter<LabeledPair<String, String>> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, options);
        adapter.setDropDownViewResource(R.layout.spinner_item_layout);
        spinner.setAdapter(adapter);
        // Any label containing "hour" is mapped to the option text. For example,
        // "24hourTimeFormat" becomes "24 Hours", so the pair ("24 Hours", "24hourTimeFormat")
        // matches the first time-format option.
        String displayLabel = displayValue.contains("hour") ? normalizeTimeLabel(displayValue) : displayValue;
        LabeledPair<String, String> keyPair = new LabeledPair<>(displayLabel, actualValue);
        spinner.setSelection(adapter.getPosition(keyPair));
    }

    /**
     * Only types 36 and 38 show the icon. Every other row sets it to GONE.
     */
    @SuppressLint("ResourceType")
    public final void updateIconVisibility(SettingsItem item, View clickView) {
        ImageView imageView = clickView.findViewById(R.id.iv_icon);
        if(item.getType() == 36 || item.getType() == 38){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the widget and the model flag in step. The switch helpers do the same.
     */
    public final void setRadioChecked(SettingsItem item, RadioButton radioButton) {
        radioButton.setChecked(true);
        item.setChecked(true);
    }

    /**
     * The label comes from substrings of the title, tested in order: "24", then "12", then
     * "Fahrenheit", then "Celsius". Any other title gives an empty label. The checked state comes
     * from stored settings for types 28 to 31, 34 and 35. Any other type keeps whatever checked
     * state the radio already had.
     */
    public final void bindRadioItem(RadioButton radioButton, SettingsItem item, View clickView) {
        radioButton.setVisibility(View.VISIBLE);
        if (item.getTitle().contains("24")) {
            radioButton.setText("24 Hour");
        } else if (item.getTitle().contains("12")) {
            radioButton.setText("12 Hour");
        }else if (item.getTitle().contains("Fahrenheit")) {
            radioButton.setText(" \u00B0F Unit");
        } else if (item.getTitle().contains("Celsius")) {
            radioButton.setText(" \u00B0C Unit");
        } else {
            radioButton.setText("");
        }
        // These three getters must return non-null values, because equals is called on each one
        // below.
        final String timeFormat = settings.getTimeHourFormat();
        final String temperatureFormat = settings.getTemperatureUnit();
        final String cameraView = settings.getCategoryView();

        switch (item.getType()) {
            case 28:
                if (timeFormat.equals("24hourTimeFormat")) {
                    setRadioChecked(item, radioButton);
                } else {
                    setRadioUnchecked(item, radioButton);
                }
                break;
            case 29:
                if (timeFormat.equals("12hourTimeFormat")) {
                    setRadioChecked(item, radioButton);
                } else {
                    setRadioUnchecked(item, radioButton);
                }
                break;
            case 30:
                if (temperatureFormat.equals("\u00B0F")) {
                    setRadioChecked(item, radioButton);
                } else {
                    setRadioUnchecked(item, radioButton);
                }
                break;
            case 31:
                if (temperatureFormat.equals("\u00B0C")) {
                    setRadioChecked(item, radioButton);
                } else {
                    setRadioUnchecked(item, radioButton);
                }
                break;
            case 34:
                if (cameraView.equals("CategoryMapView")) {
                    setRadioChecked(item, radioButton);
                } else {
                    setRadioUnchecked(item, radioButton);
                }
                break;

            case 35:
                if (cameraView.equals("CategoryGridView")) {
                    setRadioChecked(item, radioButton);
                } else {
                    setRadioUnchecked(item, radioButton);
                }
                break;
        }
        // Disabled rows keep the default onItemClick listener, so clicking them still reports the
        // item to the listener.
        if (item.isEnabled()) {
            clickView.setOnClickListener(view -> onRadioClick(radioButton, item, view));
        }
    }

    public final void setRadioUnchecked(SettingsItem item, RadioButton radioButton) {
        radioButton.setChecked(false);
        item.setChecked(false);
    }

    /**
     * Uses the context field, so it only works once onCreateViewHolder has run. That always holds
     * during binding.
     */
    public final void setSwitchOn(SettingsItem item, SwitchCompat switchView) {
        switchView.setChecked(true);
        item.setChecked(true);
        switchView.setText(context.getString(R.string.on));
    }

    /**
     * Works in passes. First, a switch sets the item's checked flag from its stored setting, and
     * the widget mirrors it. Then later switches may override it through setSwitchOn and
     * setSwitchOff. The onSwitchToggled click listener set midway is replaced at the end by
     * onSwitchClick, under the same enabled condition, so enabled switch rows end up with
     * onSwitchClick.
     */
    public final void bindSwitchItem(SwitchCompat switchCompat, final SettingsItem item, final View clickView, SettingsItemHolder holder, int pos) {
        switchCompat.setVisibility(View.VISIBLE);
        clickView.setOnFocusChangeListener((view, hasFocus) -> onTextFocusChanged(item, holder, view, hasFocus));
        // Types 0, 2, 4, 21, 22, 33 and 40 are forced off while hide-everything is set. Type 5
        // mirrors hide-everything itself. Types 1, 3 and 41 ignore it.
        switch (item.getType()) {
            case 0:
                if (settings.isHideEverything()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(settings.isShowCameraName());
                }
                break;
            case 5:
                item.setChecked(settings.isHideEverything());
                break;
            case 1:
                item.setChecked(settings.isShowTicker());
                break;
            case 2:
                if (settings.isHideEverything()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(settings.isShowWeather());
                }
                break;
            case 3:
                item.setChecked(settings.isShowLikes());
                break;
            case 4:
                if (settings.isHideEverything()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(settings.isShowViews());
                }
                break;
            case 21:
                if (settings.isHideEverything()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(settings.isShowLocationName());
                }
                break;
            case 22:
                if (settings.isHideEverything()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(settings.isShowLocalTime());
                }
                break;
            case 33:
                if (settings.isHideEverything()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(settings.isShowAlert());
                }
                break;
            case 48:
                // Type 48 is forced off only when hide-everything is set and a yearly purchase
                // exists. Otherwise it follows its own stored flag.
                if (settings.isHideEverything() && purchasePrefs.isYearlyPurchased()) {
                    item.setChecked(false);
                }  else {
                    item.setChecked(settings.isShowCysaTroLogo());
                }
                break;
            case 40:
                if (settings.isHideEverything()) {
                    item.setChecked(false);
                } else {
                    item.setChecked(settings.isShowSpotAT());
                }
                break;
            case 41:
                item.setChecked(settings.isShowSpotAW());
                break;
        }

        // Read once per bind. The click listener uses the shouldCheck result computed from these
        // values, so the guard reflects the state at the last rebind.
        boolean trendingOn = settings.isTrending();
        boolean featuredOn = settings.isFeatured();
        boolean watchlistOn = settings.isWatchlist();
        switchCompat.setChecked(item.isChecked());
        if (item.isChecked()) {
            switchCompat.setText(context.getString(R.string.on));
        } else {
            switchCompat.setText(context.getString(R.string.off));
        }
        if (item.isEnabled()) {
            clickView.setOnClickListener(view -> onSwitchToggled(switchCompat, item, view));
        }

        // A promotion counts the same as yearly access here, while the type-7 focus check below
        // tests hasYearlyAccess and isYearlyPurchased instead.
        boolean yearlyAccess = purchasePrefs.hasYearlyAccess() || purchasePrefs.isPromoActive();
        final int timeInterval = settings.getTimeInterval();
        final String musicMood = settings.getMusicMood();
        final String hourFormat = settings.getTimeHourFormat();
        final String temperatureFormat = settings.getTemperatureUnit();
        final boolean showMusic = settings.isShowMusic();
        final boolean cameraSound = settings.isCameraAudio();
        // Captured by the onSwitchClick listener. Every click handler calls a refresh method that
        // rebinds all rows, so the value is recomputed after each click.
        boolean shouldCheck = shouldCheck(yearlyAccess, watchlistOn, trendingOn, featuredOn);
        final boolean showSpotifyMusic = settings.isShowSpotMusic();
        final boolean shuffle = settings.isShuffle();

       // Type 6 follows the watchlist flag when access is present. If the flag is off and
       // shouldCheck holds, it is forced off, and otherwise it keeps its first-pass state. Type 16
       // is forced off without access or with the watchlist off. Otherwise it keeps the item's own
       // flag, which updateLinkedItems sets.
       switch (item.getType()) {
            case 6:
                if (yearlyAccess) {
                    if (watchlistOn) {
                        setSwitchOn(item, switchCompat);
                    } else if (shouldCheck){
                        setSwitchOff(item, switchCompat);
                    }
                }else{
                    setSwitchOff(item, switchCompat);
                }
                break;
            case 16:
                if (yearlyAccess) {
                    if (!watchlistOn) {
                        setSwitchOff(item, switchCompat);
                    }
                } else {
                    setSwitchOff(item, switchCompat);
                }
                break;
            case 7:
                // Runs once per true focusPending, because the flag is cleared right after the
                // request.
                if (!purchasePrefs.hasYearlyAccess() && !purchasePrefs.isYearlyPurchased() && focusPending) {
                    clickView.requestFocus();
                    focusPending = false;
                }
                if (trendingOn) {
                    setSwitchOn(item, switchCompat);
                } else if (shouldCheck){
                    setSwitchOff(item, switchCompat);
                }
                break;
            case 19:
                if (featuredOn) {
                    setSwitchOn(item, switchCompat);
                } else if (shouldCheck){
                    setSwitchOff(item, switchCompat);
                }
                break;
       }

       // Types 8, 9, 10, 13 and 14 stand for intervals of 1, 3, 5, 15 and 30 minutes. For example,
       // a stored interval of 15 turns type 13 on and the other four off. A value outside this set
       // leaves all five off.
       switch (item.getType()){
           case 8:
               if (timeInterval == 1) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 9:
               if (timeInterval == 3) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 10:
               if (timeInterval == 5) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 13:
               if (timeInterval == 15) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 14:
               if (timeInterval == 30) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
       }
       // Each of these rows mirrors one stored string or flag. Type 43 is only touched with
       // access. Without access it keeps the state set from item.isChecked above.
       switch (item.getType()){
           case 11:
               if (musicMood.equals("Mood")) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 12:
               if (musicMood.equals("Pop")) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 20:
               if (cameraSound) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 28:
               if (hourFormat.equals("24hourTimeFormat")) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 29:
               if (hourFormat.equals("12hourTimeFormat")) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 30:
               if (temperatureFormat.equals("\u00B0F")) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 31:
               if (temperatureFormat.equals("\u00B0C")) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;

           case 17:
               if (showMusic) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
           case 43:
               if (yearlyAccess){
                   if(shuffle){
                       setSwitchOn(item, switchCompat);
                   }else {
                       setSwitchOff(item, switchCompat);
                   }
               }
               break;
           case 36:
               if (showSpotifyMusic) {
                   setSwitchOn(item, switchCompat);
               } else {
                   setSwitchOff(item, switchCompat);
               }
               break;
       }
        // Replaces the onSwitchToggled listener set earlier, so the watchlist guard in
        // onSwitchClick applies to every enabled switch row.
        if (item.isEnabled()) {
            clickView.setOnClickListener(view -> onSwitchClick(switchCompat, shouldCheck, item, view));
        }
    }

    /**
     * Hides the description when it is null or empty. Nothing in this method sets it visible
     * again.
     */
    public final void bindTextItem(TextView titlePreference, TextView descriptionPreference, ImageView iconView, SettingsItem item) {
        titlePreference.setText(item.getTitle());
        if (item.getDescription() == null) {
            descriptionPreference.setVisibility(View.GONE);
        } else if (item.getDescription().isEmpty()) {
            descriptionPreference.setVisibility(View.GONE);
        }
        descriptionPreference.setText(item.getDescription());
        iconView.setImageDrawable(item.getIcon());

    }

    /**
     * Types 30 and 31 are enabled only while weather is shown. The whole list then rebinds, and
     * bindItemEnabled greys the disabled rows.
     */
    public final void refreshFormatItems() {
        for (SettingsItem panelItem
                : items) {
            if (panelItem.getType() == 30 || panelItem.getType() == 31) {
                panelItem.setEnabled(settings.isShowWeather());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Types 28 and 29 are disabled while hide-everything is set, and otherwise they follow the
     * local-time setting.
     */
    public final void refreshTimeFormatItems() {
        for (SettingsItem panelItem
                : items) {
            if(panelItem.getType() == 29 || panelItem.getType() == 28) {
                if (settings.isHideEverything()) {
                    panelItem.setEnabled(false);
                } else {
                    panelItem.setEnabled(settings.isShowLocalTime());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Type 51 is sort order, 18 is the minutes interval, 24 is the category list, 28 is time
     * format, 30 is temperature unit and 37 is channels. Any other type leaves the spinner without
     * an adapter.
     */
    public final void bindSpinnerOptions(Spinner spinner, SettingsItem item) {
        switch (item.getType()) {
            case 51:
                // The stored value "Chronological Order" is shown under the label "By date added",
                // so the lookup pair matches the second sort option.
                populateSpinner(spinner, buildSortOptions(), settings.getFavoritesOrder().equals("Chronological Order") ? "By date added" : settings.getFavoritesOrder(), settings.getFavoritesOrder());
                break;
            case 18:
                ArrayAdapter<LabeledPair<String, Integer>> slideAdapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, buildMinuteOptions());
                slideAdapter.setDropDownViewResource(R.layout.spinner_item_layout);
                spinner.setAdapter(slideAdapter);
                // The label must match buildMinuteOptions exactly. For example, 1 gives "1 Min"
                // and 15 gives "15 Mins". A stored interval outside 1, 3, 5, 15 and 30 has no
                // matching option.
                String intervalLabel = formatMinutes(settings.getTimeInterval());
                spinner.setSelection(slideAdapter.getPosition(new LabeledPair<>(intervalLabel, settings.getTimeInterval())));
                break;
            case 24:
                populateSpinner(spinner, buildPlaylistOptions(), settings.getMusicName(), settings.getMusicMood());
                break;
            case 28:
                populateSpinner(spinner, buildTimeFormatOptions(), settings.getTimeHourFormat(), settings.getTimeHourFormat());
                break;
            case 30:
                populateSpinner(spinner, buildTemperatureOptions(), settings.getTemperatureUnit(), settings.getTemperatureUnit());
                break;
            case 37:
                // Guards buildChannelOptions, which iterates channels without its own null check.
                if(channels != null && channels.size() > 0) {
                    populateSpinner(spinner, buildChannelOptions(), settings.getSpotifyTrackName(), settings.getSpotifyId());
                }
                break;
        }
    }

    /**
     * The option label is the channel name and the value is the channel id. populateSpinner
     * selects by the stored track name and id.
     */
    public final List<LabeledPair<String, String>> buildChannelOptions() {
        List<LabeledPair<String, String>> options = new ArrayList<>();
        for (SpotifyPlaylistItem channel: channels) {
            options.add(createOption(channel.name, channel.id));
        }
        return options;
    }

    /**
     * With categories present, each one becomes a name and key pair. Otherwise four fixed moods
     * are used, plus one holiday entry added only while the clock is before a fixed
     * epoch-millisecond cutoff.
     */
    public final List<LabeledPair<String, String>> buildPlaylistOptions() {
        List<LabeledPair<String, String>> options = new ArrayList<>();
        if(CamItemUtils.hasAnyItems(categories)){
           for (Category category :this.categories){
               options.add(createOption(category.name, category.key));
           }
        }else{
            options.add(createOption("Pop", "Pop"));
            options.add(createOption("Rock", "Rock"));
            options.add(createOption("Mood", "Mood"));
            options.add(createOption("Meditation", "Meditation"));
            long millis = System.currentTimeMillis();
            if(millis < 1609736400000L){
                options.add(createOption("Holiday Cheer", "holidays"));
            }
        }


        return options;
    }

    /**
     * Label and value are the same, so the stored unit works both as the display value and the
     * actual value in populateSpinner.
     */
    public final List<LabeledPair<String, String>> buildTemperatureOptions() {
        List<LabeledPair<String, String>> options = new ArrayList<>();
        options.add(createOption("\u00B0F", "\u00B0F"));
        options.add(createOption("\u00B0C", "\u00B0C"));
        return options;
    }

    /**
     * These labels are the same strings normalizeTimeLabel returns, which is what lets the stored
     * format find its option.
     */
    public final List<LabeledPair<String, String>> buildTimeFormatOptions() {
        List<LabeledPair<String, String>> options = new ArrayList<>();
        options.add(createOption("24 Hours", "24hourTimeFormat"));
        options.add(createOption("12 Hours", "12hourTimeFormat"));
        return options;
    }

    /**
     * Labels use the same "Min" and "Mins" wording that formatMinutes produces, so each of these
     * five values can be selected.
     */
    public final List<LabeledPair<String, Integer>> buildMinuteOptions() {
        List<LabeledPair<String, Integer>> options = new ArrayList<>();
        options.add(new LabeledPair<>("1 Min", 1));
        options.add(new LabeledPair<>("3 Mins", 3));
        options.add(new LabeledPair<>("5 Mins", 5));
        options.add(new LabeledPair<>("15 Mins", 15));
        options.add(new LabeledPair<>("30 Mins", 30));
        return options;
    }

    /**
     * The second option's label differs from its value. bindSpinnerOptions maps the stored value
     * back to this label.
     */
    public final List<LabeledPair<String, String>> buildSortOptions() {
        List<LabeledPair<String, String>> options = new ArrayList<>();
        options.add(createOption("Alphabetical Order", "Alphabetical Order"));
        options.add(createOption("By date added", "Chronological Order"));
        return options;
    }

    public final LabeledPair<String, String> createOption(String name, String value) {
        return new LabeledPair<>(name, value);
    }

    /**
     * "24" is tested before "12". For example, "12hourTimeFormat" gives "12 Hours", and a string
     * with neither is returned unchanged.
     */
    public final String normalizeTimeLabel(String displayValue) {
        if (displayValue.contains("24")) {
            return "24 Hours";
        } else if (displayValue.contains("12")) {
            return "12 Hours";
        }
        return displayValue;
    }

    /**
     * Only values above 1 use the plural. For example, 1 gives "1 Min", 30 gives "30 Mins", and 0
     * gives "0 Min".
     */
    public final String formatMinutes(int interval) {
        return (interval > 1) ? (interval + " Mins") : (interval + " Min");
    }

    /**
     * On API 26 and later, setMin(1) lets progress equal minutes from 1 to 30. Older versions have
     * no setMin, so progress runs from 0 to 29 and is offset by one. minValue records which case
     * applies so the progress listener can add 1 back. For example, on an older device a stored 15
     * becomes progress 14, and moving to 14 saves 15.
     */
    @SuppressLint("ClickableViewAccessibility")

    public final void bindMinutesSeekBar(SeekBar seekBar, LinearLayout seekBarLayout, SettingsItem item, View clickView, SettingsItemHolder holder, LinearLayout.LayoutParams lp, TextView titleView) {
        lp.bottomMargin = 160;
        titleView.setLayoutParams(lp);
        seekBar.setVisibility(View.VISIBLE);
        seekBarLayout.setVisibility(View.VISIBLE);
        holder.lowestMinInterval.setVisibility(View.VISIBLE);
        holder.highestMinInterval.setVisibility(View.VISIBLE);
        TextView positionText = holder.thumbText;
        boolean minValue;
        final AnimationHelper animationHelper = new AnimationHelper();
        // Starts invisible. The first progress change shows it and starts the delayed hide.
        positionText.setVisibility(View.INVISIBLE);
        // This initial text has a " minutes" suffix. Progress changes replace it with the bare
        // number.
        positionText.setText(settings.getTimeInterval() + " minutes");
        seekBar.setKeyProgressIncrement(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.setMin(1);
            seekBar.setMax(30);
            seekBar.setProgress(settings.getTimeInterval());
            minValue = true;
        } else {
            seekBar.setMax(29);
            seekBar.setProgress(settings.getTimeInterval() - 1);
            minValue = false;
        }
        clickView.setOnFocusChangeListener((view, hasFocus) -> bindPositionSeekBar(seekBar, item, minValue, positionText, holder, animationHelper, view, hasFocus));
    }

    /**
     * Types 28, 30, 24, 37 and 39 hide the title and get large right padding: 450 dp for 28, 440
     * dp for 24, 400 dp for 37 and 39, and 490 dp for the rest, which here means 30. The top
     * padding is set to zero.
     */
    public final void applyItemPadding(SettingsItem item, View clickView) {
        if (item.getType() == 28  || item.getType() == 30 || item.getType() == 24
                || item.getType() == 37 || item.getType() == 39) {
            TextView titleView = clickView.findViewById(R.id.title_preference);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 42;
            titleView.setLayoutParams(lp);
            titleView.setVisibility(View.GONE);
            final int padLeft = CamItemUtils.systemDpToPx(12);
            final int defaultRight = CamItemUtils.systemDpToPx(490);
            final int bottom = CamItemUtils.systemDpToPx(12);
            final int padRight = item.getType() == 28 ? CamItemUtils.systemDpToPx(450)
                    : item.getType() == 24 ? CamItemUtils.systemDpToPx(440)
                    : item.getType() == 37 || item.getType() == 39  ? CamItemUtils.systemDpToPx(400)
                    : defaultRight;
            clickView.setPadding(padLeft, 0, padRight, bottom);
        }
    }

    /**
     * Flips the radio and reports the item in both cases. The two refreshes rebind the list, so
     * the state shown afterward is read again from settings by bindRadioItem.
     */
    private void onRadioClick(RadioButton radioButton, SettingsItem item, View view) {
        if (radioButton.isChecked()) {
            setRadioUnchecked(item, radioButton);
            listener.onItemSelected(item);
        } else {
            setRadioChecked(item, radioButton);
            listener.onItemSelected(item);
        }
        refreshTimeFormatItems();
        refreshFormatItems();
    }
    /**
     * Losing focus calls onToggle(true). Gaining focus calls onToggle(false) only when the
     * bind-time mixer value is at an end, 0 or 10 or more. For example, 5 on focus gain calls
     * nothing.
     */
    private void onBarFocusChanged(int []progress, View view, boolean hasFocus) {
        if (!hasFocus) {
            listener.onToggle(true);
        }
        if (hasFocus && (progress[0] >= 10 || progress[0] == 0)) {
            listener.onToggle(false);
        }
        Log.e("FB", "" + hasFocus);
    }

    /**
     * Runs on every focus change of the row, gained or lost. Each time it moves focus into the bar
     * and installs fresh listeners, replacing the previous ones.
     */
    private void bindSeekBar(SeekBar seekBar, int []progress, View view, boolean hasFocus){
        seekBar.requestFocus();
        seekBar.setOnFocusChangeListener((barView, barHasFocus) -> onBarFocusChanged(progress, barView, barHasFocus));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Each step is saved right away and followed by onRefresh, so the mix changes
                // while the bar moves, not when it is released.
                settings.setAudioMixer(position);
                listener.onRefresh();
                // Positions 2 to 8 do nothing more. Positions 0, 1, 9 and 10 call onToggle(false).
                if (position > 1 && position < 9) {
                } else {
                    listener.onToggle(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("SB track", "Tracking Started");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("SB track", "Tracking Stopped");
            }
        });
    }

    /**
     * No local state changes. The listener gets both the item and the spinner.
     */
    private void onSpinnerClick(SettingsItem item, Spinner spinner, View view) {
        listener.bindSpinner(item, spinner);
    }

    /**
     * Switching on is never blocked. Switching off may be refused by the watchlist guard. After
     * the click, four refresh methods each call notifyDataSetChanged, so the whole list rebinds
     * several times. A type-6 click also copies the watchlist setting onto every type-16 row.
     */
    private void onSwitchClick(SwitchCompat switchView, boolean shouldCheck, SettingsItem item, View view) {
        if (switchView.isChecked()) {
            // Refuses to switch off a trending, featured or watchlist source when shouldCheck
            // reports it as the last one on. For type 16 hasExactlyCheckedWatchlistRows must also hold. The
            // switch stays on, the listener is not told, and only the toast shows.
            if (shouldCheck &&
                    (item.getType() == 7 ||
                            item.getType() == 19 ||
                            item.getType() == 6 ||
                            (item.getType() == 16 && hasExactlyCheckedWatchlistRows(1)))) {
                // Empties the rows gathered by hasExactlyCheckedWatchlistRows so the next count starts from
                // zero.
                pendingItems.removeAll(pendingItems);
                Toast.makeText(context, "You must have at least one item enabled in your watchlist", Toast.LENGTH_SHORT).show();
            } else {
                // On this path, pendingItems holds entries only when a type-16 row ran
                // hasExactlyCheckedWatchlistRows and got false. This clears them.
                pendingItems.removeAll(pendingItems);
                setSwitchOff(item, switchView);
                listener.onItemSelected(item);
            }
        } else {
            // Turning a switch on skips the shouldCheck guard completely.
            setSwitchOn(item, switchView);
            listener.onItemSelected(item);
        }
        updateSecondaryItems();
        refreshDurationItems();
        refreshTimeFormatItems();
        refreshFormatItems();
        if (item.getType() == 6){
            updateLinkedItems();
        }
    }

    /**
     * Used only by switch rows, replacing onItemFocusChanged. So switch rows call onToggle(true)
     * when they lose focus and never call onToggle(false) when they gain it.
     */
    private void onTextFocusChanged(SettingsItem item, SettingsItemHolder holder, View view, boolean hasFocus) {
        if(!hasFocus){
            listener.onToggle(true);
            if (item.isEnabled()) {
                holder.titlePreference.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.titlePreference.setTextColor(context.getResources().getColor(R.color.generic_disabled_color));
            }
        }else{
            holder.titlePreference.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * A plain flip with no watchlist guard. bindSwitchItem installs it and then replaces it with
     * onSwitchClick under the same enabled condition.
     */
    private void onSwitchToggled(SwitchCompat switchView, SettingsItem item, View view) {
        if (switchView.isChecked()) {
            setSwitchOff(item, switchView);
            listener.onItemSelected(item);
        } else {
            setSwitchOn(item, switchView);
            listener.onItemSelected(item);
        }
    }

    /**
     * Called on every focus change of the minutes row. Disabled rows do not pull focus into the
     * bar, but both listeners are still installed. Progress is saved as minutes right away, and
     * the label moves to the thumb position.
     */
    private void bindPositionSeekBar(SeekBar seekBar, SettingsItem item, boolean minValue, TextView positionText, SettingsItemHolder holder, AnimationHelper animationHelper, View view, boolean hasFocus) {
        seekBar.setKeyProgressIncrement(1);
        if (item.isEnabled()) {
            seekBar.requestFocus();
        }
        seekBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    listener.onToggle(true);
                }
                // Reads the stored interval instead of the bar. Since progress changes save at
                // once, this reflects the latest move. 1 or 30 or more calls onToggle(false).
                if (hasFocus && (settings.getTimeInterval() >= 30 || settings.getTimeInterval() == 1)) {
                    listener.onToggle(false);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                // Undoes the older-device offset. For example, progress 0 becomes 1 minute and
                // progress 29 becomes 30.
                if(!minValue){
                    position++;
                }
                String timeInterval = Integer.toString(position);

                settings.setTimeInterval(position);
                positionText.setText(timeInterval);

                // Passes the zero-based offset, minutes minus one, to
                // CamItemUtils.thumbPositionFor, along with which progress range is in use.
                float newPos = CamItemUtils.thumbPositionFor(minValue, seekBar, position - 1);
                Log.e("posText", "" + newPos);
                holder.thumbText.setX(newPos);
                // Only the first move after the label is hidden starts a new 5000 ms
                // hideAfterDelay. Later moves keep it visible without starting another one.
                if (holder.thumbText.getVisibility()==View.INVISIBLE) {
                    holder.thumbText.setVisibility(View.VISIBLE);
                    animationHelper.hideAfterDelay(holder.thumbText, 5000L);
                }

                // Positions 2 to 28 do nothing. For example, 29 or 1 calls onToggle(false).
                if (position > 1 && position < 29) {
                } else {
                    listener.onToggle(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("SB track", "Tracking Started");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("SB track", "Tracking Stopped");
            }
        });
    }

    /**
     * The default click target for every row that no binder replaces.
     */
    private void onItemClick(SettingsItem item, View view) {
        listener.onItemSelected(item);
    }

    /**
     * Gaining focus always calls onToggle(false) and whitens the title. Losing focus only restores
     * the colour that matches the enabled state. It does not call onToggle(true), unlike
     * onTextFocusChanged.
     */
    private void onItemFocusChanged(SettingsItemHolder holder, SettingsItem item, View view, boolean hasFocus) {
        if(hasFocus){
           listener.onToggle(false);
            holder.titlePreference.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            if (item.isEnabled()) {
                holder.titlePreference.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.titlePreference.setTextColor(context.getResources().getColor(R.color.generic_disabled_color));
            }
        }
    }

    /**
     * Enables type 37 only while the stored music-source flag is on, then rebinds the list.
     */
    public final void updateSecondaryItems() {
        for (SettingsItem panelItem
                : items) {
            if (panelItem.getType() == 37) {
                panelItem.setEnabled(settings.isShowSpotMusic());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Types 11, 12 and 24 follow the show-music flag. Type 23 stays enabled if either music or
     * camera audio is on.
     */
    public final void refreshDurationItems() {
        for (SettingsItem panelItem
                : items) {
            if (panelItem.getType() == 12 || panelItem.getType() == 11) {
                panelItem.setEnabled(settings.isShowMusic());
            } else if (panelItem.getType() == 24) {
                panelItem.setEnabled(settings.isShowMusic());
            }else if (panelItem.getType() == 23){
                // For example, music off with camera audio on keeps the mixer row enabled.
                panelItem.setEnabled(settings.isShowMusic() || settings.isCameraAudio());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stops at the first type-16 row. shouldCheck uses this to skip its fallback with access.
     */
    public final boolean hasWatchlistItem() {
        for (SettingsItem panelItem
                : items) {
            if (panelItem.getType() == 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Feeds the "at least one enabled" guard in onSwitchClick. With access, it is true when
     * exactly one of watchlist, trending and featured is on. Otherwise it is true when exactly one
     * of trending and featured is on, except that with access this fallback is skipped if any
     * watchlist row exists. Examples: access, watchlist and trending on, featured off and no
     * watchlist rows gives true; the same with watchlist rows gives false; without access the
     * watchlist flag is ignored.
     */
    public final boolean shouldCheck(boolean yearlyAccess, boolean watchlistOn, boolean trendingOn, boolean featuredOn) {
        boolean check = false;
        if (yearlyAccess) {
            if ((watchlistOn && !trendingOn && !featuredOn) ||
                    (trendingOn && !watchlistOn && !featuredOn) ||
                    (featuredOn && !watchlistOn && !trendingOn)) {
                check = true;
            } else if (hasWatchlistItem()) {
            } else if (!trendingOn && featuredOn || trendingOn && !featuredOn) {
                check = true;
            }
        } else if (!trendingOn && featuredOn || trendingOn && !featuredOn) {
            check = true;
        }
        return check;
    }

    /**
     * Writes the static field, so every adapter instance sees the new list.
     */
    public void setUncheckedTitles(List<String> uncheckedTitles) {
        PanelSettingsAdapter.uncheckedTitles = uncheckedTitles;
    }

    /**
     * True when exactly count watchlist rows are left checked: the unchecked titles and count add
     * up to the rows. Appends every type-16 row to pendingItems before counting, so pendingItems
     * must be empty on entry or rows are counted twice. onSwitchClick empties it on both paths.
     * Example: 4 watchlist rows, 3 unchecked titles and count 1 give 3 + 1 == 4, so the result is
     * true.
     */
    public final boolean hasExactlyCheckedWatchlistRows(int count) {
        boolean matches = false;
        collectWatchlistItems();
        // pendingItems is final and never null. Only uncheckedTitles can make this check fail.
        if(pendingItems != null && uncheckedTitles != null) {
            if (uncheckedTitles.size() + count == pendingItems.size()) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * Appends without clearing first. A second call before onSwitchClick empties the list adds
     * each watchlist row again.
     */
    public final void collectWatchlistItems(){
        for (SettingsItem panelItem
                : items) {
            if (panelItem.getType() == 16) {
                pendingItems.add(panelItem);
            }
        }
    }

    /**
     * A disabled bar and its two icons get the disabled colour through a MULTIPLY filter. For the
     * enabled state, white is used: multiplying by white leaves every colour unchanged.
     */
    public final void setSeekBarEnabled(SettingsItem item, SettingsItemHolder holder, boolean enabled) {
        Context context = holder.itemView.getContext();
        holder.seekBar.setEnabled(enabled);
        holder.musicImage.setEnabled(enabled);
        holder.audioImage.setEnabled(enabled);
        if (!enabled) {
            holder.seekBar.getProgressDrawable().setColorFilter(context.getResources()
                              .getColor(R.color.generic_disabled_color), PorterDuff.Mode.MULTIPLY);
            holder.musicImage.setColorFilter(context.getResources().getColor(R.color.generic_disabled_color));
            holder.audioImage.setColorFilter(context.getResources().getColor(R.color.generic_disabled_color));
        } else {
            holder.seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            holder.musicImage.setColorFilter(Color.WHITE);
            holder.audioImage.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Same pattern as setSeekBarEnabled, for the minute-range labels. It takes the colour from the
     * adapter's context field instead of the holder's.
     */
    public final void setSeekBarTextEnabled(SettingsItem item, SettingsItemHolder holder, boolean enabled) {
        int color = context.getResources().getColor(R.color.generic_disabled_color);
        holder.seekBar.setEnabled(enabled);
        holder.lowestMinInterval.setEnabled(enabled);
        holder.highestMinInterval.setEnabled(enabled);
        if (!enabled) {
            holder.seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            holder.lowestMinInterval.setTextColor(color);
            holder.highestMinInterval.setTextColor(color);
        } else {
            holder.seekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            holder.lowestMinInterval.setTextColor(Color.WHITE);
            holder.highestMinInterval.setTextColor(Color.WHITE);
        }


    }

    /**
     * Copies the stored watchlist flag onto every type-16 row. bindSwitchItem then keeps that flag
     * unless it forces the row off.
     */
    public final void updateLinkedItems() {
        for (SettingsItem panelItem
                : items) {
            if (panelItem.getType() == 16) {
                panelItem.setChecked(settings.isWatchlist());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Needs the context field for the "off" string, the same as setSwitchOn.
     */
    public final void setSwitchOff(SettingsItem item, SwitchCompat switchView) {
        switchView.setChecked(false);
        item.setChecked(false);
        switchView.setText(context.getString(R.string.off));
    }

    /**
     * Runs before the widget binders and changes switchView on every plain row, shown or not. It
     * also greys or whitens the seek bar parts for types 23 and 44. Disabled titles get the
     * disabled colour, and enabled ones get white.
     */
    public final void bindItemEnabled(SettingsItem item, SettingsItemHolder holder) {
        if (!item.isEnabled()) {
            holder.switchView.setEnabled(false);
            holder.switchView.setClickable(false);
            holder.titlePreference.setEnabled(false);
            holder.titlePreference.setTextColor(holder.titlePreference.getContext().getResources().getColor(R.color.generic_disabled_color));
            if (item.getType() == 23) {
                setSeekBarEnabled(item, holder, false);
            }
            if (item.getType() == 44){
                setSeekBarTextEnabled(item, holder, false);
            }
        } else {
            holder.switchView.setClickable(true);
            holder.switchView.setEnabled(true);
            holder.titlePreference.setEnabled(true);
            holder.titlePreference.setTextColor(Color.WHITE);
            if (item.getType() == 23){
                setSeekBarEnabled(item, holder, true);
            }
            if (item.getType() == 44){
                setSeekBarTextEnabled(item, holder, true);
            }
        }
    }

    /**
     * Information and terms holders show a divider from the middle index onward, using integer
     * division. For example, 7 rows gives (7 - 1) / 2 = 3, so positions 3 to 6 show it. A terms
     * holder in the last position also gets start gravity.
     */
    public final void bindHolderExtras(RecyclerView.ViewHolder holder, SettingsItem item, int position) {
        if(holder instanceof WhiteFocusItemHolder){
            WhiteFocusItemHolder h = (WhiteFocusItemHolder) holder;
            h.bind(item);
            if(position >= (getItemCount() - 1)/2 ){
               h.showDivider();
            }
        }else if(holder instanceof GreyFocusItemHolder){
            GreyFocusItemHolder h = (GreyFocusItemHolder) holder;
            h.bind(item);
            if(position >= (getItemCount() - 1)/2 ){
                h.showDivider();
            }
            // Only the terms holder checks for the last position. Information holders ignore it.
            if (position == getItemCount() - 1)
                h.setInfoGravityStart();
        }
    }
}
