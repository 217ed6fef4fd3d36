/*
 * Leanback row header presenter that inflates icon_header_item and styles each header by the type
 * of its HeaderItem. Icon headers show the icon, the divider and a top margin. Category headers
 * hide both and get a larger start margin. Any other header hides both and gets the top margin.
 * The presenter also records an unselected alpha and text color, and fades each header between
 * that alpha and full opacity by a selection fraction. The fraction is held on the presenter, so
 * it is shared by every header it binds.
 */
package app.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.RowHeaderPresenter;

import app.support.CamItemUtils;
import browse.IconHeaderItem;
import browse.CategoryHeaderItem;
import com.cysatro.earthcamtv.androie.R;

public class IconHeaderPresenter  extends RowHeaderPresenter {

    public final boolean focusable;
    /**
     * One value for all view holders, so the last setSelectionFraction call sets the value that
     * the next applyAlpha uses on any header.
     */
    public float selectionFraction;
    public float unselectedAlpha;
    public int unselectedTextColor;

    public IconHeaderPresenter() {
        this.focusable = true;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        View itemView = vh.view;
        ImageView icon = itemView.findViewById(R.id.header_icon);
        TextView label = itemView.findViewById(R.id.header_label);
        View divider = itemView.findViewById(R.id.divider);
        LinearLayout headerLayout = itemView.findViewById(R.id.header_layout);

        // remember the unselected style
        saveHeaderStyle(label, itemView);

        //sometimes we get a regular HeaderItem here. That does not have the icon, so
        //we need to protect against it.
        HeaderItem headerItem = ((ListRow) item).getHeaderItem();
        // A recycled row may still have a category header's hidden icon and larger start margin.
        icon.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams()).setMarginStart(0);
        if (headerItem instanceof IconHeaderItem) {

            IconHeaderItem iconHeader = (IconHeaderItem) headerItem;
            // The icon id is a drawable resource id, and -1 leaves the icon untouched.
            int iconRes = iconHeader.getIconRes();
            if (iconRes != -1) {
                try {
                    // Loaded with a null theme, so theme attributes in the drawable are not
                    // resolved; a large drawable can throw OutOfMemoryError.
                    Drawable iconDraw = itemView.getResources().getDrawable(iconRes, null);
                    icon.setImageDrawable(iconDraw);
                }
                catch (OutOfMemoryError oome) {
                    // The error is logged to Crashlytics and binding continues, with the ImageView
                    // keeping whatever drawable it already had.
                    String message = oome.getMessage();

                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(message);
                    oome.printStackTrace();
                }
            }

            // Set visible here because the other two branches hide it, and a recycled view may
            // arrive hidden.
            divider.setVisibility(View.VISIBLE);
            label.setText(iconHeader.getName());

            // up the header margin a little bit.
            applyHeaderMargin(itemView);
        }
        // Category headers get a larger start margin
        else if (headerItem instanceof CategoryHeaderItem) {
            // Unlike the other branches, this one does not call applyHeaderMargin.
            applyStartMargin(headerLayout);
            icon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            label.setText(headerItem.getName());
        }
        else {
            // up the header margin a little bit
            applyHeaderMargin(itemView);
            icon.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            label.setText(headerItem.getName());
        }
    }

    /**
     * The cast requires the item view's params to be FrameLayout.LayoutParams, or it throws
     * ClassCastException.
     */
    public final void applyHeaderMargin(View itemView) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)itemView.getLayoutParams();
        params.topMargin = CamItemUtils.systemDpToPx(16);
        itemView.setLayoutParams(params);
    }

    /*
     * Adjust start margin
     */
    public final void applyStartMargin(LinearLayout headerLayout) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
        // 86 is used directly as pixels, unlike the 16 in applyHeaderMargin, which goes through
        // systemDpToPx first.
        params.setMarginStart(86);
        headerLayout.setLayoutParams(params);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {
        // A fraction of 0 returns the view to the unselected alpha, so a reused view does not keep
        // a selected look.
        setSelectionFraction(vh, 0.0F);
    }

    public void saveHeaderStyle(TextView label, View itemView) {
        if (label != null)
            this.unselectedTextColor = label.getCurrentTextColor();

        // With base and pbase both 1, getFraction returns the resource fraction unchanged, whether
        // it is written as x% or x%p.
        this.unselectedAlpha = itemView.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own root params are dropped, and the view gets its params
        // from the container it is added to.
        View view = inflater.inflate(R.layout.icon_header_item, null);
        RowHeaderPresenter.ViewHolder result = new RowHeaderPresenter.ViewHolder(view);
        // Starts each new header at select level 0, the unselected state.
        setSelectLevel(result, 0.0F);
        return result;
    }

    public void applyAlpha(Presenter.ViewHolder vh) {
        View itemView = vh.view;
        float alpha = this.unselectedAlpha;
        // Linear blend: with unselectedAlpha 0.5 and selectionFraction 0.4, alpha is 0.5 + 0.4 ×
        // 0.5 = 0.7. A fraction of 0 gives the unselected alpha and 1 gives full opacity.
        itemView.setAlpha(alpha + this.selectionFraction * (1.0F - alpha));
    }

    public final void setSelectionFraction(Presenter.ViewHolder vh, float fraction) {
        this.selectionFraction = fraction;
        applyAlpha(vh);
    }
}
