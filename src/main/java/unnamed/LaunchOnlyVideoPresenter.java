/*
 * Starts recording once the view exists; the result then finishes the page through the base.
 */
package unnamed;

import com.valdevia.photograph.LaunchOnlyVideoPage;

public class LaunchOnlyVideoPresenter extends LaunchBasePresenter<LaunchOnlyVideoPage> {

    public LaunchOnlyVideoPresenter(LaunchOnlyVideoPage page) {
        super(page);
    }

    @Override
    public void onViewReady() {
        page.startRecording();
    }
}
