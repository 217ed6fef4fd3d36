/*
 * Chooses between its own one-line and two-line action presenters by the same getLabel2() rule as
 * its parent. It keeps this pair apart from the pair the parent constructor also creates.
 * getPresenters() returns this subclass's pair, and focus changes are only logged.
 */
package app.details;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;

public class DefaultActionPresenterSelector extends ActionPresenterSelector {

    public final Presenter oneLinePresenter;
    public final Presenter twoLinePresenter;
    public final Presenter[] presenters;

    public DefaultActionPresenterSelector(){
        oneLinePresenter = new OneLineActionPresenter();
        twoLinePresenter = new TwoLineActionPresenter();
        presenters = new Presenter[]{
                oneLinePresenter, twoLinePresenter};
    }
    @Override
    public Presenter getPresenter(Object item) {
        // Same rule as the parent: a null or empty getLabel2() selects the one-line presenter.
        if (TextUtils.isEmpty(((Action) item).getLabel2())) {
            return oneLinePresenter;
        }
        return twoLinePresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return presenters;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        Log.e("detailFocus", view.toString() );
    }
}
