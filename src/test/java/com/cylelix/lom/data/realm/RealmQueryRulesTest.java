/*
 * Checks the Training and Sequence lookups against a fresh Realm file for each test. Setup opens
 * the Realm under a random name and leaves a write transaction open holding one learner, "l1".
 * Each test adds its objects through training() and commits before querying. The expected uid
 * lists pin down which records each lookup keeps and the order it returns them in.
 */
package com.cylelix.lom.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.model.realm.RealmLearner;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmToolboxCategory;
import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.types.SequenceType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The query rules the model's lookups rest on: links, null links, groups with or, "in" lists, sort order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmQueryRulesTest {
    private static final long HOUR = 3600_000L;
    private Realm realm;
    private RealmLearner learner;

    @Before
    public void open() {
        Realm.init(RuntimeEnvironment.getApplication());
        // A random name gives each test an empty Realm of its own.
        realm = Realm.getInstance(new RealmConfiguration.Builder().name(UUID.randomUUID() + ".realm").build());
        // The transaction stays open through each test's setup, so every test must commit it
        // before it runs a query.
        realm.beginTransaction();
        learner = realm.createObject(RealmLearner.class);
        learner.setUid("l1");
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Creates a training inside the open transaction; passing null as owner leaves the learner
     * link empty.
     */
    private RealmTraining training(String uid, String title, RealmLearner owner) {
        RealmTraining training = realm.createObject(RealmTraining.class);
        training.setUid(uid);
        training.setTitle(title);
        training.setLearner(owner);
        return training;
    }

    private static List<String> uids(List<RealmTraining> trainings) {
        List<String> uids = new ArrayList<>();
        for (RealmTraining training : trainings) {
            uids.add(training.getUid());
        }
        return uids;
    }

    @Test
    public void currentTrainingsAreTheLearnersOpenOnesAndRecentDemosAccessibleAndLatestFirst() {
        long now = System.currentTimeMillis();
        RealmTraining older = training("b", "B", learner);
        older.setAccessible(true);
        older.setLastAccessDate(new Date(now - 2 * HOUR));
        RealmTraining latest = training("a", "A", learner);
        latest.setAccessible(true);
        latest.setLastAccessDate(new Date(now - HOUR));
        RealmTraining recentDemo = training("d1", "D1", learner);
        recentDemo.setDemo(true);
        recentDemo.setLastAccessDate(new Date(now));
        RealmTraining oldDemo = training("d2", "D2", learner);
        oldDemo.setDemo(true);
        // 240 hours is ten days back, and this demo is expected to be left out while the demo
        // accessed now is kept.
        oldDemo.setLastAccessDate(new Date(now - 240 * HOUR));
        // A completed training, a sandbox training, another learner's training and a training
        // without a learner are all expected to be left out.
        training("c", "C", learner).setCompleted(true);
        training("s", "S", learner).setSandbox(true);
        RealmLearner other = realm.createObject(RealmLearner.class);
        other.setUid("l2");
        training("o", "O", other);
        training("n", "N", null);
        realm.commitTransaction();

        // The expected order is a (one hour ago), then b (two hours ago), then d1. d1 was accessed
        // last yet comes after both, so the accessible trainings lead, latest first, and the
        // recent demo follows them.
        assertEquals(Arrays.asList("a", "b", "d1"), uids(Training.currentTrainingsForLearner(realm, new Learner(learner))));
    }

    @Test
    public void recommendedTrainingsHaveNoLearnerAndComeByTitle() {
        training("r2", "Zeta", null).setRecommended(true);
        // Lower-case "alpha" is expected before "Zeta". Plain code-point order would put 'Z' (90)
        // ahead of 'a' (97), so the expected order needs a case-insensitive sort by title.
        training("r1", "alpha", null).setRecommended(true);
        training("r3", "Beta", learner).setRecommended(true);
        training("r4", "Gamma", null);
        RealmTraining started = training("r5", "Delta", null);
        started.setRecommended(true);
        started.setProgress(0.5);
        realm.commitTransaction();

        // r3 has a learner, r4 is not recommended and r5 has progress 0.5, so only r1 and r2
        // remain.
        assertEquals(Arrays.asList("r1", "r2"), uids(Training.recommendedRealmTrainingsForLearner(realm)));
    }

    @Test
    public void trainingsForUidsMatchTheListAndNoneForAnEmptyList() {
        training("a", "A", null);
        training("b", "B", null);
        training("c", "C", null);
        realm.commitTransaction();

        // The result comes in stored order, a then c, not in the request's order c then a, and the
        // unknown "x" matches nothing.
        assertEquals(Arrays.asList("a", "c"), uids(Training.trainingsForUIDsRequest(Arrays.asList("c", "a", "x"), realm)));
        // An empty list must answer no trainings rather than every training.
        assertEquals(0, Training.trainingsForUIDsRequest(Collections.emptyList(), realm).size());
    }

    @Test
    public void aToolboxSequenceBelongsThroughItsCategoryAndOthersThroughTheirCoaching() {
        RealmToolboxCategory category = realm.createObject(RealmToolboxCategory.class);
        category.setUid("cat");
        category.setTraining(training("t1", "T1", null));
        RealmCoaching coaching = realm.createObject(RealmCoaching.class);
        coaching.setUid("c");
        coaching.setTraining(training("t2", "T2", null));
        for (SequenceType type : new SequenceType[] {SequenceType.TOOLBOX, SequenceType.QUIZ}) {
            RealmSequence sequence = realm.createObject(RealmSequence.class);
            sequence.setUid(type.name());
            sequence.setType(type.getIntValue());
            // Each sequence links both to t1's category and to t2's coaching, so the sequence type
            // alone decides which link the lookup follows.
            sequence.setToolboxCategory(category);
            sequence.setCoaching(coaching);
        }
        realm.commitTransaction();

        // The toolbox sequence belongs to t1 through its category and not to t2, despite its
        // coaching link; the quiz is the reverse.
        assertEquals("TOOLBOX", Sequence.sequenceForTraining("TOOLBOX", "t1", realm).getUid());
        assertNull(Sequence.sequenceForTraining("TOOLBOX", "t2", realm));
        assertEquals("QUIZ", Sequence.sequenceForTraining("QUIZ", "t2", realm).getUid());
        assertNull(Sequence.sequenceForTraining("QUIZ", "t1", realm));
    }
}
