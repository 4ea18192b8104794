/*
 * Opens the gallery once the view exists; the picked image's result finishes the page through the
 * base.
 */
package unnamed;

import com.valdevia.photograph.LaunchOnlyGalleryPage;

public class LaunchOnlyGalleryPresenter extends LaunchBasePresenter<LaunchOnlyGalleryPage> {

    public LaunchOnlyGalleryPresenter(LaunchOnlyGalleryPage page) {
        super(page);
    }

    @Override
    public void onViewReady() {
        page.openGallery();
    }
}
