package app.details;

/**
 * Lets the details screen show a message, flagged as error or not, and toggle whether it is
 * enabled.
 */
public interface DetailsCallback {
    void showMessage(boolean isError, String message);
    void setEnabled(boolean isEnable);
}
