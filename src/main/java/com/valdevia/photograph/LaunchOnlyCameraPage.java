/*
 * Opens the camera straight away with no panel of its own, since hasVisibleContent is false.
 * refresh re-reads the arguments, which sets sourceType to 2 and sets waiting to true, and then
 * runs the same granted, denied or request permission flow as the panel page. When example JSON
 * was passed, the camera starts through CameraLauncher with that JSON as a string; otherwise it
 * uses the inherited startCamera with the album flag. finishIfNotWaiting only closes the page once
 * onWaitDone has cleared waiting.
 */
package com.valdevia.photograph;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.autonavi.minimap.common.R;
import com.valdevia.global.Callback;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import java.io.File;

import org.json.JSONObject;

import unnamed.CameraLauncher;
import unnamed.LaunchOnlyCameraPresenter;
import unnamed.PageContext;
import unnamed.PermissionGuide;
import unnamed.PermissionResult;
import unnamed.PermissionService;
import unnamed.ServiceLocator;
import unnamed.StorageUtils;
import unnamed.ToastService;

public class LaunchOnlyCameraPage extends LaunchBasePage<LaunchOnlyCameraPresenter> implements PageTheme.Transparent {
    public JSONObject example;
    /**
     * Set to true by each readArguments call and cleared only by onWaitDone; while it is true,
     * finishIfNotWaiting does nothing.
     */
    public boolean waiting = false;
    public boolean showAlbumAccess = false;
    public String permissionDesc = "";

    @Override
    public boolean hasVisibleContent() {
        return false;
    }

    @Override
    public LaunchOnlyCameraPresenter createPresenter() {
        return new LaunchOnlyCameraPresenter(this);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // The video page also uses 2, while the gallery-only page uses 0.
        sourceType = 2;
        example = (JSONObject) pageArguments.getObject("example");
        waiting = true;
        showAlbumAccess = pageArguments.getBoolean("isShowAlbumAccess");
        permissionDesc = pageArguments.getString("permissionDesc");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.launch_only_camera_fragment);
    }

    public final void openCamera() {
        try {
            String fileName = StorageUtils.getPhotoDir() + File.separator + photoFileName;
            // A non-null example picks the CameraLauncher path and sends the JSON as its string
            // form; showAlbumAccess is used only on the startCamera branch.
            if (example != null) {
                CameraLauncher.launchWithExample(
                        fileName, getActivity(), 4096, new Callback<Object>() {
                            @Override
                            public void error(Throwable throwable, boolean isCallbackError) {
                            }

                            @Override
                            public void callback(Object intent) {
                            }
                        }, example.toString()
                );
            } else {
                startCamera(fileName, showAlbumAccess);
            }
        } catch (ActivityNotFoundException e) {
            ServiceLocator.get(ToastService.class).showToast("您设备上的照相机功能异常，请确认。");
        }
    }

    public void launchCamera(PageContext page) {
        if (page == null) {
            return;
        }

        if (ServiceLocator.get(PermissionService.class).hasPermission(Manifest.permission.CAMERA)) {
            openCamera();
            return;
        }

        // An earlier denial shows the permission guide instead of asking again.
        if (ServiceLocator.get(PermissionService.class).isPermissionDenied(Manifest.permission.CAMERA)) {
            PermissionGuide.show(page);
            return;
        }

        ServiceLocator.get(PermissionService.class).requestPermission(Manifest.permission.CAMERA, permissionDesc,
                result -> handlePermissionResult(result));
    }

    private void handlePermissionResult(PermissionResult result) {
        if (result.isGranted()) {//允许
            openCamera();
        }
    }

    public void onWaitDone() {
        waiting = false;
    }

    /**
     * Re-arms waiting through readArguments before the camera launches, so a later
     * finishIfNotWaiting waits for onWaitDone again.
     */
    public void refresh() {
        readArguments();
        launchCamera(this);
    }

    public void finishIfNotWaiting() {
        if (!waiting) {
            finish();
        }
    }
}
