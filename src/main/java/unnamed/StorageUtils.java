/*
 * Builds the photo folder under AppStorage's root on each call, so the container must have set
 * that root.
 */
package unnamed;

import java.io.File;

public final class StorageUtils {

    /**
     * The directory that photos are taken into, made when missing.
     */
    public static File getPhotoDir() {
        File dir = new File(AppStorage.getRootDir(), "photo");
        dir.mkdirs();
        return dir;
    }
}
