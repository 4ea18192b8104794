/*
 * Opens the gallery with no visible panel: openGallery re-reads the arguments, which sets
 * sourceType to 0, and then calls startGallery on this page. startGallery hands off to the
 * inherited launchGallery unless the page is null.
 */
package com.valdevia.photograph;

import android.content.Context;

import com.autonavi.minimap.common.R;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import unnamed.LaunchOnlyGalleryPresenter;
import unnamed.PageContext;

public class LaunchOnlyGalleryPage extends LaunchBasePage<LaunchOnlyGalleryPresenter> implements PageTheme.Transparent {

    @Override
    public boolean hasVisibleContent() {
        return false;
    }

    @Override
    public LaunchOnlyGalleryPresenter createPresenter() {
        return new LaunchOnlyGalleryPresenter(this);
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // The camera-only and video pages use 2 here.
        sourceType = 0;
        pageArguments.getString("permissionDesc");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.launch_gallery_fragment);
    }

    public void openGallery() {
        readArguments();
        startGallery(this);
    }

    public void startGallery(PageContext page) {
        if (page == null) {
            return;
        }

        launchGallery();
    }
}
