/*
 * Builds a see-through bottom panel with camera, gallery and cancel rows, plus an optional caption
 * and an optional sample picture with title and text. readArguments fills the title, example JSON,
 * album flag and permission text from the page arguments, and initViews then reads those fields to
 * show or hide sections and wire the clicks, so readArguments must run first, as refresh does. The
 * camera row runs a three-way permission check before opening the camera, which writes to
 * photoFileName inside the storage photo directory. The gallery row hands off to the inherited
 * launchGallery, and tapping the outer container or the cancel button finishes the page.
 */
package com.valdevia.photograph;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import java.io.File;

import org.json.JSONObject;

import unnamed.LaunchCameraAndGalleryPresenter;
import unnamed.PageContext;
import unnamed.PermissionGuide;
import unnamed.PermissionResult;
import unnamed.PermissionService;
import unnamed.ServiceLocator;
import unnamed.StorageUtils;
import unnamed.ToastService;

/**
 * 包含相机和相册的面板
 */
public class LaunchCameraAndGalleryPage extends LaunchBasePage<LaunchCameraAndGalleryPresenter> implements PageTheme.Transparent {

    public TextView caption;
    public TextView sampleTextView;
    public TextView sampleTitleView;
    public View launchCameraContainer;
    public View galleryItem;
    public View cameraItem;
    public View samplePictureLayout;
    public ImageView samplePictureView;
    public String samplePicName;
    public String sampleText;
    public String sampleTitleText;
    public View cancelButton;
    /**
     * The example JSON decides whether the sample section is shown; when it is null the three
     * sample fields are not touched by readArguments.
     */
    public JSONObject example;
    /**
     * Passed to startCamera when the camera opens.
     */
    public boolean showAlbumAccess = false;
    /**
     * A null or empty title hides the caption and its divider in initViews.
     */
    public String titleText = "";
    public String permissionDesc;

    @Override
    public boolean hasVisibleContent() {
        // Unlike the camera-only, gallery-only and video pages, which return false, this page
        // reports that it has visible content.
        return true;
    }

    @Override
    public LaunchCameraAndGalleryPresenter createPresenter() {
        return new LaunchCameraAndGalleryPresenter(this);
    }

    @Override
    public void readArguments() {
        super.readArguments();

        titleText = pageArguments.getString("titleText");

        example = (JSONObject) pageArguments.getObject("example");
        if (example != null) {
            // optString with a "" default turns missing keys into empty strings, so a missing
            // picName leads to a lookup of the drawable "example_".
            samplePicName = example.optString("picName", "");
            sampleText = example.optString("text", "");
            sampleTitleText = example.optString("title", "");
        }
        showAlbumAccess = pageArguments.getBoolean("isShowAlbumAccess");
        permissionDesc = pageArguments.getString("permissionDesc");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.launch_camera_and_gallery_fragment);
    }

    /**
     * Uses titleText, example and the sample fields that readArguments stored, so it reflects
     * whatever arguments were read last.
     */
    public final void initViews(View container) {
        launchCameraContainer = container.findViewById(R.id.launch_camera_container);
        cameraItem = container.findViewById(R.id.camera_item);
        galleryItem = container.findViewById(R.id.gallery_item);
        caption = container.findViewById(R.id.caption);
        sampleTextView = container.findViewById(R.id.tvSampleText);
        sampleTitleView = container.findViewById(R.id.tvSampleTitle);
        samplePictureView = container.findViewById(R.id.ivSamplePicture);
        View divider_middle_1 = container.findViewById(R.id.divider_middle_1);
        samplePictureLayout = container.findViewById(R.id.llSamplePicture);
        cancelButton = container.findViewById(R.id.cancel_button);

        // A click on the outer container closes the page; the caption's empty listener below stops
        // taps on the title from reaching this close.
        NoDBClickUtil.setOnClickListener(launchCameraContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(titleText)) {
            caption.setText(titleText);
            caption.setVisibility(View.VISIBLE);
            divider_middle_1.setVisibility(View.VISIBLE);
            // With the caption showing, the camera row gets a plain white background; without it,
            // the row uses the bottom_dialog_bg drawable instead.
            cameraItem.setBackgroundColor(getPageResources().getColor(R.color.white));
        } else {
            caption.setVisibility(View.GONE);
            divider_middle_1.setVisibility(View.GONE);
            cameraItem.setBackgroundResource(R.drawable.bottom_dialog_bg);
        }

        if (example != null) {
            samplePictureLayout.setVisibility(View.VISIBLE);
            sampleTextView.setText(sampleText);
            sampleTitleView.setText(sampleTitleText);
            // The drawable is looked up by name at runtime, so picName "card" resolves to
            // example_card; getIdentifier returns 0 when no such drawable exists, and the image is
            // then left unchanged.
            int exampleResId = getActivity().getResources().getIdentifier("example_" + samplePicName, "drawable",
                    getActivity().getPackageName());
            if (exampleResId > 0) {
                samplePictureView.setImageResource(exampleResId);
            }
        } else {
            samplePictureLayout.setVisibility(View.GONE);
        }

        // 吞掉标题区域的点击，避免触发外层容器的关闭
        caption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        NoDBClickUtil.setOnClickListener(cameraItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(LaunchCameraAndGalleryPage.this, 4096);
            }
        });
        NoDBClickUtil.setOnClickListener(galleryItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(LaunchCameraAndGalleryPage.this);
            }
        });
        NoDBClickUtil.setOnClickListener(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Re-reads the arguments and rebinds the existing content view, replacing the click listeners
     * set before.
     */
    public void refresh() {
        readArguments();
        initViews(getContentView());
    }

    public final void openCamera() {
        try {
            // The full path joins the photo directory and the inherited photoFileName, so
            // "/x/photo" and "a.jpg" give "/x/photo/a.jpg".
            String fileName = StorageUtils.getPhotoDir() + File.separator + photoFileName;
            startCamera(fileName, showAlbumAccess);
        } catch (ActivityNotFoundException e) {
            ServiceLocator.get(ToastService.class).showToast("您设备上的照相机功能异常，请确认。");
        }
    }

    /**
     * The order matters: a granted permission opens the camera at once, an earlier denial shows
     * the permission guide without prompting again, and only otherwise is the system request made.
     */
    public void launchCamera(PageContext page, int activityId) {
        if (page == null) {
            return;
        }

        if (ServiceLocator.get(PermissionService.class).hasPermission(Manifest.permission.CAMERA)) {
            openCamera();
            return;
        }

        if (ServiceLocator.get(PermissionService.class).isPermissionDenied(Manifest.permission.CAMERA)) {
            PermissionGuide.show(page);
            return;
        }

        // permissionDesc is handed to the request as its description, and the answer goes to
        // handlePermissionResult.
        ServiceLocator.get(PermissionService.class).requestPermission(Manifest.permission.CAMERA, permissionDesc,
                result -> handlePermissionResult(result));
    }

    private void handlePermissionResult(PermissionResult result) {
        // On denial nothing happens, and the panel stays open.
        if (result.isGranted()) {//允许
            openCamera();
        }
    }

    public void openGallery(PageContext page) {
        // A null page returns without opening the gallery.
        if (page == null) {
            return;
        }
        launchGallery();
    }
}
