// Stand-in for the video recorder library's request: one recording by the system's recorder.
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class RecordRequest {
    private final Activity activity;
    private RecordSetting setting;
    private RecordListener listener;
    private FileProviderConfig fileProvider;

    RecordRequest(Activity activity) {
        this.activity = activity;
    }

    public void setRecordSetting(RecordSetting setting) {
        this.setting = setting;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setFileProvider(FileProviderConfig fileProvider) {
        this.fileProvider = fileProvider;
    }

    // The system's recorder makes one video at a time.
    public void setMaxCounts(int images, int videos, int audios) {
    }

    public void startForResult(int requestCode) {
        File dir = new File(fileProvider.directory());
        dir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, setting.getMaxDuration())
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, System.currentTimeMillis() + ".mp4")));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.onError(0);
        }
    }
}
