package app.main;

/**
 * Button clicks of CustomDialog: the yes button calls onYesClicked, the no button onNoClicked.
 */
public interface DialogCallback {
    void onYesClicked();

    void onNoClicked();
}
