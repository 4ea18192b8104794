package com.valdevia.pages.fragmentcontainer.page;

/**
 * Window themes that a page can ask of its container.
 */
public interface PageTheme {

    // Shown in a transparent window, over whatever opened the page.
    interface Transparent {
    }
}
