/*
 * Robolectric tests of media blocks in the toolbox sequence fs-s15a. They check that an image
 * block's zoom opens the gallery and that a block with an unknown action has no click listener.
 * They also check that a video block launches the player, where the subtitle language chosen the
 * first time is saved on the learner and preselected in the next player. textView and
 * openSubtitlesDialog locate views and the dialog inside the player activity, which the test
 * builds itself.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.blocksList.blocks.BlockItemView;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.players.image.GalleryFragment;
import com.cylelix.lom.players.video.VideoPlayerActivity;
import com.cylelix.lom.sequences.toolbox.SequenceToolboxFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SequenceMediaTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void anImageBlocksZoomShowsTheImageFullScreen() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        SequenceDriver.open(main, "fs-s15a");
        // The zoom view is taken only once the toolbox fragment is current, so it belongs to that
        // screen.
        View zoom = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceToolboxFragment ? main.findViewById(R.id.blockZoom) : null);
        zoom.performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof GalleryFragment);
    }

    @Test
    public void aBlockWithAnUnknownActionDoesNothingWhenTapped() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        SequenceDriver.open(main, "fs-s15a");
        // textView searches every view, shown or not, and returns the first match in depth-first
        // order.
        TextView text = StartDriver.waitFor(() -> textView(main.getWindow().getDecorView(), "Look closely at each step."));
        // The cast assumes the text view is a direct child of its block view.
        BlockItemView block = (BlockItemView) text.getParent();
        assertFalse(block.hasOnClickListeners());
        // Without a click listener, performClick does nothing, so the toolbox fragment must stay
        // current.
        block.performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceToolboxFragment);
    }

    @Test
    public void aVideoBlockOpensThePlayerWithTheLearnersSubtitleLanguageChosen() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        SequenceDriver.open(main, "fs-s15a");
        View play = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceToolboxFragment ? main.findViewById(R.id.blockPlayButton) : null);

        // The first time, the learner chooses French in the player's subtitles dialog.
        play.performClick();
        // Robolectric doesn't launch activities by itself. The intent recorded by the click is
        // used to build the player, and setup runs it through create, start and resume.
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AlertDialog dialog = openSubtitlesDialog(player.get());
        // Position 0 is checked before the learner has chosen a language.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // The list items are language codes, and position 2 holds fr.
        assertEquals("fr", dialog.getListView().getItemAtPosition(2));
        // Clicking the item saves the choice as the learner's default subtitle language.
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals("fr", Learner.currentLearner().getDefaultSubtitlesLanguageCode());
        // The first player is taken through pause, stop and destroy before the next video starts.
        player.pause().stop().destroy();

        // The next video plays with French subtitles on.
        play.performClick();
        player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The new player preselects position 2 from the learner's saved default.
        assertEquals(2, openSubtitlesDialog(player.get()).getListView().getCheckedItemPosition());
    }

    /** Lets the player report its tracks and apply the learner's language, then presses its subtitles button. */
    private static AlertDialog openSubtitlesDialog(Activity player) {
        // Moving the main looper clock two seconds ahead runs the player's delayed posts,
        // including the track report and the language choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView button = textView(player.getWindow().getDecorView(), "Subtitles");
        assertTrue(button.isShown());
        button.performClick();
        // The subtitles dialog is the latest alert dialog shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Depth-first search that returns the first view whose text equals the given one, with no
     * visibility check. contentEquals lets styled text match a plain string.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
