/*
 * Builds the install dialog's first page from a training uid passed in the arguments. onCreate
 * looks the training up, and onViewCreated inserts the video-download switch just above the
 * continue button and styles that button. A continue click hands the chosen media option to the
 * parent InstallDialogFragment. When streaming is disabled the switch field stays null, and the
 * click reads that null as including the videos.
 */
package com.cylelix.lom.dialogs.install.pages;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.dialogs.install.InstallDialogFragment;
import com.cylelix.lom.settings.training.SettingsDownloadView;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * The install dialog's first page: whether the training's videos come with the download, and the
 * continue button (or the download image) that starts it.
 */
public class InstallSettingsPageFragment extends AbstractFragment {

    /**
     * Only the training's uid goes into the arguments, and onCreate resolves the entity from it
     * again.
     */
    private static final String ARG_TRAINING_ID = "arg_training_id";

    LinearLayout rootLayout;
    Button continueButton;
    ImageView downloadImageView;

    private Training training;
    private SettingsDownloadView download;

    public static InstallSettingsPageFragment newInstance(Training training) {
        Bundle args = new Bundle();
        args.putString(ARG_TRAINING_ID, training.getUid());
        InstallSettingsPageFragment fragment = new InstallSettingsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, which needs the training to configure the switch.
        training = (Training) EntitiesFactory.entityForUID("Training", requireArguments().getString(ARG_TRAINING_ID));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // As in the training's settings, the videos switch is left out when video streaming is disabled.
        if (!AppConfig.sharedInstance().disableVideoStreaming()) {
            download = new SettingsDownloadView(getContext());
            download.configureWithTraining(training);
            // Inserting at the continue button's index pushes the button down one slot, so the
            // switch sits directly above it; with the button at index 2, the switch takes index 2
            // and the button moves to 3.
            rootLayout.addView(download, rootLayout.indexOfChild(continueButton));
        }
        StyleManager.sharedInstance().configureButton(continueButton, LocalizationManager.localizedString("globals.continue"), "dialog.positive.button");
    }

    /**
     * Called on the continue click. The cast requires the parent fragment to be an
     * InstallDialogFragment, and download is read at click time rather than cached.
     */
    void onContinueClick() {
        // Without the switch the videos can't be streamed, so they come with the download.
        ((InstallDialogFragment) getParentFragment()).startDownload(download == null || download.includeMedias());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_install_settings_page;
    }

    @Override
    protected void configureStyle() {
        // The page lies on the dialog's card.
        getView().setBackgroundColor(Color.TRANSPARENT);
    }
}
