/*
 * Sends words to a tag cloud sequence and checks which are kept. Blank text is not sent and stays
 * in the entry, and a word repeated in other letter case is sent only once. After going back and
 * refreshing the home list, the session's result must show both words. send fills the entry and
 * fires its send action.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.tagCloud.SequenceTagCloudFragment;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionItemView;
import com.cylelix.lom.sequences.tagCloud.result.SequenceTagCloudResultFragment;
import com.cylelix.lom.sequences.tagCloud.suggestions.SequenceTagCloudSuggestionsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SequenceTagCloudTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void wordsSentInASessionShowInItsResultAndEmptyOrRepeatedWordsAreNotSent() throws Exception {
        // Sessions are uploaded for a signed-in learner only.
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");
        Sequence sequence = SequenceDriver.open(main, "fs-s13a");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceTagCloudFragment);
        StartDriver.<View>waitFor(() -> main.findViewById(R.id.tag_cloud_start_button)).performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceTagCloudSuggestionsFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains(sequence.getTitle()));

        // The entry is the title field inside the word entry view of the current suggestions
        // fragment.
        EditText entry = main.getCurrentFragment().getView().findViewById(R.id.word_entry).findViewById(R.id.title);
        send(entry, "Shiny sink");
        send(entry, "   ");
        // A blank word is not sent, so the entry still holds the spaces.
        assertEquals("   ", entry.getText().toString());
        send(entry, "shiny SINK");
        send(entry, "Fresh smell");
        // Waiting for the last word means the earlier sends have been handled before the counts
        // below.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Fresh smell"));
        // shiny SINK differs from Shiny sink only by letter case, so it must not add a second
        // word.
        assertEquals(1, count(StartDriver.texts(main), "Shiny sink"));
        assertTrue(!StartDriver.texts(main).contains("shiny SINK"));

        main.onBackPressed();
        // The home fragment is taken only once it has a view, since the refresh and text lookup
        // below need it.
        SequenceTagCloudFragment home = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceTagCloudFragment
                && main.getCurrentFragment().getView() != null ? (SequenceTagCloudFragment) main.getCurrentFragment() : null);
        // Pulls to refresh until the uploaded session is among the earlier sessions.
        View row = StartDriver.waitFor(() -> {
            home.onRefresh();
            return StartDriver.findText(home.getView(), sequence.getTitle());
        });
        while (!(row instanceof SequenceTagCloudQuestionItemView)) row = (View) row.getParent();
        row.performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceTagCloudResultFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).containsAll(List.of("Shiny sink", "Fresh smell")));
    }

    private static void send(EditText entry, String text) {
        entry.setText(text);
        // Calling onEditorAction with IME_ACTION_SEND acts as the keyboard's send key.
        entry.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static int count(List<String> texts, String text) {
        return (int) texts.stream().filter(text::equals).count();
    }
}
