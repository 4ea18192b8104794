/*
 * Binds the camera-and-gallery page's views once inflated and refreshes them on new arguments; a
 * result still finishes the activity through the base.
 */
package unnamed;

import com.valdevia.photograph.LaunchCameraAndGalleryPage;

public class LaunchCameraAndGalleryPresenter extends LaunchBasePresenter<LaunchCameraAndGalleryPage> {

    public LaunchCameraAndGalleryPresenter(LaunchCameraAndGalleryPage page) {
        super(page);
    }

    @Override
    public void onViewReady() {
        page.initViews(page.getContentView());
    }

    @Override
    public void onNewArguments() {
        page.refresh();
    }
}
