/*
 * LaunchBasePage answers with its fragment's activity; PermissionGuide builds its dialog on it.
 */
package unnamed;

import android.app.Activity;

/**
 * What a page hands to the services that act for it.
 */
public interface PageContext {
    Activity getActivity();
}
