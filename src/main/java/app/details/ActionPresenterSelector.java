/*
 * Picks and binds the button views for detail-screen actions. getPresenter() sends each Action to
 * one of two shared presenters, depending on whether it has a second label. Both presenters extend
 * ActionPresenter, whose bind step sets padding, icon side, focus colours and the disabled look of
 * action id 8; the one-line or two-line subclass then sets the button text. The static
 * currentAction is written through setCurrentAction(), shared by every selector and read while
 * one-line items bind, so it must be set before binding for moveFocusOnAction() to pull focus onto
 * the paired item.
 */
package app.details;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.cysatro.earthcamtv.androie.R;

public class ActionPresenterSelector extends PresenterSelector implements View.OnFocusChangeListener {
    /**
     * Each presenter is created once per selector and serves every item of its kind;
     * getPresenters() returns them with the one-line presenter first.
     */
    public final Presenter mOneLinePresenter;
    public final Presenter mTwoLinePresenter;
    public final Presenter[] mPresenters;

    /**
     * Static, so one value is shared by all selector instances, DefaultActionPresenterSelector
     * included; it stays null until setCurrentAction() runs, and while it is null no focus move
     * happens.
     */
    public static Action currentAction;

    public static Action getCurrentAction() {
        return currentAction;
    }

    /**
     * An instance method that writes the static field, so calling it on any selector changes the
     * action seen by all of them.
     */
    public void setCurrentAction(Action currentAction) {
        ActionPresenterSelector.currentAction = currentAction;
    }

    public ActionPresenterSelector() {
        mOneLinePresenter = new OneLineActionPresenter();
        mTwoLinePresenter = new TwoLineActionPresenter();
        mPresenters = new Presenter[]{
                mOneLinePresenter, mTwoLinePresenter};
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Only getLabel2() picks the layout: null or empty gives one line, anything else gives two lines,
        // even when getLabel1() is empty. Items that are not an Action throw ClassCastException.
        if (TextUtils.isEmpty(((Action) item).getLabel2())) {
            return mOneLinePresenter;
        }
        return mTwoLinePresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return mPresenters;
    }

    /**
     * Only writes the view's toString() to the log at error level under the tag detailFocus; focus
     * colours come from the per-button listener set in ActionPresenter.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        Log.e("detailFocus", view.toString() );
    }

    /**
     * layoutDirection is taken from the parent when the holder is created and decides which side
     * the icon is drawn on.
     */
    public static class ActionViewHolder extends Presenter.ViewHolder {
        public Action action;
        public int layoutDirection;

        public Button titleButton;



        public ActionViewHolder(View view, int direction) {
            super(view);
            titleButton = (Button) view.findViewById(R.id.lb_action_button);
            layoutDirection = direction;
        }

    }

    public abstract static class ActionPresenter extends Presenter {
        @Override
        @SuppressLint("ResourceAsColor")
        public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
            Action action = (Action) item;
            ActionViewHolder avh = (ActionViewHolder) vh;
            avh.action = action;
            final Drawable icon = action.getIcon();
            // Items with an icon get the with-icon start and end padding; items without one get
            // the same horizontal padding on both sides.
            if (icon != null) {
                final int start = avh.view.getResources()
                        .getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_start);
                final int end = avh.view.getResources()
                        .getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_end);
                avh.view.setPaddingRelative(start, 0, end, 0);
            } else {
                final int horizontalPadding = avh.view.getResources()
                        .getDimensionPixelSize(R.dimen.lb_action_padding_horizontal);
                avh.view.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);
            }
            // setCompoundDrawablesWithIntrinsicBounds takes absolute left and right slots, so in
            // RTL the icon goes in the right slot to stay at the start of the text.
            if (avh.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                avh.titleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            } else {
                avh.titleButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }

            // Every action except id 8 gets a new focus listener on each bind, replacing any
            // listener left on a recycled holder.
            if (action.getId() != 8) {
                avh.titleButton.setOnFocusChangeListener((v, hasFocus) -> {
                    applyFocusTint(avh, icon, v, hasFocus);
                });
                // A holder recycled from action 8 takes focus and its unfocused colour again.
                avh.titleButton.setFocusable(true);
                avh.view.setFocusable(true);
                avh.titleButton.setTextColor(avh.titleButton.getContext().getResources().getColor(R.color.ectv_white));
            }else{
                // Action 8 is shown disabled and cannot take focus
                icon.setTint(avh.titleButton.getContext().getResources().getColor(R.color.disabled_settings_menu_item));
                // Both the button and the item view become unfocusable, so D-pad navigation skips
                // the whole item. Binding another action sets them focusable again.
                avh.titleButton.setFocusable(false);
                avh.view.setFocusable(false);
                avh.titleButton.setTextColor(avh.titleButton.getContext().getResources().getColor(R.color.disabled_settings_menu_item));
            }

        }

        /**
         * Focus turns the text and icon colorAccent, and losing focus turns them back to
         * ectv_white; a null icon only skips the tint. setTint changes the Drawable returned by
         * getIcon(), so the colour stays on that drawable between binds.
         */
        public static void applyFocusTint(ActionViewHolder avh, Drawable icon, View v, boolean hasFocus) {
            if (hasFocus) {
                avh.titleButton.setTextColor(v.getContext().getResources().getColor(R.color.colorAccent));
                if (icon != null) {
                    icon.setTint(v.getContext().getResources().getColor(R.color.colorAccent));
                }
            } else {
                avh.titleButton.setTextColor(v.getContext().getResources().getColor(R.color.ectv_white));
                if (icon != null) {
                    icon.setTint(v.getContext().getResources().getColor(R.color.ectv_white));
                }
            }
        }

        @Override
        public void onUnbindViewHolder(Presenter.ViewHolder vh) {
            // Removes the icon, zeroes the padding and drops the action reference. The focus
            // listener, focusability and text colour are left as they are; the next
            // onBindViewHolder() sets them again.
            ActionViewHolder avh = (ActionViewHolder) vh;
            avh.titleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            avh.view.setPadding(0, 0, 0, 0);
            avh.action = null;
        }
    }

    public static class OneLineActionPresenter extends ActionPresenter {
        public OneLineActionPresenter() {
        }

        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lb_action_1_line_custom, parent, false);
            return new ActionViewHolder(v, parent.getLayoutDirection());
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
            super.onBindViewHolder(vh, item);
            ActionViewHolder avh = (ActionViewHolder) vh;
            Action action = (Action) item;
            // One-line items show only getLabel1(); by the selector's rule, getLabel2() is empty here.
            avh.titleButton.setText(action.getLabel1());

            // Runs after the text is set, because the "Watch" check reads the button's text.
            moveFocusOnAction(avh,action,avh.titleButton);

        }

        /**
         * When a current action is set, its id names a partner: 4 and 1 pair with each other, and
         * so do 5 and 6. For example, if the current action has id 5 and the item being bound has
         * id 6, that item's view requests focus. Other ids move nothing. The long id is cast to
         * int before the switch.
         */
        public final void moveFocusOnAction(ActionViewHolder avh, Action action, View view){
            if(getCurrentAction() != null) {
                int currentId = (int) getCurrentAction().getId();

                switch (currentId) {
                    case 4:
                        if (action.getId() == 1) {
                            avh.view.requestFocus();
                        }
                        break;
                    case 5:
                        if (action.getId() == 6) {
                            avh.view.requestFocus();
                        }
                        break;
                    case 6:
                        if (action.getId() == 5) {
                            avh.view.requestFocus();
                        }
                        break;
                    case 1:
                        if (action.getId() == 4) {
                            avh.view.requestFocus();
                        }
                        break;
                }

                // A case-sensitive substring test on the text just set. When it matches, focus is
                // cleared from the passed button after any request above, whether or not a switch
                // case fired.
                if(avh.titleButton.getText().toString().contains("Watch")) {
                    view.clearFocus();
                }
            }
        }
    }

    public static class TwoLineActionPresenter extends ActionPresenter {


        @Override
        public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lb_action_2_lines, parent, false);
            return new ActionViewHolder(v, parent.getLayoutDirection());
        }

        @Override
        public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
            super.onBindViewHolder(vh, item);
            Action action = (Action) item;
            ActionViewHolder avh = (ActionViewHolder) vh;

            // Joins the labels with a newline, or shows whichever one is non-empty. For example,
            // "Play" and "HD" give "Play\nHD", and an empty label1 with "HD" gives just "HD".
            CharSequence mainText = action.getLabel1();
            CharSequence subText = action.getLabel2();
            if (TextUtils.isEmpty(mainText)) {
                avh.titleButton.setText(subText);
            } else if (TextUtils.isEmpty(subText)) {
                avh.titleButton.setText(mainText);
            } else {
                avh.titleButton.setText(mainText + "\n" + subText);
            }
        }
    }

}
