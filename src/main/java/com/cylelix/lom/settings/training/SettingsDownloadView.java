/*
 * Settings switch row for a training's offline mode. It computes the media download size, shows it
 * in the title, presets the switch and reports toggles to a listener. configureWithTraining must
 * run before the switch is used, since it installs the change listener. includeMedias reads the
 * current switch state for callers that poll instead of listening. When the training has a pending
 * update, the size comes from the update's manifests and download folder rather than from the
 * installed assets manifest.
 */
package com.cylelix.lom.settings.training;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.dataUpdate.steps.DownloadsDescription;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.settings.common.AbstractSettingsSwitchView;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.HashMap;
import java.util.Map;

public class SettingsDownloadView extends AbstractSettingsSwitchView {

    public interface Listener {
        void onDownloadStateChanged(boolean includeMedia);
    }

    private Listener listener;

    public SettingsDownloadView(Context context) {
        super(context);
    }

    public SettingsDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public SettingsDownloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configureWithTraining(Training training) {
        // The listener is stored in the inherited checkedListener field and attached to the switch
        // only after the switch has been preset below.
        checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onDownloadStateChanged(isChecked);
                }
            }
        };
        AssetsManager assetsManager = AssetsManager.Companion.forTraining(training);
        DownloadsDescription downloadsDescription;
        long size;
        // Without an update, the full media size of the installed assets manifest is used. With an
        // update, the media download size computed from the update's asset and archive manifests
        // and its download folder is used.
        if (training.getUpdate() == null ) {
            downloadsDescription = DownloadsDescription.downloadsDescription((ArchivableList) training.getAssetsManifest(), assetsManager, assetsManager.assetsFolder());
            size = downloadsDescription.getAllMediasSize();
        } else {
            downloadsDescription = DownloadsDescription.downloadsDescription((ArchivableList) training.getUpdate().getAssetsManifest(), (ArchivableMap) training.getUpdate().getArchiveManifest(), assetsManager, training.getUpdate().downloadFolder());
            size = downloadsDescription.getMediasDownloadSize();
        }
        Map<String, String> params = new HashMap<>();
        // The formatted size fills the SIZE placeholder of the title string set at the end of this
        // method.
        params.put("SIZE", ValuesUtils.humanReadableByteCount(size, true));

        // The subtitle view may be absent from the layout, so its text is set only when it is
        // bound.
        if (subtitleTextView != null) {
            subtitleTextView.setText(LocalizationManager.localizedString("DownloadPopupSettingsViewController.contentSize.caption"));
        }

        // The switch is only ever forced on here, never off. Either a training already in
        // offline-video mode or an app configuration that disables streaming turns it on;
        // otherwise it keeps its current state.
        if (training.isOfflineVideos()) {
            switchView.setChecked(true);
        }
        if (AppConfig.sharedInstance().disableVideoStreaming()) {
            switchView.setChecked(true);
        }
        // Attaching the listener after the setChecked calls keeps those presets from being
        // reported as user toggles.
        switchView.setOnCheckedChangeListener(checkedListener);

        final String iconFileName = "ui/settings/offline_mode.png";
        this.setIcon(iconFileName);

        final String titleKey = "DownloadPopupSettingsViewController.offlineMode.caption";
        this.setTitle(LocalizationManager.localizedStringWithPlaceholders(titleKey, params));
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        super.configureStyle(styleManager);
        if (subtitleTextView != null) {
            // The same null check as in configureWithTraining applies, because the subtitle is
            // optional in the layout.
            styleManager.configureTextView(subtitleTextView, "settings.items.subtitle.text");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean includeMedias() {
        return switchView.isChecked();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_settings_download;
    }
}
