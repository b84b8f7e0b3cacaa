/*
 * Opens a sample sequence by walking the real screens. openAndDownload taps the training, and on
 * its detail installs it through the download button and dialog if it isn't accessible yet. open
 * then searches the content list for the sequence title, scrolling row by row, and goes through
 * the toolbox button when the title isn't there. tap climbs from a found text view to its nearest
 * clickable ancestor.
 */
package com.cylelix.lom.sequences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.trainingDetail.TrainingDetailFragment;

import java.util.List;

/**
 * Opens a sample sequence of the food safety training the learner's way: the training tapped on
 * the first screen, downloaded from its detail through the install dialog, the sequence tapped in
 * its content (a toolbox's sequence through the toolbox button).
 */
public final class SequenceDriver {

    private SequenceDriver() {
    }

    /**
     * Returns the Sequence model, so callers can check its state after playing.
     */
    public static Sequence open(AbstractMainActivity main, String sequenceUid) {
        Training training = openAndDownload(main, "Food safety basics");
        // The sequence is looked up by its uid within the downloaded training.
        Sequence sequence = Sequence.sequenceForTraining(sequenceUid, training.getUid());
        // If no content row carries the title even after scrolling through every row, the sequence
        // is reached through the toolbox.
        if (findInContent(main, sequence.getTitle()) == null) {
            StartDriver.waitFor(() -> main.findViewById(R.id.toolbox_button).isShown());
            main.findViewById(R.id.toolbox_button).performClick();
            // The toolboxes' list, where there is one, leads to the (sample's only) toolbox.
            List<CoachingToolbox> toolboxes = training.coachingToolboxes(RealmManager.getDefaultRealm());
            View found = StartDriver.waitFor(() -> {
                View view = StartDriver.findText(main.getWindow().getDecorView(), sequence.getTitle());
                // The sequence title is preferred. Otherwise the first toolbox's title is looked
                // for, for when the button leads to a list of toolboxes. This requires the
                // training to have at least one toolbox.
                return view != null ? view : StartDriver.findText(main.getWindow().getDecorView(), toolboxes.get(0).getTitle());
            });
            // A toolbox row was found instead of the sequence, so it is tapped to open the toolbox
            // where the sequence is listed.
            if (!sequence.getTitle().contentEquals(((TextView) found).getText())) tap(found);
        }
        // The title is looked up again because the toolbox screen has replaced the view found
        // before.
        tap(StartDriver.waitFor(() -> StartDriver.findText(main.getWindow().getDecorView(), sequence.getTitle())));
        return sequence;
    }

    /** The row of the training's content list that shows the text, scrolled to as a learner does. */
    private static View findInContent(AbstractMainActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.trainingDetailRecyclerView);
        View found = StartDriver.findText(main.getWindow().getDecorView(), text);
        // Rows are scrolled into view one position at a time until the text appears. If there is
        // no list, no adapter or no matching row, the method returns whatever the first search
        // found, possibly null.
        for (int i = 0; found == null && list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling the main looper lets the RecyclerView lay out the row scrolled to before the
            // next search.
            shadowOf(Looper.getMainLooper()).idle();
            found = StartDriver.findText(main.getWindow().getDecorView(), text);
        }
        return found;
    }

    /** Taps the training on the first screen, and on its detail downloads it if it isn't yet. */
    public static Training openAndDownload(AbstractMainActivity main, String title) {
        StartDriver.waitForSampleTrainings(main);
        // The training's title text is tapped through its nearest clickable ancestor.
        tap(StartDriver.findText(main.getWindow().getDecorView(), title));
        TrainingDetailFragment detail = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment ? (TrainingDetailFragment) main.getCurrentFragment() : null);
        // The training is read from the detail fragment's field, so its accessibility is tracked
        // on that same object.
        Training training = detail.training;
        if (!training.isAccessible()) {
            View button = StartDriver.waitFor(() -> main.findViewById(R.id.trainingDetailDownloadButton).isShown() ? main.findViewById(R.id.trainingDetailDownloadButton) : null);
            button.performClick();
            // This confirms the install dialog by pressing its button with the id R.id.button.
            StartDriver.pressDialogButton(R.id.button);
            // Waiting for both conditions means the download is done and the content list has
            // replaced the download layout.
            StartDriver.waitFor(() -> training.isAccessible() && !main.findViewById(R.id.trainingDetailDownloadLayout).isShown());
        }
        return training;
    }

    /** Taps the row that holds the view. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The view passed in must have an ancestor with a click listener, for example a row layout
        // above its title text.
        view.performClick();
    }
}
