package app.details;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;

/**
 * Keeps its own presenter pair. getPresenter and getPresenters return only this pair, never the
 * inherited mOneLinePresenter and mTwoLinePresenter.
 */
public class DefaultActionPresenterSelector extends ActionPresenterSelector {

    public final Presenter oneLinePresenter2;
    public final Presenter twoLinePresenter2;
    public final Presenter[] presenters2;

    public DefaultActionPresenterSelector(){
        oneLinePresenter2 = new OneLineActionPresenter();
        twoLinePresenter2 = new TwoLineActionPresenter();
        presenters2 = new Presenter[]{
                oneLinePresenter2, twoLinePresenter2};
    }
    @Override
    public Presenter getPresenter(Object item) {
        // Same rule as the parent: a null or empty getLabel2() selects the one-line presenter.
        if (TextUtils.isEmpty(((Action) item).getLabel2())) {
            return oneLinePresenter2;
        }
        return twoLinePresenter2;
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters2;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        Log.e("detailFocus", view.toString() );
    }
}
