// Stand-in for the video recorder library's listener of a recording's events.
package unnamed;

public interface RecordListener {
    void onLongPressRequired();

    void onMaxDurationReached(int currentLevel);

    void onError(int type);
}
