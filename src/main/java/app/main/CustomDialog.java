package app.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.faq.FAQActivity;

/**
 * Layout defaults to custom_dialog_back. A button with no text is hidden, and clicks go to
 * customInterface.
 */
public final class CustomDialog extends Dialog implements View.OnClickListener {

    public static final Companion Companion = new Companion();
    public String title;
    public String noButtonText;
    public String yesButtonText;
    public String description;
    public DialogCallback customInterface;
    public Integer layoutResId;
    public TextView descriptionView;
    public TextView titleView;
    public Button yesButton;
    public Button noButton;
    public Button remoteButton;

    /**
     * customInterface must be set through setCustomInterface before a yes or no click, because
     * onClick calls it without a null check.
     */
    public CustomDialog(Context context, Integer layoutResId, String description, String title, String noButtonText, String yesButtonText, DialogCallback callback) {
        super(context);
        this.title = title;
        this.noButtonText = noButtonText;
        this.yesButtonText = yesButtonText;
        this.description = description;
        this.layoutResId = layoutResId;
    }

    public final DialogCallback getCustomInterface() {
        return this.customInterface;
    }

    /**
     * Bind all views to the dialog
     */
    public final void bindViews() {
        // Runs after setContentView. The layout must contain these ids, or the fields stay null
        // and populateViews throws.
        this.descriptionView = findViewById(R.id.description_tv);
        this.titleView = findViewById(R.id.custom_dialog_title_tv);
        this.yesButton = findViewById(R.id.yes_btn);
        this.noButton = findViewById(R.id.no_btn);

    }

    /**
     * Populate the title, description, yes button and no button
     */
    public final void populateViews() {

        TextView desc = this.descriptionView;
        desc.setText(this.description);

        TextView title = this.titleView;
        title.setText(this.title);

        Button yes = this.yesButton;
        // Null or empty text hides the button instead of showing it blank.
        if (this.yesButtonText != null && !this.yesButtonText.isEmpty()) {
            yes.setText(this.yesButtonText);
        } else {
            yes.setVisibility(View.GONE);
        }

        Button no = this.noButton;
        if (this.noButtonText != null && !this.noButtonText.isEmpty()) {
            no.setText(this.noButtonText);
        } else {
            no.setVisibility(View.GONE);
        }

        // Only the default layout sets remoteButton. With a custom layout it stays null and is
        // skipped.
        Button remoteGuide = this.remoteButton;
        if (remoteGuide != null) {
            remoteGuide.setText(this.getContext().getString(R.string.neutral_custom_dialog_button));
        }

    }

    public final void setCustomInterface(DialogCallback customInterface) {
        this.customInterface = customInterface;
    }

    /**
     * Updates focus button based on which button is passed in
     */
    public final void focusButton(int which) {

        // Buttons exist only after onCreate. Any value other than -2 or -1 leaves focus unchanged.
        switch (which) {
            //BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEGATIVE:
                this.noButton.requestFocus();
                return;
            //BUTTON_POSITIVE:
            case DialogInterface.BUTTON_POSITIVE:
                this.yesButton.requestFocus();
                return;

            default:
        }
    }

    /**
     * Set an onclick listener for each of the buttons - We are going to handle click events for
     * this dialog
     */
    public final void setClickListeners() {

        this.yesButton.setOnClickListener(this);
        this.noButton.setOnClickListener(this);

        Button remoteGuide = this.remoteButton;
        if (remoteGuide != null) {
            remoteGuide.setOnClickListener(this);
        }

    }

    public final void setNoButtonText(String noButtonText) {
        this.noButtonText = noButtonText;
    }

    /**
     * Goes to the Remote Guide
     */
    public final void openRemoteGuide(Context context) {

        // Dismissed before the FAQ screen starts. FAQActivity receives informationSettingsKey set
        // to remoteGuide.
        this.dismiss();
        Intent intent = new Intent(context, FAQActivity.class);
        intent.putExtra("informationSettingsKey", "remoteGuide");
        context.startActivity(intent);
    }

    /**
     * Delegate to the interface based upon which button was clicked
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.no_btn) {
            this.getCustomInterface().onNoClicked();
        } else if (id == R.id.remote_btn) {
            Context context = this.getContext();
            this.openRemoteGuide(context);
        } else if (id == R.id.yes_btn) {
            this.getCustomInterface().onYesClicked();
        }
    }

    /**
     * Build the dialog and set UI attributes for click listener
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android enforces by throwing.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Integer layout = this.layoutResId;
        // A null layout id selects the default layout, the only one whose remote button is wired.
        if (layout == null) {

            this.setContentView(R.layout.custom_dialog_back);
            this.remoteButton = this.findViewById(R.id.remote_btn);

        } else {
            this.setContentView(layout.intValue());
        }

        // Order matters: populating and adding listeners both read the fields that bindViews sets.
        this.bindViews();
        this.populateViews();
        this.setClickListeners();
    }

    public static final class Builder {
        public Context context;
        public String title;
        public String yesButtonText;
        public String noButtonText;
        public String description;
        public Integer layoutResId;
        public DialogCallback listener;

        /**
         * Requires a context during building process
         */
        public final Context requireContext() {
            // Returns the context as stored, which is null if setContext was never called.
            return this.context;
        }

        /**
         * Used when building dialog - set context to current context
         */
        public final Builder setContext(Context context) {

            this.context = context;
            return this;
        }

        /**
         * Used when building dialog - sets the text of the dialog's title view
         */
        public final Builder setTitle(String title) {

            this.title = title;
            return this;
        }

        /**
         * Used when building dialog - sets layout
         *
         * @param layoutId - use R.layout to pass in id of layout
         */
        public final Builder setLayoutResId(int layoutId) {

            // Boxed, so the id stays null until this is called, and null means the default layout.
            this.layoutResId = layoutId;
            return this;
        }

        /**
         * Used when building dialog - sets the text of the dialog's yes button
         */
        public final Builder setYesButtonText(String yesButtonText) {

            this.yesButtonText = yesButtonText;
            return this;
        }

        /**
         * Used when building dialog - sets the text of the dialog's no button
         */
        public final Builder setNoButtonText(String noButtonText) {

            this.noButtonText = noButtonText;
            return this;
        }

        /**
         * Used when building dialog - sets the text of the dialog's description view
         */
        public final Builder setDescription(String description) {

            this.description = description;
            return this;
        }

        /**
         * Constructs a dialog instance with provided configuration
         */
        public final CustomDialog build() {

            return new CustomDialog(this.requireContext(), this.layoutResId, this.description, this.title, this.noButtonText, this.yesButtonText, this.listener);
        }
    }

    public static final class Companion {
        public Companion() {
        }


    }
}
