/*
 * Robolectric tests of the camera-and-gallery page in the real container activity: each test opens
 * the container with the page's class name and JSON arguments, drives it with taps and permission
 * answers, and reads what it started, toasted or set as result through shadows. The static helpers
 * are shared with LaunchOnlyPagesTest. Started activities form a queue, so each started call takes
 * one, and a null from it shows nothing more was launched.
 */
package com.valdevia.photograph;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.valdevia.pages.fragmentcontainer.FragmentContainerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchCameraAndGalleryPageTest {
    /**
     * titleText fills the caption, permissionDesc is the toast shown before asking for the camera,
     * and example fills the sample's title, text and picture, picName "a" choosing drawable
     * example_a.
     */
    static final String ARGUMENTS = "{\"titleText\":\"上传照片\",\"permissionDesc\":\"用于拍照\","
            + "\"example\":{\"picName\":\"a\",\"text\":\"正面\",\"title\":\"示例\"}}";

    static Intent intent(Class<?> page, String arguments) {
        return new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("page", page.getName()).putExtra("arguments", arguments);
    }

    /**
     * setup runs create, start and resume, so the presenter's onViewReady has already run when
     * this returns.
     */
    static ActivityController<FragmentContainerActivity> open(Class<?> page, String arguments) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent(page, arguments)).setup();
    }

    /**
     * Removes and returns the next activity started for a result, or null when none is left.
     */
    static IntentForResult started(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    // Skips the system's request Intent.
    static void answer(Activity activity, int result) {
        started(activity);
        // Every asked permission gets the same answer, e.g. CAMERA and RECORD_AUDIO both DENIED;
        // code 0 matches what PermissionService sends, though the container ignores it.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(0, asked, results);
    }

    static void tap(Activity activity, int id) {
        // Sleeping 1000 ms, longer than a 500 ms double-click window such as NoDBClickUtil's,
        // keeps successive taps from being dropped; Robolectric's clock advances by the sleep.
        SystemClock.sleep(1000);
        activity.findViewById(id).performClick();
    }

    private static boolean gone(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.GONE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hidesTitleAndExampleWithoutThemAndBindsThemFromNewArguments() {
        ActivityController<FragmentContainerActivity> controller = open(LaunchCameraAndGalleryPage.class, "{}");
        Activity activity = controller.get();
        assertTrue(gone(activity, R.id.caption));
        assertTrue(gone(activity, R.id.divider_middle_1));
        assertTrue(gone(activity, R.id.llSamplePicture));
        View camera = activity.findViewById(R.id.camera_item);
        assertEquals(R.drawable.bottom_dialog_bg, shadowOf(camera.getBackground()).getCreatedFromResId());

        // The new Intent goes through onNewIntent and the presenter's refresh, so the same views
        // now show the arguments' values.
        controller.newIntent(intent(LaunchCameraAndGalleryPage.class, ARGUMENTS));
        assertEquals("上传照片", text(activity, R.id.caption));
        assertFalse(gone(activity, R.id.divider_middle_1));
        assertEquals("示例", text(activity, R.id.tvSampleTitle));
        assertEquals("正面", text(activity, R.id.tvSampleText));
        ImageView picture = activity.findViewById(R.id.ivSamplePicture);
        assertEquals(R.drawable.example_a, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closesOnOutsideOrCancelButNotOnCaptionAndDropsADoubleTap() {
        Activity activity = open(LaunchCameraAndGalleryPage.class, ARGUMENTS).get();
        // The caption lies inside the sheet, so tapping it must not close the page.
        tap(activity, R.id.caption);
        tap(activity, R.id.gallery_item);
        // A bare second click falls within the double-click window and is dropped, so only one
        // pick Intent is started.
        activity.findViewById(R.id.gallery_item).performClick();
        assertEquals("image/*", started(activity).intent.getType());
        assertNull(started(activity));
        assertFalse(activity.isFinishing());
        // The outer container lies outside the sheet, and tapping it finishes the activity.
        tap(activity, R.id.launch_camera_container);
        assertTrue(activity.isFinishing());

        activity = open(LaunchCameraAndGalleryPage.class, ARGUMENTS).get();
        tap(activity, R.id.cancel_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensTheCameraWhenThePermissionIsHeldAndHandsThePhotoBack() {
        // With CAMERA already held, the tap starts the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity activity = open(LaunchCameraAndGalleryPage.class, ARGUMENTS).get();
        tap(activity, R.id.camera_item);
        IntentForResult camera = started(activity);
        assertEquals(4096, camera.requestCode);
        String output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString();
        // The output lies in the photo folder under the files dir that the container set as root.
        assertTrue(output.contains(activity.getFilesDir() + "/photo/"));

        // RESULT_OK with null data, as a camera writing to EXTRA_OUTPUT may return; the page
        // rebuilds the same URI from photoFileName, and the default presenter finishes.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(output, shadowOf(activity).getResultIntent().getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksWithTheReasonThenOpensTheCameraOnlyOnceGrantedAndGuidesAfterARefusal() {
        Activity activity = open(LaunchCameraAndGalleryPage.class, ARGUMENTS).get();
        tap(activity, R.id.camera_item);
        assertEquals("用于拍照", ShadowToast.getTextOfLatestToast());
        answer(activity, PERMISSION_GRANTED);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(activity).intent.getAction());

        // From here an Intent with no matching activity throws ActivityNotFoundException, as on a
        // device without a camera app, and the page shows its camera-failure toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, R.id.camera_item);
        answer(activity, PERMISSION_GRANTED);
        assertEquals("您设备上的照相机功能异常，请确认。", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.camera_item);
        // After a refusal nothing starts and the page stays open; the next tap finds the recorded
        // refusal and shows an alert dialog rather than asking again.
        answer(activity, PERMISSION_DENIED);
        assertNull(started(activity));
        assertFalse(activity.isFinishing());
        tap(activity, R.id.camera_item);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(started(activity));
    }
}
