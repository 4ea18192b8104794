/*
 * Shows an alert whose positive button opens this app's system details settings screen, found from
 * a package URI; the negative button only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission was refused, and leads to the app's settings page to grant it.
 */
public final class PermissionGuide {

    public static void show(PageContext page) {
        Activity activity = page.getActivity();
        // Built on the page's activity, so it must be called while that activity is still shown.
        new AlertDialog.Builder(activity)
                .setMessage("权限已被拒绝，请在设置中开启")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("取消", null)
                .show();
    }
}
