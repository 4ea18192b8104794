/*
 * Hosts one page fragment, built from its class name, in the content view, and passes the
 * activity's callbacks on to it. onCreate fills the static service and storage holders before the
 * page is built, so the page and its presenter can use them. Camera, gallery and recorder results,
 * and permission answers, arrive here because pages start them on the activity.
 */
package com.valdevia.pages.fragmentcontainer;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.valdevia.pages.fragmentcontainer.page.PageTheme;
import com.valdevia.photograph.LaunchBasePage;

import unnamed.AppStorage;
import unnamed.PermissionService;
import unnamed.ServiceLocator;
import unnamed.ToastService;

/**
 * Shows the page named by the Intent's extra "page", with the JSON object in "arguments".
 */
public class FragmentContainerActivity extends Activity {
    private LaunchBasePage<?> page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A later container replaces these, since the locator keeps one instance per class.
        ServiceLocator.register(PermissionService.class, new PermissionService(this));
        ServiceLocator.register(ToastService.class, new ToastService(getApplicationContext()));
        AppStorage.setRootDir(getFilesDir());
        // The cast fails if the named class is not a LaunchBasePage; the theme check below needs
        // the instance, so it is built first.
        page = (LaunchBasePage<?>) Fragment.instantiate(this, getIntent().getStringExtra("page"));
        if (page instanceof PageTheme.Transparent) {
            // Set before super.onCreate so it applies when the window is made.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Done first so that the page, which reads getIntent, refreshes from the new extras and
        // not the old ones.
        setIntent(intent);
        page.onNewArguments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called; the result goes only to the page, which decides the activity's own
        // result.
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is ignored; PermissionService keeps the one pending callback.
        ServiceLocator.get(PermissionService.class).onRequestPermissionsResult(permissions, grantResults);
    }
}
