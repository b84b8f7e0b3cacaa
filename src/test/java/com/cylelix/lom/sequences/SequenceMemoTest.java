/*
 * Robolectric test of the memo sequence fs-s1. The recto texts of its cards are read from the
 * cards asset and used to know how many cards to answer. Each card on top is swiped right through
 * synthetic touch events, and the test waits after each swipe for the viewed count to rise by one.
 * At the end it checks the completion title, the completed flag, that every card is marked
 * displayed, and the final viewed count.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.cards.memo.CardMemoView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.memo.SequenceMemoFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SequenceMemoTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void knowingEveryMemoCardMarksThemDisplayedAndShowsTheConclusion() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s1");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceMemoFragment);
        // One recto text per card of the set, in asset order. The list size sets how many swipes
        // are made.
        List<String> rectos = rectoTexts("fs-s1");
        // Waiting for any recto text to show means the first card is on screen before the first
        // swipe.
        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(rectos::contains));

        for (int answered = 0; answered < rectos.size(); answered++) {
            // This copy is effectively final, so the lambda below can use it.
            int viewed = answered;
            swipeRight(nextCard(main).findViewById(R.id.gesture_recognizer));
            // Each swipe must raise the viewed count by exactly one before the next card is taken.
            StartDriver.waitFor(() -> sequence.getViewedCardsCount() == viewed + 1);
        }
        StartDriver.waitFor(() -> StartDriver.texts(main).contains(sequence.getSequenceCompletionTitle()));
        assertTrue(sequence.isCompleted());
        // Every card of the sequence must end up marked displayed.
        for (Card card : sequence.getCards()) assertTrue(card.isDisplayed());
        assertEquals(rectos.size(), sequence.getViewedCardsCount());
    }

    /** The page on screen whose card has not been swiped away yet. */
    private static CardMemoView nextCard(AbstractMainActivity main) {
        ViewGroup pager = main.findViewById(R.id.view_pager);
        return StartDriver.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // A card that was swiped away has a non-zero translation, either vertical on the
                // page or horizontal on its root layout. The next card is the one with neither.
                if (page instanceof CardMemoView && page.getTranslationY() == 0 && page.findViewById(R.id.root_layout).getTranslationX() == 0) return (CardMemoView) page;
            }
            return null;
        });
    }

    private static void swipeRight(View view) {
        // All three events share the same down time, with event times at 0, 50 and 100 ms after
        // it.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move carries x from 10 to 5000, a swipe of 4990 pixels to the right in 50 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5000, 10, 0));
    }

    private static List<String> rectoTexts(String sequenceId) throws Exception {
        JSONArray cards = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/food-safety/database/en/cards.json")), StandardCharsets.UTF_8));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.getJSONObject(i);
            // Cards of other sets are skipped. The recto text is the text of the first item in the
            // recto's data array.
            if (sequenceId.equals(card.optString("set"))) texts.add(card.getJSONObject("recto").getJSONArray("data").getJSONObject(0).getString("text"));
        }
        return texts;
    }
}
