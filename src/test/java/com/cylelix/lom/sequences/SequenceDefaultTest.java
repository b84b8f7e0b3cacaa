/*
 * Robolectric tests of regular card sequences. fs-s12a is paged from its first card through a quiz
 * card answered wrongly, a transition card and the end card. The test then checks the verso, that
 * the title is styled without markup, completion, and the single recorded answer. fs-s12b is an
 * introduction, which is checked to be completed as soon as its card shows, before it pages to its
 * end.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.regular.SequenceDefaultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SequenceDefaultTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void pagingThroughTheCardsAndAnsweringReachesTheEndAndRecordsTheAnswer() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        // The returned Sequence model is kept so that completion can be asserted later.
        Sequence sequence = SequenceDriver.open(main, "fs-s12a");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceDefaultFragment);
        // Waiting for the first card's text makes sure the pager is laid out before next is
        // called.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Clean surfaces with hot soapy water, then disinfect them."));

        // Step from the first card to the quiz card.
        SequenceCards.next(main);
        // A wrong answer turns the quiz card to its verso: the status, the expected answer, the comment.
        SequenceCards.tapOnPage(main, "Wipe it with a dry cloth");
        // INCORRECT is looked for only on the current page, so that page must have turned to its
        // verso.
        StartDriver.waitFor(() -> SequenceCards.withText(SequenceCards.currentPage(main), "INCORRECT"));
        assertTrue(StartDriver.texts(main).contains("Expected answer\nWash and disinfect the board"));
        assertTrue(StartDriver.texts(main).contains("A dry cloth spreads the germs of raw meat: wash the board in hot soapy water, then disinfect it."));
        SequenceCards.next(main);
        // The quiz and transition cards show the sequence's title styled, with no markup tag.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("A clean kitchen is a safe kitchen."));
        // No shown text may contain the raw title-sequence tag.
        assertTrue(StartDriver.texts(main).stream().noneMatch(text -> text.contains("<title-sequence")));
        SequenceCards.next(main);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Kitchen cleaned!"));
        // The sequence already counts as completed once its end card shows, before Continue is
        // tapped.
        assertTrue(sequence.isCompleted());

        SequenceCards.tap(main, "Continue");
        // sessionData polls until the session of fs-s12a is stored after Continue.
        List<Map<String, Object>> answers = (List<Map<String, Object>>) SequenceCards.sessionData("fs-s12a").get("session");
        // A single quiz card means exactly one recorded answer, with the question's uid and a
        // false right flag.
        assertEquals(1, answers.size());
        assertEquals("fs-k12a", answers.get(0).get("question"));
        assertEquals(false, answers.get(0).get("right"));
    }

    @Test
    public void anIntroductionShowsItsCardThenItsEnd() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s12b");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceDefaultFragment);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("This training teaches the hygiene rules of a professional kitchen."));
        // An introduction is completed as soon as its first card shows, before the learner pages
        // on.
        assertTrue(sequence.isCompleted());
        SequenceCards.next(main);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Let's start!"));
    }
}
