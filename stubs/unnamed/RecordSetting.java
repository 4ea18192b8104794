// Stand-in for the video recorder library's settings. Only the max duration reaches the system's recorder.
package unnamed;

import java.util.Set;

public class RecordSetting {
    private int maxDuration;

    public void setMimeTypes(Set<MediaTypes> types) {
    }

    public void setMaxDuration(int seconds) {
        maxDuration = seconds;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMinDuration(int millis) {
    }

    public void setDurationRange(int minMillis, int maxMillis) {
    }

    public void setBitRate(int bitRate) {
    }
}
