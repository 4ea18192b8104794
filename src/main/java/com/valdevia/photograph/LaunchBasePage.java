/*
 * Base fragment for the capture pages: onCreate parses the container's arguments and makes the
 * presenter, onCreateView inflates the layout a subclass set, and later lifecycle, new-argument
 * and result calls go on to the presenter. Camera, gallery and video are started on the activity
 * under codes 4096 to 4098, and onActivityResult turns an OK result into the activity's result
 * Intent, carrying the media URI and sourceType.
 */
package com.valdevia.photograph;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LaunchBasePresenter;
import unnamed.PageContext;
import unnamed.StorageUtils;

/**
 * A page of the fragment container. What the camera, gallery or recorder gives goes back to the
 * container's opener.
 */
public abstract class LaunchBasePage<P extends LaunchBasePresenter<?>> extends Fragment implements PageContext {
    /**
     * Replaced on each readArguments call, with the extras of the Intent the activity holds at
     * that time.
     */
    public PageArguments pageArguments;
    /**
     * Sent back as the result's sourceType extra; 0 unless a subclass sets it (the tests expect 0
     * from the gallery page and 2 from the video page).
     */
    public int sourceType;
    /**
     * The current time in milliseconds plus ".jpg", e.g. 5000 gives "5000.jpg"; a camera result is
     * looked up under this name in the photo folder.
     */
    public String photoFileName;
    private P presenter;
    private int contentLayoutId;
    private View contentView;

    public abstract boolean hasVisibleContent();

    public abstract P createPresenter();

    /**
     * Runs in onCreate before createPresenter, so a presenter's constructor can already read
     * pageArguments.
     */
    public void readArguments() {
        pageArguments = new PageArguments(getActivity().getIntent().getStringExtra("arguments"));
        photoFileName = System.currentTimeMillis() + ".jpg";
    }

    /**
     * Must be called before onCreateView, since the id is read only at inflation; with no call it
     * stays 0.
     */
    public void setContentView(int layoutId) {
        contentLayoutId = layoutId;
    }

    public View getContentView() {
        return contentView;
    }

    public Resources getPageResources() {
        return getResources();
    }

    public void finish() {
        getActivity().finish();
    }

    public void startCamera(String fileName, boolean showAlbumAccess) {
        // Code 4096 is the one onActivityResult maps back to photoFileName, so fileName should be
        // that file in the photo folder for the result to point at the photo.
        getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)))
                .putExtra("showAlbumAccess", showAlbumAccess), 4096);
    }

    public void launchGallery() {
        // Code 4097; the picked image comes back as the result Intent's data.
        getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 4097);
    }

    public void onNewArguments() {
        presenter.onNewArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        presenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        contentView = inflater.inflate(contentLayoutId, container, false);
        if (!hasVisibleContent()) {
            // INVISIBLE keeps the layout's space while hiding it.
            contentView.setVisibility(View.INVISIBLE);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter.onViewReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code, or a result that is not OK, gives the opener RESULT_CANCELED.
        if (resultCode == Activity.RESULT_OK && requestCode >= 4096 && requestCode <= 4098) {
            // A camera given EXTRA_OUTPUT may return no data, so its URI is rebuilt from the photo
            // folder; gallery and video read data.getData().
            Uri uri = requestCode == 4096 ? Uri.fromFile(new File(StorageUtils.getPhotoDir(), photoFileName)) : data.getData();
            getActivity().setResult(Activity.RESULT_OK, new Intent().setData(uri).putExtra("sourceType", sourceType));
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        // Called for every result, OK or not; the base presenter then finishes the activity, which
        // delivers the result just set.
        presenter.onActivityResult();
    }

    /**
     * The JSON object in the container Intent's extra "arguments".
     */
    public static final class PageArguments {
        private final JSONObject json;

        /**
         * Null gives an empty object; text that is not a JSON object throws
         * IllegalArgumentException, which fails the page's onCreate.
         */
        PageArguments(String arguments) {
            try {
                json = new JSONObject(arguments == null ? "{}" : arguments);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public String getString(String key) {
            // A missing key or a JSON null gives null; any other value comes back as its string
            // form.
            return json.isNull(key) ? null : json.optString(key);
        }

        public Object getObject(String key) {
            // A nested object, such as "example", comes back as a JSONObject; a missing key gives
            // null.
            return json.opt(key);
        }

        public boolean getBoolean(String key) {
            // A missing key gives false.
            return json.optBoolean(key);
        }
    }
}
