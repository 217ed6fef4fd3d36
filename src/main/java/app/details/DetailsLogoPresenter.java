/*
 * Binds a details row's image into an ImageView logo. When the layout asks for wrap_content on
 * both axes, it sizes the logo to the drawable, kept within the view's maximum width and height.
 * onCreateViewHolder() sets that fixed-size flag once from the inflated layout params;
 * onBindViewHolder() applies it and then asks the holder's row presenter to realign the row.
 */
package app.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.Presenter;

import com.cysatro.earthcamtv.androie.R;

public class DetailsLogoPresenter extends DetailsOverviewLogoPresenter {
    /**
     * True only for a non-null row that has an image drawable; the result depends on the row
     * alone.
     */
    public boolean hasLogoDrawable(LogoViewHolder vh, DetailsOverviewRow row) {
        return row != null && row.getImageDrawable() != null;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lb_fullwidth_details_overview_logo, parent, false);
    }

    public static class LogoViewHolder extends Presenter.ViewHolder {
        /**
         * Set when the holder is created; when true, each bind replaces the layout size with the
         * drawable's intrinsic size.
         */
        public boolean fixedSize;
        public DetailsOverviewPresenter.DetailsOverviewViewHolder rowViewHolder;
        public DetailsOverviewPresenter presenter;

        public LogoViewHolder(View view) {
            super(view);
        }

        public boolean getFixedSize() {
            return fixedSize;
        }

        public void setFixedSize(boolean fixedSize) {
            this.fixedSize = fixedSize;
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        DetailsOverviewRow row = (DetailsOverviewRow) item;
        ImageView logoView = (ImageView) vh.view;
        logoView.setImageDrawable(row.getImageDrawable());
        final LogoViewHolder lvh = (LogoViewHolder) vh;
        if(hasLogoDrawable(lvh, row)) {
            if (lvh.getFixedSize()) {
                final ViewGroup.LayoutParams lp = logoView.getLayoutParams();
                lp.width = row.getImageDrawable().getIntrinsicWidth();
                lp.height = row.getImageDrawable().getIntrinsicHeight();
                // Scales to the tighter of the two maximums and never enlarges. For example, a
                // 400x100 drawable with max width 200 and no max height gives scaleX 0.5, scaleY 1
                // and scale 0.5, so 200x50. The *= on int fields truncates the result.
                if (logoView.getMaxWidth() > 0 || logoView.getMaxHeight() > 0) {
                    float scaleX = 1;
                    float scaleY = 1;
                    if (logoView.getMaxWidth() > 0 && lp.width > logoView.getMaxWidth()) {
                        scaleX = (float) logoView.getMaxWidth() / lp.width;
                    }
                    if (logoView.getMaxHeight() > 0 && lp.height > logoView.getMaxHeight()) {
                        scaleY = (float) logoView.getMaxHeight() / lp.height;
                    }
                    float scale = Math.min(scaleX, scaleY);
                    lp.width *= scale;
                    lp.height *= scale;

                }

                logoView.setLayoutParams(lp);
            }
            lvh.presenter.updateAlignment(lvh.rowViewHolder);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = onCreateView(parent);
        LogoViewHolder vh = new LogoViewHolder(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Fixed size only when the inflated width and height are both WRAP_CONTENT; any other size
        // keeps the layout's own dimensions.
        vh.setFixedSize(lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT);
        return vh;
    }
}
