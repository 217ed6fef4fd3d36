/*
 * Dialog that shows a title and a description. When no layout id is given, it uses
 * custom_dialog_back, whose remote button dismisses the dialog and opens FAQActivity at the remote
 * guide. The Builder collects the context, title, description and layout id and passes them to the
 * constructor. onCreate then sets the layout, binds the two text views, fills them and attaches
 * the click listener, in that order.
 */
package app.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysatro.earthcamtv.androie.R;
import com.cysatro.earthcamtv.faq.FAQActivity;

public final class RemoteGuideDialog extends Dialog implements View.OnClickListener {

    public String title;
    public String description;
    public Integer layoutResId;
    public TextView descriptionView;
    public TextView titleView;
    public Button remoteButton;

    public RemoteGuideDialog(Context context, Integer layoutResId, String description, String title, DialogCallback callback) {
        super(context);
        this.title = title;
        this.description = description;
        this.layoutResId = layoutResId;
    }

    /**
     * Must run after setContentView in onCreate, since findViewById searches that content; both
     * ids must exist in whichever layout is used.
     */
    public final void bindViews() {
        this.descriptionView = this.findViewById(R.id.description_tv);
        this.titleView = this.findViewById(R.id.custom_dialog_title_tv);
    }

    public final void populateViews() {
        TextView descriptionText = this.descriptionView;
        // Used without a null check, so a custom layout that lacks either id fails here.
        descriptionText.setText(this.description);
        TextView title = this.titleView;
        title.setText(this.title);

        // Only the default layout assigns remoteButton, so with a custom layout the button text
        // and its listener are both skipped.
        if (this.remoteButton != null) {
            this.remoteButton.setText(this.getContext().getString(R.string.neutral_custom_dialog_button));
        }
    }

    public final void setRemoteClickListener() {
        Button remote = this.remoteButton;
        if (remote != null) {
            remote.setOnClickListener(this);
        }
    }

    public final void openRemoteGuide(Context context) {
        // Dismissed before starting the activity, so the dialog is not left open behind it.
        this.dismiss();
        Intent intent = new Intent(context, FAQActivity.class);
        intent.putExtra("informationSettingsKey", "remoteGuide");
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the remote button is handled; clicks from any other view do nothing.
        if (view.getId() == R.id.remote_btn) {
            Context context = this.getContext();
            this.openRemoteGuide(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null id selects the default layout, the only path that looks up remote_btn.
        if (this.layoutResId == null) {
            this.setContentView(R.layout.custom_dialog_back);
            this.remoteButton = this.findViewById(R.id.remote_btn);
        } else {
            Integer layout = this.layoutResId;
            this.setContentView(layout.intValue());
        }

        this.bindViews();
        this.populateViews();
        this.setRemoteClickListener();
        Window window = this.getWindow();
        // A transparent window background, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Fields left unset stay null and reach the constructor as they are; requireContext returns
     * the context without checking it.
     */
    public static final class Builder {
        public Context context;
        public String title;
        public String description;
        public Integer layoutResId;
        /**
         * No builder method sets this; it changes only when the public field is assigned directly.
         */
        public DialogCallback listener;

        public final Context requireContext() {
            return this.context;
        }

        public final Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Boxed into an Integer, so once this is called, onCreate uses the given layout instead of
         * the default one.
         */
        public final Builder setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public final Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public final RemoteGuideDialog build() {
            return new RemoteGuideDialog(this.requireContext(), this.layoutResId, this.description, this.title, this.listener);
        }

    }

}
