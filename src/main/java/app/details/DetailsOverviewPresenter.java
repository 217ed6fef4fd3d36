/*
 * Presents a details row as a frame with a description and a horizontal actions grid, plus a logo
 * over the root. createRowViewHolder() builds the holder, which creates the description and logo
 * sub-holders; it then applies initialState and only afterwards assigns the actions adapter.
 * Binding fills the logo and description and calls bindRow(), which loads the actions and listens
 * for later changes; unbinding removes that listener and any pending logo rebind. The holder's
 * state, 0, 1 or 2, together with alignmentMode decides the margins that setState() and
 * updateAlignment() apply.
 */
package app.details;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.DetailsOverviewRowListeners;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.OnChildSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

import com.cysatro.earthcamtv.androie.R;

public class DetailsOverviewPresenter extends RowPresenter {
    public static Rect tmpRect = new Rect();
    /**
     * Created during class initialization, bound to that thread's Looper and shared by all
     * presenters and holders; it only carries bindLogoRunnable posts.
     */
    public static final Handler handler = new Handler();
    /**
     * Applied to each new holder in createRowViewHolder(); a holder starts in state 0, so an
     * initial state of 0 causes no realignment there.
     */
    public int initialState = 0;
    /**
     * Read only when holders are created, so setBackgroundColor() affects only holders made
     * afterwards.
     */
    public int backgroundColor = 0;
    public boolean hasBackgroundColor;
    /**
     * Like hasBackgroundColor, this is checked only at holder creation; when set, the
     * details_overview_actions_background view gets actionsBackgroundColor.
     */
    public boolean hasActionsBackground;
    public int actionsBackgroundColor = 0;
    public OnActionClickedListener listener;
    public final Presenter descriptionPresenter;
    public final DetailsLogoPresenter logoPresenter;
    /**
     * A value of 1 places the logo and description from lb_details_v2_left; any other value uses
     * lb_details_v2_logo_margin_start.
     */
    public int alignmentMode;
    /**
     * When true, setEntranceTransitionState() also switches the row view between VISIBLE and
     * INVISIBLE.
     */
    public boolean visibilityAware;

    public class DetailsOverviewViewHolder extends RowPresenter.ViewHolder {
        public final ViewGroup rootView;
        public final FrameLayout frameView;
        public final ViewGroup descriptionView;
        public final Presenter.ViewHolder descriptionViewHolder;
        public final DetailsLogoPresenter.LogoViewHolder logoViewHolder;
        public final HorizontalGridView actionsGrid;
        /**
         * Count of the actions adapter, taken in bindActions(); updateFadingEdges() uses it to
         * find the last action.
         */
        public int itemCount;
        /**
         * One of the values handled by updateRootMargins() and updateDescriptionMargins(); change
         * it through setState() so the margins follow.
         */
        public int state = 0;
        /**
         * Null until createRowViewHolder() assigns an OverviewActionsAdapter right after
         * construction, so bindActions() must not run before that.
         */
        public ItemBridgeAdapter actionsAdapter;

        public DetailsOverviewViewHolder(View view, Presenter descriptionPresenter, DetailsLogoPresenter logoPresenter) {
            super(view);
            rootView = view.findViewById(R.id.details_root);
            frameView = view.findViewById(R.id.details_frame);
            descriptionView = view.findViewById(R.id.details_overview_description);
            actionsGrid = (HorizontalGridView) frameView.findViewById(R.id.details_overview_actions);
            actionsGrid.setHasOverlappingRendering(false);
            actionsGrid.setOnScrollListener(scrollListener);
            actionsGrid.setAdapter(actionsAdapter);


            actionsGrid.setOnChildSelectedListener(childSelectedListener);

            final int fadeLength = view.getResources()
                    .getDimensionPixelSize(R.dimen.lb_details_overview_actions_fade_size);
            actionsGrid.setFadingRightEdgeLength(fadeLength);
            actionsGrid.setFadingLeftEdgeLength(fadeLength);
            // The description sub-holder is created with descriptionView as its parent and then
            // added to it. The logo view is appended last to rootView, so it draws over the
            // earlier children.
            descriptionViewHolder = descriptionPresenter.onCreateViewHolder(descriptionView);
            descriptionView.addView(descriptionViewHolder.view);
            logoViewHolder = (DetailsLogoPresenter.LogoViewHolder) logoPresenter.onCreateViewHolder(rootView);
            rootView.addView(logoViewHolder.view);

        }

        /**
         * Links row changes to this holder: a new actions adapter rebinds the grid at once, while
         * an image change is deferred to the shared handler.
         */
        public class RowChangeListener extends DetailsOverviewRow.Listener {

            @Override
            public void onActionsAdapterChanged(DetailsOverviewRow row) {

                bindActions(row.getActionsAdapter());
            }

            @Override
            public void onImageDrawableChanged(DetailsOverviewRow row) {
                // reload logo
                handler.removeCallbacks(bindLogoRunnable);
                handler.post(bindLogoRunnable);
            }

        }

        public final DetailsOverviewRow.Listener rowChangeListener = createRowListener();
        /**
         * logoPresenter here is the outer presenter's field. The null check covers a row that was
         * unbound before the post ran; removeLayoutCallbacks() also cancels the post on unbind.
         */
        public final Runnable bindLogoRunnable = new Runnable() {
            @Override
            public void run() {
                Row row = getRow();
                if (row == null) {
                    return;
                }

                logoPresenter.onBindViewHolder(logoViewHolder, row);
            }
        };


        /**
         * OverviewActionsAdapter adds this to every action item view, so each item layout pass
         * refreshes the fading edges.
         */
        public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                updateFadingEdges(false);
            }
        };


        public void updateFadingEdges(boolean keyEvent) {
            // Position 0 is the first action and itemCount - 1 the last;
            // findViewHolderForPosition() returns null for an item that is not laid out, and that
            // side is then skipped.
            RecyclerView.ViewHolder lastVH = actionsGrid.findViewHolderForPosition(itemCount - 1);
            if (lastVH != null) {
                final int right = lastVH.itemView.getRight();
                final int width = actionsGrid.getWidth();
            }
            RecyclerView.ViewHolder itemVH = actionsGrid.findViewHolderForPosition(0);
            if (itemVH != null) {
                final int left = itemVH.itemView.getLeft();
            }
        }

        public final OnChildSelectedListener childSelectedListener =
                new OnChildSelectedListener() {
                    @Override
                    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                        onActionSelected(view);
                    }
                };

        /**
         * Nothing is reported unless isSelected() is true. A null view means the grid's selected position
         * is used instead.
         */
        public void onActionSelected(View view) {
            if (!isSelected()) {
                return;
            }

            RecyclerView.ViewHolder holder;
            if (view != null) {
                holder = actionsGrid.getChildViewHolder(view);
            } else {
                holder = actionsGrid.findViewHolderForPosition(actionsGrid.getSelectedPosition());
            }

            ItemBridgeAdapter.ViewHolder bridgeHolder = (ItemBridgeAdapter.ViewHolder) holder;
            // With no holder at that position, listeners still get a call with a null view holder
            // and a null item plus this row, which tells them no action is selected.
            if (bridgeHolder == null) {
                if (getOnItemViewSelectedListener() != null) {

                    getOnItemViewSelectedListener().onItemSelected(null, null, this, getRow());
                }
                return;
            }
            if (getOnItemViewSelectedListener() != null) {

                getOnItemViewSelectedListener().onItemSelected(bridgeHolder.getViewHolder(), bridgeHolder.getItem(), this,
                        getRow());
            }
        }




        /**
         * Each scroll step of the actions grid refreshes the fading edges; changes of scroll state
         * are ignored.
         */
        public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFadingEdges(true);


            }
        };


        /**
         * Called from a field initializer, which runs before the constructor body, so an override
         * must not rely on fields the constructor sets.
         */
        public DetailsOverviewRow.Listener createRowListener() {
            return new RowChangeListener();
        }

        public final ViewGroup getActionsGrid() {
            return actionsGrid;
        }

        public final ViewGroup getDescriptionView() {
            return descriptionView;
        }

        public final DetailsLogoPresenter.LogoViewHolder getLogoViewHolder() {
            return logoViewHolder;
        }

        public final ViewGroup getFrameView() {
            return frameView;
        }

        public final int getState() {
            return state;
        }

        /**
         * Reuses this holder's single OverviewActionsAdapter, swaps in the row's ObjectAdapter and
         * sets the adapter on the grid again; itemCount is refreshed only here.
         */
        public void bindActions(ObjectAdapter adapter) {


            actionsAdapter.setAdapter(adapter);
            actionsGrid.setAdapter(actionsAdapter);

            itemCount = actionsAdapter.getItemCount();
        }

        /**
         * Must run while getRow() still returns the row, which is why onUnbindRowViewHolder()
         * calls it before super.onUnbindRowViewHolder().
         */
        public void removeLayoutCallbacks() {
            DetailsOverviewRow row = (DetailsOverviewRow) getRow();
            handler.removeCallbacks(bindLogoRunnable);
            DetailsOverviewRowListeners.remove(row, rowChangeListener);
        }

        public void bindRow() {
            // getRow() is set by super.onBindRowViewHolder(), so this is valid only after that
            // call.
            DetailsOverviewRow row =
                    (DetailsOverviewRow) getRow();

            bindActions(row.getActionsAdapter());
            // Later changes of the row's actions or image reach the holder through its listener.
            DetailsOverviewRowListeners.add(row, rowChangeListener);
        }

    }

    public DetailsOverviewPresenter(Presenter descriptionPresenter) {
        // Uses a new DetailsLogoPresenter for the logo.
        this(descriptionPresenter, new DetailsLogoPresenter());
    }

    public DetailsOverviewPresenter(Presenter descriptionPresenter, DetailsLogoPresenter logoPresenter) {
        // With no header presenter the row shows no header. The select effect is off, and while it
        // stays off createRowViewHolder() clears the frame's foreground.
        setHeaderPresenter(null);
        setSelectEffectEnabled(false);

        this.descriptionPresenter = descriptionPresenter;
        this.logoPresenter = logoPresenter;
    }

    @Override
    public final boolean isUsingDefaultSelectEffect() {
        return false;
    }

    @Override
    public boolean isClippingChildren() {
        return true;
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {

        // A subclass can supply another layout through getLayoutId(). That layout must contain
        // details_root, details_frame, details_overview_description and details_overview_actions,
        // plus details_overview_actions_background when hasActionsBackground is set.
        final View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        DetailsOverviewViewHolder vh = new DetailsOverviewViewHolder(view, descriptionPresenter, logoPresenter);
        // setState() only changes layout params, so it can run before actionsAdapter exists.
        setState(vh, initialState);

        vh.actionsAdapter = new OverviewActionsAdapter(vh);

        View frame = vh.frameView;
        if (hasBackgroundColor) {
            frame.setBackgroundColor(backgroundColor);
        }

        if (hasActionsBackground) {
            frame.findViewById(R.id.details_overview_actions_background).setBackgroundColor(actionsBackgroundColor);
        }
        if (!getSelectEffectEnabled()) {
            vh.frameView.setForeground(null);
        }

        // Keys the actions grid does not use go to the row holder's OnKeyListener, with the row
        // view as source; the key counts as handled only when that listener returns true.
        vh.actionsGrid.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public boolean onUnhandledKey(KeyEvent event) {
                if (vh.getOnKeyListener() != null && vh.getOnKeyListener().onKey(vh.view, event.getKeyCode(), event)) {
                    return true;
                }
                return false;
            }
        });


        return vh;


    }

    public int getLayoutId() {
        return R.layout.all_access_lb_width_details_overview;
    }

    @Override
    public void onBindRowViewHolder(RowPresenter.ViewHolder rowViewHolder, Object item) {
        // super runs first because it stores the row that bindRow() and bindLogoRunnable read
        // through getRow().
        super.onBindRowViewHolder(rowViewHolder, item);

        final DetailsOverviewRow row = (DetailsOverviewRow) item;
        final DetailsOverviewViewHolder vh = (DetailsOverviewViewHolder) rowViewHolder;
        // The logo is bound here directly and is re-posted later whenever the row reports a change
        // through onImageDrawableChanged().
        logoPresenter.onBindViewHolder(vh.logoViewHolder, row);
        // The description presenter receives row.getItem(), while the logo presenter receives the
        // row itself.
        descriptionPresenter.onBindViewHolder(vh.descriptionViewHolder, row.getItem());
        vh.bindRow();
    }

    @Override
    public void onRowViewAttachedToWindow(RowPresenter.ViewHolder holder) {
        super.onRowViewAttachedToWindow(holder);
        final DetailsOverviewViewHolder detailsViewHolder = (DetailsOverviewViewHolder) holder;
        // Attach and detach are passed on to both sub-presenters, so they follow the row's window
        // lifecycle.
        descriptionPresenter.onViewAttachedToWindow(detailsViewHolder.descriptionViewHolder);
        logoPresenter.onViewAttachedToWindow(detailsViewHolder.logoViewHolder);
    }

    @Override
    public void onRowViewDetachedFromWindow(RowPresenter.ViewHolder holder) {
        super.onRowViewDetachedFromWindow(holder);
        final DetailsOverviewViewHolder detailsViewHolder = (DetailsOverviewViewHolder) holder;
        descriptionPresenter.onViewDetachedFromWindow(detailsViewHolder.descriptionViewHolder);
        logoPresenter.onViewDetachedFromWindow(detailsViewHolder.logoViewHolder);
    }

    @Override
    public void onSelectLevelChanged(RowPresenter.ViewHolder rowViewHolder) {
        super.onSelectLevelChanged(rowViewHolder);

        if (getSelectEffectEnabled()) {
            DetailsOverviewViewHolder vh = (DetailsOverviewViewHolder) rowViewHolder;
        }
    }

    @Override
    public void onUnbindRowViewHolder(RowPresenter.ViewHolder rowViewHolder) {
        DetailsOverviewViewHolder vh = (DetailsOverviewViewHolder) rowViewHolder;
        // Cancels the pending logo bind and unregisters the row listener before the sub-holders
        // are unbound and super drops the row.
        vh.removeLayoutCallbacks();
        descriptionPresenter.onUnbindViewHolder(vh.descriptionViewHolder);
        logoPresenter.onUnbindViewHolder(vh.logoViewHolder);
        super.onUnbindRowViewHolder(rowViewHolder);
    }

    @Override
    public void setEntranceTransitionState(RowPresenter.ViewHolder rowViewHolder, boolean visible) {
        super.setEntranceTransitionState(rowViewHolder, visible);
        if (visibilityAware) {
            // INVISIBLE rather than GONE keeps the row's space in the layout during the
            // transition.
            rowViewHolder.view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void setBackgroundColor(int color) {
        // Only holders created after this call get the colour; existing frames keep theirs.
        this.backgroundColor = color;
        hasBackgroundColor = true;
    }

    /**
     * Applies only to action items bound after this call, because OverviewActionsAdapter.onBind()
     * decides at bind time whether to install a click listener.
     */
    public void setListener(OnActionClickedListener listener) {
        this.listener = listener;
    }

    public final void setState(DetailsOverviewViewHolder viewHolder, int state) {
        // Setting the same state does nothing. Otherwise the old state is passed on so
        // updateDescriptionMargins() can tell whether left alignment changed. For example, 0 to 1
        // leaves the description margins alone but recomputes the logo margins, while 0 to 2
        // recomputes both.
        if (viewHolder.state != state) {
            final int oldState = viewHolder.getState();
            viewHolder.state = state;
            realignViews(viewHolder, oldState);
        }
    }

    public void realignViews(DetailsOverviewViewHolder viewHolder, int oldState) {
        updateDescriptionMargins(viewHolder, oldState, false);
        updateRootMargins(viewHolder, oldState, false);

    }

    /**
     * Forces both margin updates with the current state, so the description margins are recomputed
     * even when the state did not change; DetailsLogoPresenter calls this after sizing the logo.
     */
    public final void updateAlignment(DetailsOverviewViewHolder viewHolder) {
        updateDescriptionMargins(viewHolder, viewHolder.getState(), true);
        updateRootMargins(viewHolder, viewHolder.getState(), true);
    }

    /**
     * The start margin is lb_details_v2_logo_margin_start, or in alignmentMode 1 it is
     * lb_details_v2_left minus the logo's layout width. The top margin depends on the state: 0
     * adds the blank height, the actions height and the description top margin; 2 uses 0; 1 and
     * any other value subtract half the logo's layout height from the blank height.
     */
    public void updateRootMargins(DetailsOverviewViewHolder viewHolder, int oldState, boolean forceLayout) {

        View logoViewRoot = viewHolder.getLogoViewHolder().view;
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) logoViewRoot.getLayoutParams();

        if (alignmentMode != 1) {
            marginLayoutParams.setMarginStart(logoViewRoot.getResources().getDimensionPixelSize(R.dimen.lb_details_v2_logo_margin_start));
        } else {
            marginLayoutParams.setMarginStart(logoViewRoot.getResources().getDimensionPixelSize(R.dimen.lb_details_v2_left) - marginLayoutParams.width);
        }
        switch (viewHolder.getState()) {
            case 0:
                marginLayoutParams.topMargin = logoViewRoot.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_blank_height) + logoViewRoot.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_actions_height) + logoViewRoot.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_description_margin_top);
                break;
            case 2:
                marginLayoutParams.topMargin = 0;
                break;
            case 1:
            default:
                marginLayoutParams.topMargin = logoViewRoot.getResources()
                        .getDimensionPixelSize(R.dimen.lb_details_v2_blank_height) - marginLayoutParams.height / 2;
                break;
        }

        logoViewRoot.setLayoutParams(marginLayoutParams);
    }


    public void updateDescriptionMargins(DetailsOverviewViewHolder viewHolder, int oldState, boolean forceLayout) {
        // Only state 2 counts as left-aligned; states 0 and 1 share one layout, so moving between
        // them skips this block unless forceLayout is set.
        final boolean newLeftAligned = viewHolder.getState() == 2;
        final boolean oldLeftAligned = oldState == 2;
        if (newLeftAligned != oldLeftAligned || forceLayout) {
            final Resources res = viewHolder.view.getResources();
            int endMargin = 0;
            int startMargin = 0;
            // With alignmentMode 0, state 2 gets endMargin logo_margin_start and startMargin 0;
            // states 0 and 1 get startMargin logo_margin_start and endMargin 0. In alignmentMode
            // 1, lb_details_v2_left takes the place of logo_margin_start.
            if (alignmentMode != 1) {
                if (newLeftAligned) {
                    endMargin = res.getDimensionPixelSize(R.dimen.lb_details_v2_logo_margin_start);
                } else {
                    startMargin = res.getDimensionPixelSize(R.dimen.lb_details_v2_logo_margin_start);
                }
            } else {

                if (newLeftAligned) {
                    endMargin = res.getDimensionPixelSize(R.dimen.lb_details_v2_left) - startMargin;
                } else {
                    startMargin = res.getDimensionPixelSize(R.dimen.lb_details_v2_left);
                }
            }


            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.getFrameView().getLayoutParams();

            // When left-aligned, the frame sits at the top; otherwise it starts below
            // blank_height. Both side margins get endMargin.
            layoutParams.topMargin = !newLeftAligned ? res.getDimensionPixelSize(R.dimen.lb_details_v2_blank_height) : 0;
            layoutParams.rightMargin = endMargin;
            layoutParams.leftMargin = endMargin;
            viewHolder.getFrameView().setLayoutParams(layoutParams);



            View descriptionView = viewHolder.getDescriptionView();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) descriptionView.getLayoutParams();
            marginLayoutParams.setMarginStart(startMargin);
            descriptionView.setLayoutParams(marginLayoutParams);

            View actionsGrid = viewHolder.getActionsGrid();
            marginLayoutParams = (ViewGroup.MarginLayoutParams) actionsGrid.getLayoutParams();
            marginLayoutParams.setMarginStart(startMargin);
            // In state 2 the actions grid gets height 0; in the other states it gets
            // lb_details_v2_actions_height.
            marginLayoutParams.height = !newLeftAligned ? res.getDimensionPixelSize(R.dimen.lb_details_v2_actions_height) : 0;
            actionsGrid.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * One adapter per holder; it links each action item view to the holder's layout listener and
     * to the click listeners.
     */
    public class OverviewActionsAdapter extends ItemBridgeAdapter {

        public OverviewActionsAdapter(DetailsOverviewViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public DetailsOverviewViewHolder viewHolder;

        @Override
        public void onAttachedToWindow(final ItemBridgeAdapter.ViewHolder holder) {
            // Removing before adding keeps a single registration when the same item view is
            // attached again.
            holder.itemView.removeOnLayoutChangeListener(viewHolder.layoutChangeListener);
            holder.itemView.addOnLayoutChangeListener(viewHolder.layoutChangeListener);
        }

        @Override
        public void onBind(final ItemBridgeAdapter.ViewHolder holder) {
            // Both listeners are checked at bind time. On a click, the row's item-clicked listener
            // runs first, then onActionClicked(), which casts the item to Action.
            if (viewHolder.getOnItemViewClickedListener() != null || listener != null) {
                holder.getPresenter().setOnClickListener(holder.getViewHolder(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewHolder.getOnItemViewClickedListener() != null) {
                            viewHolder.getOnItemViewClickedListener().onItemClicked(holder.getViewHolder(), holder.getItem(),
                                    viewHolder, viewHolder.getRow());
                        }
                        if(listener != null){
                            listener.onActionClicked((Action) holder.getItem());
                        }

                    }
                });
            }
        }

        @Override
        public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder holder) {
            // Drops the layout listener added in onAttachedToWindow() and refreshes the fade edges for the items
            // that remain.
            holder.itemView.removeOnLayoutChangeListener(viewHolder.layoutChangeListener);
            viewHolder.updateFadingEdges(false);
        }

        @Override
        public void onUnbind(final ItemBridgeAdapter.ViewHolder holder) {
            // Clears the click listener only under the same condition that set it in onBind().
            if (viewHolder.getOnItemViewClickedListener() != null || listener != null) {
                holder.getPresenter().setOnClickListener(holder.getViewHolder(), null);
            }
        }
    }

}
