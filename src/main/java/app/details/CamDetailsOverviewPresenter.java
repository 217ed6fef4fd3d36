package app.details;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;

import com.cysatro.earthcamtv.androie.R;

import app.animation.AnimationHelper;
import app.support.UiHelper;

/**
 * Overview presenter that places the logo, title and actions row for each vh.getState() value, and shows,
 * tints or hides the down-arrow image in arrowImage.
 */
public class CamDetailsOverviewPresenter extends FullWidthDetailsOverviewRowPresenter {

    public DetailsLogoPresenter logoPresenter;
    public int layoutId;
    public ImageView arrowImage;
    public AnimationHelper arrowFader;
    public boolean arrowShown;

    /**
     * layoutId is kept as given and handed back unchanged by getLayoutResourceId().
     */
    public CamDetailsOverviewPresenter(Presenter detailsPresenter, int layoutId) {
        super(detailsPresenter);
        logoPresenter = new DetailsLogoPresenter();
        this.layoutId = layoutId;
        arrowFader = new AnimationHelper();
    }

    @Override
    public int getLayoutResourceId() {
        return layoutId;
    }

    @Override
    public void onLayoutLogo(ViewHolder vh, int oldState, boolean logoChanged) {
        // Runs after super.onLayoutLogo, so the margins set below are the last ones applied to the logo.
        super.onLayoutLogo(vh, oldState, logoChanged);

        View logo = vh.getLogoViewHolder().view;
        ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) logo.getLayoutParams();

        marginParams.setMarginStart(logo.getResources()
                .getDimensionPixelSize(R.dimen.lb_details_v2_logo_margin_start));

        // Puts the logo's vertical centre on the blank height, e.g. a 200px blank and a 120px logo
        // give 200 - 60 = 140.
        marginParams.topMargin = logo.getResources()
                .getDimensionPixelSize(R.dimen.lb_details_v2_blank_height) - marginParams.height / 2;

        // Relies on onLayoutOverviewFrame having looked up arrowImage first; onLayoutLogo does no null check here.
        if (arrowShown) {
            arrowImage.setVisibility(View.VISIBLE);
        }else{
            arrowImage.setVisibility(View.INVISIBLE);
        }

        // computeTopMargin sets the final topMargin for the current vh.getState(), and may also tint the
        // arrow and move the actions row.
        logo.setLayoutParams(computeTopMargin(vh, logo, marginParams));

    }

    @Override
    public void onLayoutOverviewFrame(ViewHolder vh, int oldState, boolean logoChanged) {

        // STATE_SMALL is the small column state
        boolean newShowsSmallColumn = vh.getState() == STATE_SMALL;
        // Both values are compared so the relayout below runs only when the column mode flips or
        // the logo changes.
        boolean oldShowsSmallColumn = oldState == STATE_SMALL;

        int frameMargin; // left and right margin of the overview frame
        int leftSidePadding; // padding before the description
        int rightSidePadding; // padding before the actions container
        // Looked up before the early return so that arrowImage is refreshed on every call, even
        // when nothing is relaid out.
        arrowImage = vh.view.findViewById(R.id.arrow_dwn_img);

        if (newShowsSmallColumn == oldShowsSmallColumn && !logoChanged) {

            return;
        }
        final Resources res = vh.view.getResources();

        // Stays 0 when logoPresenter.isBoundToImage returns false, so the paddings below leave no room for a
        // logo.
        int logoWidth = 0;
        if (logoPresenter.isBoundToImage(vh.getLogoViewHolder(), (DetailsOverviewRow) vh.getRow())) {
            logoWidth = vh.getLogoViewHolder().view.getLayoutParams().width;
        }

        // Example with a 300px logo, a 24px logo margin and a 48px overview margin: the small
        // column gives frame margins of 48 and a title start of 300, otherwise the title starts at
        // 48 and actions at 324.
        if (newShowsSmallColumn) {
            frameMargin = rightSidePadding = res.getDimensionPixelSize(
                    R.dimen.lb_details_overview_margin_start);
            leftSidePadding = logoWidth;
        } else {
            leftSidePadding = res.getDimensionPixelSize(R.dimen.lb_details_overview_margin_start);
            rightSidePadding = logoWidth + res.getDimensionPixelSize(R.dimen.lb_details_v2_logo_margin_start);
            frameMargin = 0;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                vh.getOverviewView().getLayoutParams();
        // In the small column the frame has no top gap; otherwise it sits below the blank height.
        params.topMargin = newShowsSmallColumn ? 0 :
                res.getDimensionPixelSize(R.dimen.lb_details_v2_blank_height);
        params.rightMargin = params.leftMargin = frameMargin;
        vh.getOverviewView().setLayoutParams(params);

        View title = vh.getDetailsDescriptionFrame();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)
                title.getLayoutParams();
        marginParams.setMarginStart(leftSidePadding);
        title.setLayoutParams(marginParams);


        View actionsRow = vh.getActionsRow();
        marginParams = (ViewGroup.MarginLayoutParams) actionsRow.getLayoutParams();
        marginParams.setMarginStart(rightSidePadding);
        // The actions row collapses to zero height in the small column.
        marginParams.height = newShowsSmallColumn ? 0 :
                res.getDimensionPixelSize(R.dimen.lb_details_v2_actions_height);
        actionsRow.setLayoutParams(marginParams);

    }

    /**
     * margin is in raw pixels, not a dimension resource, so callers pass device pixels.
     */
    public final void setActionsMargin(ViewHolder vh, int margin) {
        View actionsRow = vh.getActionsRow();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) actionsRow.getLayoutParams();
        marginParams.setMarginStart(margin);
        actionsRow.setLayoutParams(marginParams);
    }

    /**
     * Values above 1 set arrowShown and fade the arrow in; 1 or less only hide it, and this method
     * does not clear arrowShown.
     */
    public void updateArrow(int presenterCount){
        if(presenterCount > 1 ) {
            arrowShown = true;
            animateArrow(true);
        } else {
            setArrowVisible(false);
        }
    }

    /**
     * Only false has an effect; true does nothing. The null check covers calls made before onLayoutOverviewFrame has
     * set arrowImage.
     */
    public void setArrowVisible(boolean arrowVisible) {
        if (!arrowVisible && arrowImage!=null){
            arrowImage.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Mutates and returns the same params object. Example for STATE_HALF with a 400 blank, 100
     * actions and a 20 description margin: 400 - 100 - 20 * 3 = 240, since only the last term is
     * tripled.
     */
    public final ViewGroup.MarginLayoutParams computeTopMargin(ViewHolder vh, View logo, ViewGroup.MarginLayoutParams marginParams) {
        switch (vh.getState()) {
            default:
                if (arrowShown){
                    if (arrowImage!=null)
                        UiHelper.companion.setTintColor(arrowImage, R.color.ectv_white);
                }
                setActionsMargin(vh, 550);
                marginParams.topMargin = logo.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_blank_height) - marginParams.height / 2;
                break;
            case STATE_SMALL:
                if (arrowShown)
                    UiHelper.companion.setTintColor(arrowImage, R.color.ectv_white);
                marginParams.topMargin = 0;
                break;
            case STATE_HALF:
                if (arrowShown) {
                    if (arrowImage!=null)
                        UiHelper.companion.setTintColor(arrowImage, R.color.colorAccent);
                }
                setActionsMargin(vh, 200);
                marginParams.topMargin = logo.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_blank_height)
                        - logo.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_actions_height)
                        - logo.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_description_margin_top) * 3;
                break;
        }
        return marginParams;
    }

    /**
     * Shows the hidden "arrow" image with an animation.
     * @param show true to show the image if it is currently invisible; false does nothing
     */
    public void animateArrow(boolean show){
        // Only an INVISIBLE arrow is animated, so repeated calls while it is visible do not
        // restart the slide; GONE is left alone.
        if (show && arrowImage!=null && arrowImage.getVisibility() == View.INVISIBLE){
            arrowImage.setVisibility(View.VISIBLE);
            arrowFader.slideToBottomPosition(arrowImage,false);
        }
    }
}
