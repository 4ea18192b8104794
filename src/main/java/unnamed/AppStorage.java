/*
 * Set in the container's onCreate and read by StorageUtils; null until then.
 */
package unnamed;

import java.io.File;

/**
 * The root directory of the app's files, set at start.
 */
public final class AppStorage {
    private static File rootDir;

    public static void setRootDir(File dir) {
        rootDir = dir;
    }

    public static File getRootDir() {
        return rootDir;
    }
}
