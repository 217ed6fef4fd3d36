package app.details;

/**
 * Lets the details screen show a message, flagged when the user canceled, and toggle whether it
 * is enabled.
 */
public interface DetailsCallback {
    void showMessage(boolean userCanceled, String message);
    void setEnabled(boolean isEnable);
}
