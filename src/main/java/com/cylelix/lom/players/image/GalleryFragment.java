/*
 * Shows one image file full screen in a zoomable view, loaded through Fresco's pipeline from the
 * descriptor the assets manager gives for that file. newInstance stores the file and
 * assets-manager ID in the arguments, and onCreate reads them back. The image is fetched again on
 * every resume and on every configuration change the fragment receives. The decoded bitmap is
 * copied and handed to the view on its UI thread. Orientation is overridden while the fragment is
 * attached, and the close button navigates back.
 */
package com.cylelix.lom.players.image;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class GalleryFragment extends AbstractFragment {

    private static final String ARG_FILE = "arg_file";
    private static final String ARG_ASSETS_MANAGER_ID = "arg_assets_manager_id";

    @BindView(R.id.root)
    FrameLayout rootLayout;
    @BindView(R.id.image)
    ImageViewTouch imageView;
    @BindView(R.id.close_button)
    ImageButton closeButton;

    private AssetsManager assetsManager;
    private String file;

    /**
     * Both values travel in the arguments bundle so they survive fragment recreation; setImage
     * needs the assets manager resolved from them, so the fragment must be created here rather
     * than with the bare constructor.
     */
    public static GalleryFragment newInstance(String assetsManagerID, String file) {
        Bundle args = new Bundle();
        args.putString(ARG_FILE, file);
        args.putString(ARG_ASSETS_MANAGER_ID, assetsManagerID);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public GalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean allowMessageQueuePopups() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            file = arguments.getString(ARG_FILE);
            assetsManager = AssetsManager.Companion.forID(arguments.getString(ARG_ASSETS_MANAGER_ID));
        }
        // The saved state is null only on first creation, so recreating the fragment after
        // rotation or a restore does not count a second gallery view.
        if (savedInstanceState == null) {
            EventsTrackingManager.trackView("Gallery");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with resetOrientation in onDetach, so the override lasts only while this fragment
        // is attached.
        UIUtils.forceFragmentOrientationToWhatever(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_gallery;
    }

    @Override
    public void onResume() {
        super.onResume();
        setImage();
    }

    @Override
    public void onDetach() {
        UIUtils.resetOrientation(this);
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the host handles itself; the image is then fetched
        // again rather than kept from before the change.
        setImage();
    }

    @Override
    protected void configureStyle() {
        DrawableUtils.tintDrawable(closeButton.getDrawable(), Color.BLACK);
    }

    private void setImage() {
        // Set before the fetch so the bitmap assigned later is scaled to fit the whole view.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Requests the decoded image for the file's Fresco descriptor, with the application
        // context as the request's caller context.
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(ImageRequest.fromUri(assetsManager.frescoDescriptorForFile(file)), LOMCoreApplication.get());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                if (imageView != null) {
                    // Fresco guarantees the callback's bitmap only while the callback runs, so an
                    // immutable copy is taken here; a null result stays null.
                    final Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                    // CallerThreadExecutor runs the callback on whatever thread delivered the
                    // result, so the view update is posted to the view's UI thread, and imageView
                    // is checked again because unbind may have cleared it in the meantime.
                    imageView.post(() -> {
                        if (imageView != null) {
                            imageView.setImageBitmap(copy);
                        }
                    });
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // Failures are only logged; the view keeps whatever it showed before.
                LogUtils.e("FUCK");
            }
        }, CallerThreadExecutor.getInstance());
    }

    @OnClick(R.id.close_button)
    public void onCloseClick() {
        NavigationUtils.INSTANCE.goBack();
    }

}
