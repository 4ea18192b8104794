/*
 * Lets page configs skip getTitle; it always returns null.
 */
package unnamed;

/**
 * A page config with no title of its own.
 */
public abstract class BasePageConfig implements PageConfig {

    @Override
    public String getTitle() {
        return null;
    }
}
