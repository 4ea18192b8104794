/*
 * Robolectric tests of the pages that start the camera, gallery or recorder as soon as their view
 * exists, using the container helpers of LaunchCameraAndGalleryPageTest. They check the Intent
 * each page starts, the result it hands back to the container's opener, and when the activity
 * finishes.
 */
package com.valdevia.photograph;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.valdevia.photograph.LaunchCameraAndGalleryPageTest.answer;
import static com.valdevia.photograph.LaunchCameraAndGalleryPageTest.open;
import static com.valdevia.photograph.LaunchCameraAndGalleryPageTest.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.valdevia.pages.fragmentcontainer.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchOnlyPagesTest {

    /**
     * Delivers RESULT_OK with the URI as data, checks the page passed it through unchanged, and
     * returns the result Intent so its sourceType can be read.
     */
    private static Intent handBack(Activity activity, IntentForResult request, Uri uri) {
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, shadowOf(activity).getResultIntent().getData());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void cameraPageSendsTheExampleStartsAgainOnNewArgumentsAndClosesOnTheResumeAfterTheResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<FragmentContainerActivity> controller =
                open(LaunchOnlyCameraPage.class, "{\"example\":{\"picName\":\"a\"}}");
        Activity activity = controller.get();
        // The arguments' example object reaches the camera Intent as JSON text.
        assertEquals("{\"picName\":\"a\"}", started(activity).intent.getStringExtra("example"));
        assertFalse(activity.isFinishing());

        // New arguments, even an empty object, make the refresh start the camera again.
        controller.newIntent(LaunchCameraAndGalleryPageTest.intent(LaunchOnlyCameraPage.class, "{}"));
        IntentForResult camera = started(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Pausing first mirrors the camera covering the page; the cancelled result is set but,
        // unlike the base presenter, does not finish.
        controller.pause();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
        // The resume after the result is what closes the page.
        controller.resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryPageHandsThePickedImageBack() {
        Activity activity = open(LaunchOnlyGalleryPage.class, "{}").get();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery page reports sourceType 0.
        assertEquals(0, handBack(activity, started(activity), picked).getIntExtra("sourceType", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPageRecordsOnceCameraAndMicrophoneAreGranted() {
        // Null arguments parse as an empty object.
        Activity activity = open(LaunchOnlyVideoPage.class, null).get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Only after both are granted does the recorder start.
        answer(activity, PERMISSION_GRANTED);
        IntentForResult video = started(activity);
        // 4098 is within the codes LaunchBasePage maps to a result, and the duration limit is 30.
        assertEquals(4098, video.requestCode);
        assertEquals(30, video.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        Uri output = video.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().startsWith(activity.getFilesDir() + "/video/tmp/"));
        // The video page reports sourceType 2.
        assertEquals(2, handBack(activity, video, output).getIntExtra("sourceType", -1));
    }

    @Test
    public void videoPageRecordsNothingWhenRefusedAndTipsWithoutARecorder() {
        Activity activity = open(LaunchOnlyVideoPage.class, null).get();
        answer(activity, PERMISSION_DENIED);
        assertNull(started(activity));

        activity = open(LaunchOnlyVideoPage.class, null).get();
        // With no recorder app resolvable, starting fails and the page shows its retry toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        answer(activity, PERMISSION_GRANTED);
        assertEquals("拍摄出现异常，请重试", ShadowToast.getTextOfLatestToast());
    }
}
