/*
 * LaunchBasePage calls these hooks from onViewCreated, onResume and onActivityResult, and when the
 * container gets a new Intent; subclasses override only what they need.
 */
package unnamed;

import com.valdevia.photograph.LaunchBasePage;

/**
 * Drives a page through its lifecycle. By default, a result that came back closes the page.
 */
public abstract class LaunchBasePresenter<V extends LaunchBasePage<?>> {
    protected final V page;

    protected LaunchBasePresenter(V page) {
        this.page = page;
    }

    public void onViewReady() {
    }

    public void onResume() {
    }

    public void onActivityResult() {
        page.finish();
    }

    public void onNewArguments() {
    }
}
