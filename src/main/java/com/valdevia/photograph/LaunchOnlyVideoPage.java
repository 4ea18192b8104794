/*
 * Records one short MP4 clip with no visible panel. startRecording re-reads the arguments, which
 * sets sourceType to 2, and asks for camera and microphone permission in a single request. Only if
 * it is granted does recordVideo build the recording settings, attach a listener that turns
 * recorder events into tips, point temporary files at a video/tmp folder under the app root, and
 * start the recorder. If permission is denied, nothing further happens.
 */
package com.valdevia.photograph;

import android.Manifest;
import android.content.Context;

import com.autonavi.minimap.common.R;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import unnamed.AppStorage;
import unnamed.FileProviderConfig;
import unnamed.LaunchOnlyVideoPresenter;
import unnamed.MediaTypes;
import unnamed.PermissionResult;
import unnamed.PermissionService;
import unnamed.RecordListener;
import unnamed.RecordRequest;
import unnamed.RecordSetting;
import unnamed.Recorder;
import unnamed.ServiceLocator;
import unnamed.ToastService;

public class LaunchOnlyVideoPage extends LaunchBasePage<LaunchOnlyVideoPresenter> implements PageTheme.Transparent {

    @Override
    public boolean hasVisibleContent() {
        return false;
    }

    @Override
    public LaunchOnlyVideoPresenter createPresenter() {
        return new LaunchOnlyVideoPresenter(this);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        sourceType = 2;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.launch_gallery_fragment);
    }

    public void startRecording() {
        readArguments();

        // Both permissions go out in one request, and a single isGranted result decides whether
        // recording starts.
        ServiceLocator.get(PermissionService.class).requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                result -> handlePermissionResult(result));
    }

    private void handlePermissionResult(PermissionResult result) {
        if (result.isGranted()) {//允许
            recordVideo();
        }
    }

    public void recordVideo() {
        // The settings are built completely here and then attached to the request below.
        RecordSetting configuration = new RecordSetting();
        configuration.setMimeTypes(MediaTypes.setOf(MediaTypes.MP4));
        configuration.setMaxDuration(30);

        configuration.setMinDuration(1000);
        configuration.setDurationRange(1000, 2000);
        configuration.setBitRate(2000000);

        // The recorder is created from the current activity and limited to video types; the
        // settings narrow this further to MP4.
        RecordRequest mediaCapture = Recorder.from(getActivity()).choose(MediaTypes.videoTypes());
        mediaCapture.setRecordSetting(configuration);
        mediaCapture.setRecordListener(new RecordListener() {
            @Override
            public void onLongPressRequired() {
                ServiceLocator.get(ToastService.class).showTip("请长按拍摄");
            }

            @Override
            public void onMaxDurationReached(int currentLevel) {
                // currentLevel is the value shown to the user, followed by "s".
                ServiceLocator.get(ToastService.class).showTip("视频录制最长仅支持" + currentLevel + "s");
            }

            @Override
            public void onError(int type) {
                // Every error type shows the same retry tip.
                ServiceLocator.get(ToastService.class).showTip("拍摄出现异常，请重试");
            }
        });

        // Temporary recordings go under AppStorage.getRootDir() followed by "/video/tmp".
        mediaCapture.setFileProvider(new FileProviderConfig(false, "com.zhongjh.cameraapp.fileprovider", AppStorage.getRootDir() + "/video/tmp"));
        mediaCapture.setMaxCounts(1, 1, 1);

        mediaCapture.startForResult(4098);
    }
}
