/*
 * Starts the system camera for a result, writing to the given file and carrying the example JSON.
 * The callback gets the request Intent as soon as the start call returns, not when the photo is
 * taken.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valdevia.global.Callback;

import java.io.File;

/**
 * Opens the camera with the example JSON as the extra "example". A missing camera app is thrown to
 * the caller; another failure goes to the callback.
 */
public final class CameraLauncher {

    public static void launchWithExample(String fileName, Activity activity, int requestCode,
                                         Callback<? super Intent> callback, String exampleJson) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)))
                .putExtra("example", exampleJson);
        try {
            activity.startActivityForResult(intent, requestCode);
            callback.callback(intent);
        } catch (ActivityNotFoundException e) {
            throw e;
        } catch (RuntimeException e) {
            callback.error(e, false);
        }
    }
}
