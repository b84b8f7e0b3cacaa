/*
 * Plays a profiling sequence through its two questions and checks the profile computed from the
 * answers. It checks the profile name and text shown, the profile data saved as the sequence's
 * previous result, and that the session data holds the two answers once Continue is tapped.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.profiling.SequenceProfilingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SequenceProfilingTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void theAnswersPointsMakeTheProfileShownAndKeptAsTheLastResult() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s12d");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceProfilingFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Two questions to find the sheets that suit you."));
        SequenceCards.tap(main, "Start");
        SequenceCards.tapOnPage(main, "I check its temperature first");
        // Answering moves the pager on; waiting for page 1 keeps the second tap from landing on
        // the first question's page.
        StartDriver.waitFor(() -> SequenceCards.pager(main).getCurrentItem() == 1);
        SequenceCards.tapOnPage(main, "At the end of the day");
        // The profile name shows only once both answers are in, so this wait marks the end of the
        // questions.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Careful cook"));
        assertTrue(StartDriver.texts(main).contains("You already follow most hygiene habits. Keep setting the example for your team."));

        // The previous result is an archivable map whose profilesData entry is a list of profiles,
        // each a map with an id and a progress.
        List<Map<String, Object>> profiles = (List<Map<String, Object>>) ((ArchivableMap<Object>) sequence.getPreviousResult()).get("profilesData");
        assertEquals("fs-p1", profiles.get(0).get("id"));
        // 66.7 is two thirds as a percentage, compared to within 0.1.
        assertEquals(66.7, ((Number) profiles.get(0).get("progress")).doubleValue(), 0.1);
        SequenceCards.tapOnPage(main, "Continue");
        // After Continue, the session list in the stored session data holds one entry per question
        // answered, two here.
        assertEquals(2, ((List<?>) SequenceCards.sessionData("fs-s12d").get("session")).size());
    }
}
