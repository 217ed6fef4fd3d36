/*
 * Shows one short toast at a time by cancelling the previous toast, held in a static field, before
 * showing the new one.
 */
package app.main;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast;

    public static void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

}
