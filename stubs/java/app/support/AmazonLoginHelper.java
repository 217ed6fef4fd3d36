// Stand-in for the Login with Amazon sign-in that the FAQ screen's last row starts (Amazon's
// sign-in service and SDK can't be had here). Plain: no Amazon account is ever signed in, so a
// token request finds none and an authorize attempt reports the error to the screen.
package app.support;

import android.app.Activity;

import app.faq.FaqView;

public class AmazonLoginHelper {
    private final Activity activity;
    private final FaqView view;
    private boolean listening;

    public AmazonLoginHelper(Activity activity, FaqView view) {
        this.activity = activity;
        this.view = view;
    }

    /** Asks for the signed-in account's token: there is none, so nothing is reported. */
    public void requestToken() {
    }

    public void registerAuthorizeListener() {
        listening = true;
    }

    public void authorize() {
        if (listening) {
            view.showError("Login with Amazon is not available on " + activity.getPackageName());
        }
    }
}
