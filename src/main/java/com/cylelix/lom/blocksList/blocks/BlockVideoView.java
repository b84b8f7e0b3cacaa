/*
 * Extends the image block with a play button by inflating the video layout, which must also hold
 * the image block's view ids. On play, it resolves the video's address, gathers the subtitles,
 * starts VideoPlayerActivity and then tells the optional listener.
 */
package com.cylelix.lom.blocksList.blocks;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageButton;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.players.video.Subtitle;
import com.cylelix.lom.players.video.VideoPlayerActivity;
import com.cylelix.lom.serverConnection.ServerURLBuilder;
import com.cylelix.lom.utils.configuration.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A video block: its poster image and a play button that opens the video player, on the
 * training's downloaded file when videos are offline (or streaming is disabled) and it is there,
 * else on the streaming URL, with the block's subtitles.
 */
public class BlockVideoView extends BlockImageView {

    @BindView(R.id.blockPlayButton)
    protected ImageButton blockPlayButton;

    public BlockVideoView(Context context, BlockInterface block, AssetsManager assetsManager, BlockItemView.BlockActionListener listener) {
        super(context, R.layout.view_block_video, block, assetsManager, listener);
        // blockPlayButton is already bound here, since the superclass constructor's
        // ButterKnife.bind also covers this subclass's fields.
        blockPlayButton.setOnClickListener(v -> onPlayClick());
    }

    protected void onPlayClick() {
        // The assets manager's id is used as the training UID. If no training resolves, only the
        // streaming setting decides whether playback is offline.
        Training training = EntitiesFactory.entityForUID("Training", assetsManager.getId());
        boolean offline = AppConfig.sharedInstance().disableVideoStreaming() || (training != null && training.isOfflineVideos());
        // A block with no file name has no local file, so the streaming URL is used.
        File file = TextUtils.isEmpty(block.getFile()) ? null : assetsManager.fileDescriptorForFile(block.getFile());
        // A local file is used only when playback is offline and the file exists as a regular
        // file; otherwise the block URL is turned into a full download address.
        Uri uri = offline && file != null && file.isFile() ? Uri.fromFile(file) : Uri.parse(ServerURLBuilder.getFullDownloadUrl(block.getUrl()));
        // Blocks without subtitles pass an empty list.
        List<Subtitle> subtitles = block.hasSubtitles() ? Subtitle.listFromArchive((ArchivableList) block.getSubtitles()) : new ArrayList<>();
        getContext().startActivity(VideoPlayerActivity.getIntent(getContext(), uri, subtitles, training == null ? null : training.getUid()));
        if (listener != null) listener.blockDidPlayVideo(block);
    }
}
