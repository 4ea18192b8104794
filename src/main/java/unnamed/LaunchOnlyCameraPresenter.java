/*
 * Starts the camera once the view exists. A result only ends the wait, and the following resume
 * closes the page; new arguments refresh it, which the tests expect to start the camera again.
 */
package unnamed;

import com.valdevia.photograph.LaunchOnlyCameraPage;

public class LaunchOnlyCameraPresenter extends LaunchBasePresenter<LaunchOnlyCameraPage> {

    public LaunchOnlyCameraPresenter(LaunchOnlyCameraPage page) {
        super(page);
    }

    @Override
    public void onViewReady() {
        page.launchCamera(page);
    }

    @Override
    public void onResume() {
        page.finishIfNotWaiting();
    }

    @Override
    public void onActivityResult() {
        page.onWaitDone();
    }

    @Override
    public void onNewArguments() {
        page.refresh();
    }
}
