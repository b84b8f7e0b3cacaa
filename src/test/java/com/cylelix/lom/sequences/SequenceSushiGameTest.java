/*
 * Plays the sushi sorting game to its end. The memo before it is marked as displayed to meet its
 * unlock condition, and the game is opened from the training. Then five drags follow, each onto a
 * matching or non-matching receiver. The final score of 3 is checked in the view model, the game,
 * the conclusion text and the recorded session.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.sequences.sushi.SequenceSushiGameFragment;
import com.cylelix.lom.sequences.sushi.game.Receiver;
import com.cylelix.lom.sequences.sushi.game.SortableElement;
import com.cylelix.lom.sequences.sushi.game.SushiGame;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceSushiGameTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void sortingRightAndWrongEndsAtTheThresholdWithTheSessionRecorded() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        // The training has to be opened and downloaded before its sequences can be read from Realm
        // below.
        SequenceDriver.openAndDownload(main, "Food safety basics");
        // The game opens once the memo before it is done (the sample's unlock condition).
        Realm realm = RealmManager.getDefaultRealm();
        Sequence memo = Sequence.sequenceForTraining("fs-s1", "food-safety");
        // Cards are marked and unlock conditions checked inside one Realm transaction, since Realm
        // objects can only be changed within a write transaction.
        realm.beginTransaction();
        for (Card card : memo.getCards()) card.markAsDisplayed();
        memo.checkTriggeredUnlockConditions(realm);
        realm.commitTransaction();
        Sequence sequence = Sequence.sequenceForTraining("fs-s4", "food-safety");
        // The game sequence's title is polled for in the view tree, then tapped.
        SequenceDriver.tap(StartDriver.waitFor(() -> StartDriver.findText(main.getWindow().getDecorView(), sequence.getTitle())));
        SequenceSushiGameFragment fragment = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceSushiGameFragment
                ? (SequenceSushiGameFragment) main.getCurrentFragment() : null);
        GameDriver.startFromIntroduction(fragment.getView());
        SushiGame game = StartDriver.waitFor(() -> (SushiGame) fragment.getApplicationListener());
        Stage stage = StartDriver.waitFor(game::getStage);

        // Right (1), wrong (0), then right up to the threshold of 3.
        boolean[] moves = {true, false, true, true, true};
        // Following the moves, the score goes 1, 0, 1, 2, 3, so the game reaches its threshold on
        // the fifth.
        for (boolean right : moves) {
            // Each move waits on the frame thread for a sushi that is on screen and has no running
            // actions. It then drags that sushi to the first receiver whose category matches for a
            // right move, or differs for a wrong one.
            StartDriver.waitFor(() -> GameDriver.onFrameThread(v -> {
                for (Actor actor : stage.getActors()) {
                    if (actor instanceof SortableElement && actor.getX() > 0 && actor.getActions().isEmpty()) {
                        SortableElement sushi = (SortableElement) actor;
                        for (Actor other : stage.getActors()) {
                            if (other instanceof Receiver && right == sushi.getItemModel().getCategoryID().equals(((Receiver) other).getCategoryID())) {
                                // The drag starts at the sushi's horizontal middle, one unit above
                                // its bottom, and ends at the receiver's centre.
                                GameDriver.drag(stage, sushi, sushi.getWidth() / 2, 1, other.getX() + other.getWidth() / 2, other.getY() + other.getHeight() / 2);
                                return true;
                            }
                        }
                    }
                }
                // Null when no sushi is free yet, so this move is tried again.
                return null;
            }));
        }

        StartDriver.waitFor(fragment::getConclusionIsDisplayed);
        assertEquals(3, fragment.getViewModel().getUserScore());
        assertEquals(3, game.getScore());
        // The conclusion text ends with the score over the five moves made.
        StartDriver.waitFor(() -> StartDriver.texts(main).stream().anyMatch(text -> text.endsWith("3 / 5")));

        // Going back leaves the game before the recorded session's points are read.
        main.onBackPressed();
        assertEquals(3, GameDriver.session(sequence.getUid()).getPoints());
    }
}
