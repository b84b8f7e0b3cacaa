/*
 * Builds the Realm database from the sample content and reads it back. Before each test it makes
 * sure the current learner exists, then generates the content only if no training is stored yet.
 * One test checks trainings, sequence order and types, cards, quiz questions and toolboxes. The
 * other marks the memo's cards as displayed inside a transaction and runs its unlock check, so the
 * game sequence unlocks. It then resets the course, which locks the game again.
 */
package com.cylelix.lom.utils.databaseGeneration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardMemo;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.SequenceType;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sample content becomes the database the trainings are read from, and progress in it unlocks what it locks. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseGenerationTest {

    /**
     * This is the default Realm, shared with the model code that the tests call.
     */
    private Realm realm;

    @Before
    public void generateTheDatabase() {
        realm = RealmManager.getDefaultRealm();
        // As in the app, the learner exists before any content is stored, and the content is
        // generated once (the tests of this class share one process).
        Learner.currentLearner();
        if (Training.allTrainings(realm).isEmpty()) {
            assertTrue(DatabaseGeneration.generateDatabase(RuntimeEnvironment.getApplication()));
        }
    }

    @Test
    public void readsTheTrainingsSequencesAndCardsBack() {
        List<Training> trainings = Training.allTrainingsSorted(realm);
        // Two sample trainings are stored, and food-safety sorts first.
        assertEquals(2, trainings.size());
        Training training = trainings.get(0);
        assertEquals("food-safety", training.getUid());
        assertEquals("Food safety basics", training.getTitle());
        assertEquals("cat-workplace", training.getRootCategory().getUid());

        // The sample's first five sequences, in their order among the others.
        List<SequenceType> types = new ArrayList<>();
        for (Sequence sequence : training.getOrderedSequences()) {
            // matches needs the whole uid to fit, so only "fs-s1" to "fs-s5" are taken; "fs-s12t"
            // and "fs-s15b" are left out.
            if (sequence.getUid().matches("fs-s[1-5]")) types.add(sequence.sequenceType());
        }
        assertEquals(Arrays.asList(SequenceType.MEMO, SequenceType.QUIZ, SequenceType.GAP_FILL, SequenceType.SUSHI_GAME, SequenceType.SURVEY), types);

        // The first ordered sequence is the memo; it opens the training and has four cards.
        Sequence memo = training.getOrderedSequences().get(0);
        assertTrue(memo.isFirstSequence());
        assertEquals(4, memo.getCardsCount());
        CardMemo card = (CardMemo) memo.sortedCards().get(0);
        assertEquals("When must you wash your hands?", card.getBlocksRecto().first().getText());
        assertEquals(5, ((SequenceQuiz) training.getOrderedSequences().get(1)).getQuestions().size());

        // The first toolbox's first category holds three sub-sequences.
        CoachingToolbox toolbox = training.coachingToolboxes(realm).get(0);
        assertEquals("fs-tb1", toolbox.getToolboxCategories().first().getUid());
        assertEquals(3, toolbox.getToolboxCategories().first().allSortedSubSequences().size());
    }

    @Test
    public void completingTheMemoUnlocksTheGameUntilTheCourseIsReset() {
        Sequence memo = Sequence.sequenceForTraining("fs-s1", "food-safety");
        Sequence game = Sequence.sequenceForTraining("fs-s4", "food-safety");
        assertTrue(game.isLocked());

        // Marking the cards and running the unlock check both write to the Realm, so they share
        // one transaction.
        realm.beginTransaction();
        for (Card card : memo.getCards()) {
            card.markAsDisplayed();
        }
        // The unlock check runs after every card is displayed, so it sees the memo as completed.
        memo.checkTriggeredUnlockConditions(realm);
        realm.commitTransaction();
        assertTrue(memo.isCompleted());
        assertFalse(game.isLocked());
        // Completing the memo also raises its coaching's progress above zero.
        assertTrue(memo.getCoaching().getProgress() > 0);

        realm.beginTransaction();
        // Resetting the course clears the memo's completion and locks the game again, leaving the
        // shared database as the other test expects it.
        memo.getTraining().resetCourse();
        realm.commitTransaction();
        assertFalse(memo.isCompleted());
        assertTrue(game.isLocked());
    }
}
