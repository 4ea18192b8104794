// Stand-in for the video recorder library, which no registry here serves: records through the system's recorder.
package unnamed;

import android.app.Activity;

import java.util.Set;

public final class Recorder {
    private final Activity activity;

    private Recorder(Activity activity) {
        this.activity = activity;
    }

    public static Recorder from(Activity activity) {
        return new Recorder(activity);
    }

    /**
     * The system's recorder takes only videos, whatever types are chosen.
     */
    public RecordRequest choose(Set<MediaTypes> types) {
        return new RecordRequest(activity);
    }
}
