/*
 * Base holder for a settings row. Its constructor looks up by id every control a settings row may
 * contain and keeps each one in a public field for subclasses and adapters. findViewById returns
 * null for an id that is not in the inflated layout, so fields for controls the row lacks stay
 * null. It also offers a way to keep left and right focus moves from leaving the row.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;

public class SettingsItemHolder extends RecyclerView.ViewHolder {
    public TextView titlePreference;
    public TextView descriptionPreference;
    public ImageView iconView;
    public SwitchCompat switchView;
    public AppCompatCheckBox checkBox;
    public Spinner spinner;
    public SeekBar seekBar;
    public ImageView audioImage;
    public ImageView musicImage;
    public RadioButton radioButton;
    public LinearLayout seekbarLayout;
    public TextView lowestMinInterval;
    public TextView highestMinInterval;
    public TextView thumbText;
    public ImageView thumbTriangle;



    @SuppressLint("ResourceAsColor")
    public SettingsItemHolder(View view) {
        super(view);
        titlePreference = (TextView) view.findViewById(R.id.title_preference);
        descriptionPreference = (TextView) view.findViewById(R.id.description_preference);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        this.switchView = (SwitchCompat) view.findViewById(R.id.switch1);
        this.checkBox = (AppCompatCheckBox) view.findViewById(R.id.settings_checkbox);
        this.spinner = (Spinner) view.findViewById(R.id.settings_spinner);
        this.seekBar = (SeekBar) view.findViewById(R.id.settings_seekbar);
        this.audioImage = (ImageView) view.findViewById(R.id.audio_img);
        this.musicImage = (ImageView) view.findViewById(R.id.music_img);
        this.radioButton = (RadioButton) view.findViewById(R.id.settings_radiobtn);
        this.seekbarLayout = (LinearLayout) view.findViewById(R.id.seekbar_layout);
        this.lowestMinInterval = (TextView) view.findViewById(R.id.lowest_min_interval);
        this.highestMinInterval = (TextView) view.findViewById(R.id.highest_min_interval);
        this.thumbText = (TextView) view.findViewById(R.id.thumb_txt);
        this.thumbTriangle = (ImageView) view.findViewById(R.id.thumb_txt_triangle);
        // If the switch is absent, its call throws and the exception is printed. The checkbox
        // highlight is then skipped as well, because it comes later in the same try.
        try {
            this.switchView.setHighlightColor(view.getResources().getColor(R.color.colorAccent));
            this.checkBox.setHighlightColor(view.getResources().getColor(R.color.colorAccent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Points left and right focus at the row itself, so D-pad left and right keep focus on it. If
     * the row has no id, View.NO_ID is passed and the default focus search applies.
     */
    public void disableFocusNavigation(){
        this.itemView.setNextFocusRightId(this.itemView.getId());
        this.itemView.setNextFocusLeftId(this.itemView.getId());
    }
}
