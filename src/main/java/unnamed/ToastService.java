/*
 * Shows toasts on the context it was built with, the application context in the container;
 * showToast is short, showTip long.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public class ToastService {
    private final Context context;

    public ToastService(Context context) {
        this.context = context;
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showTip(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
