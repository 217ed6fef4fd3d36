/*
 * Assigns the given presenter to the MainActivity's public presenter field.
 */
package app.camlist;

import com.cysatro.earthcamtv.mainmvp.MainActivity;

public final class PresenterBinder {
    public static void bindPresenter(MainActivity view, CamListPresenter presenter) {
        view.presenter = presenter;
    }
}
