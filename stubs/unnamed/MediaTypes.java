// Stand-in for the video recorder library's media types.
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public enum MediaTypes {
    MP4;

    public static Set<MediaTypes> setOf(MediaTypes first, MediaTypes... rest) {
        return EnumSet.of(first, rest);
    }

    public static Set<MediaTypes> videoTypes() {
        return EnumSet.of(MP4);
    }
}
