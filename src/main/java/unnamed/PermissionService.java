/*
 * Requests runtime permissions through the container activity and routes the answer back:
 * requestPermissions keeps the callback, the activity forwards onRequestPermissionsResult here,
 * and that records each permission's answer before calling back. Refusals persist in private
 * preferences, so isPermissionDenied can tell a refused permission from one never asked.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.function.Consumer;

/**
 * Asks the system for runtime permissions for the container activity, and remembers refusals.
 */
public class PermissionService {
    private final Activity activity;
    /**
     * Only one request is tracked; a new request replaces the callback of one still unanswered.
     */
    private Consumer<PermissionResult> pendingCallback;

    public PermissionService(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermission(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionDenied(String permission) {
        // False for a permission never asked; true once the last answer was a refusal and the
        // permission is still not held.
        return !hasPermission(permission) && refusals().getBoolean(permission, false);
    }

    public void requestPermission(String permission, String reason, Consumer<PermissionResult> callback) {
        if (!TextUtils.isEmpty(reason)) {
            // The reason appears as a toast before the system dialog.
            ServiceLocator.get(ToastService.class).showToast(reason);
        }
        requestPermissions(new String[]{permission}, callback);
    }

    public void requestPermissions(String[] permissions, Consumer<PermissionResult> callback) {
        pendingCallback = callback;
        activity.requestPermissions(permissions, 0);
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // An empty answer, as an interrupted request gives, counts as not granted; answers of
        // GRANTED and DENIED give false.
        boolean granted = grantResults.length > 0;
        SharedPreferences.Editor editor = refusals().edit();
        for (int i = 0; i < grantResults.length; i++) {
            boolean refused = grantResults[i] != PackageManager.PERMISSION_GRANTED;
            // A later grant writes false, so a stored refusal is cleared.
            editor.putBoolean(permissions[i], refused);
            granted &= !refused;
        }
        editor.apply();
        boolean allGranted = granted;
        pendingCallback.accept(() -> allGranted);
    }

    private SharedPreferences refusals() {
        return activity.getSharedPreferences("permission_refusals", Activity.MODE_PRIVATE);
    }
}
