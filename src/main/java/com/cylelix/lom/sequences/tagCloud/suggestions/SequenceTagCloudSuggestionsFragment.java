/*
 * Keeps the learner's tag cloud words in a local list that feeds a list adapter, and turns that
 * list into a tracked session when the fragment is destroyed. Typed words and row deletions come
 * in through the two @Subscribe handlers. Each change goes through updateWords, which hands the
 * list to the adapter and switches the placeholder. Tracking starts in onCreate and stops in
 * onDestroy on the same trackingID, so the two calls pair up over the fragment's life.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.TrackingData;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.EmptyStateView;
import com.cylelix.lom.views.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The word entry screen of a tag cloud session: the question, then the words the learner sends
 * (a word already sent is refused). Leaving the screen stores the words as the session's answers
 * and uploads it; the sessions screen lists them among the earlier sessions.
 */
public class SequenceTagCloudSuggestionsFragment extends SequenceFragment {

    TextView questionTextView;
    RecyclerView recyclerView;
    SequenceTagCloudWordEntryView entryView;
    NoDataView noDataView;
    EmptyStateView loadingView;
    SequenceTagCloudConnectingView connectingView;
    LinearLayout mainLayout;

    private SequenceTagCloudWordAdapter adapter;
    /**
     * This list is the only record of the words entered. updateWords shows it, and onDestroy turns
     * it into the session's answers. A new instance always starts with it empty.
     */
    private final List<SequenceTagCloudWordData> words = new ArrayList<>();

    /**
     * Only the sequence uid and the training uid are stored in the arguments, not the objects. The
     * options bundle is added only when it is non-null.
     */
    public static SequenceTagCloudSuggestionsFragment newInstance(Sequence sequence, Bundle options) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SEQUENCE_UID, sequence.getUid());
        bundle.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            bundle.putBundle(ARG_OPTIONS, options);
        }
        SequenceTagCloudSuggestionsFragment fragment = new SequenceTagCloudSuggestionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking starts here and ends in onDestroy. Both calls use trackingID, so they refer to
        // the same tracked activity.
        ActivitiesTracker.INSTANCE.startTracking(trackingID, TrackingData.Type.SEQUENCE, sequence);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_tag_cloud_suggestions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        questionTextView.setText(question());
        // The entry view and the adapter each get an AssetsManager looked up by the training uid.
        entryView.configure(sequence, styleManager, AssetsManager.Companion.forID(trainingUid), Learner.currentLearner());
        adapter = new SequenceTagCloudWordAdapter(styleManager, AssetsManager.Companion.forID(trainingUid), sequence);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Both views are hidden at once, and nothing in this class shows them again.
        loadingView.setVisibility(View.GONE);
        connectingView.setVisibility(View.GONE);
        // On a new instance the list is empty, so this first call shows the placeholder.
        updateWords();
    }

    @Override
    protected void configureStyle() {
        styleManager.configureTextView(questionTextView, "sequence.tagCloud.question.text", "bigTitle");
        questionTextView.setBackgroundColor(styleManager.colorForKey("sequence.tagCloud.question.background"));
        // The placeholder uses a fixed image path and the localized contributions text. The
        // remaining arguments are -1 and nulls.
        noDataView.configure("ui/placeholders/tag_cloud.png", -1,
                LocalizationManager.localizedString("SequenceTagCloudResultViewController.contributions.placeholder", trainingLanguage),
                null, null, null, AssetsManager.Companion.sharedInstance());
    }

    @Override
    public void onDestroy() {
        // Answers keep the order in which the words were added.
        List<String> answers = new ArrayList<>();
        for (SequenceTagCloudWordData word : words) answers.add(word.word);
        // The second argument is true only when at least one word was entered. The block writes
        // the question and answers into the session and sets progress to 100.
        ActivitiesTracker.INSTANCE.stopTracking(trackingID, !answers.isEmpty(), new ActivitiesTracker.SessionBlock() {
            @Override
            public void configureSession(com.cylelix.lom.data.model.impl.Session session) {
                Map<String, Object> data = new HashMap<>();
                data.put("question", question());
                data.put("answers", answers);
                session.setProgress(100);
                session.setData(new ArchivableMap<>(data));
            }
        });
        // The upload runs only when there is something to send.
        if (!answers.isEmpty()) SessionDataManager.INSTANCE.uploadData();
        // super.onDestroy runs last, after the words have been read and tracking has stopped.
        super.onDestroy();
    }

    private String question() {
        return sequence.getTitle();
    }

    private void updateWords() {
        adapter.setData(words);
        noDataView.setVisibility(words.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEvent(SequenceTagCloudWordEntryView.SequenceTagCloudWordSentEvent event) {
        // The duplicate check ignores case, so "Tree" is refused after "tree". The entry view gets
        // handleError and the list stays unchanged.
        for (SequenceTagCloudWordData word : words) {
            if (word.word.equalsIgnoreCase(event.word)) {
                entryView.handleError();
                return;
            }
        }
        SequenceTagCloudWordData word = new SequenceTagCloudWordData();
        // The id is a random UUID made on the device.
        word.id = UUID.randomUUID().toString();
        word.word = event.word;
        word.isOwnWord = true;
        // Stored in seconds since the epoch, not in milliseconds.
        word.created = System.currentTimeMillis() / 1000;
        Learner learner = Learner.currentLearner();
        // The cast requires the sequence to be a SequenceTagCloud. The avatar shows only when the
        // sequence is not anonymous and a current learner exists.
        word.showAvatar = !((SequenceTagCloud) sequence).isAnonymousEnabled() && learner != null;
        word.avatar = learner == null ? null : learner.getAvatarImage();
        words.add(word);
        updateWords();
    }

    @Subscribe
    public void onEvent(SequenceTagCloudWordItemView.SequenceTagCloudSuggestionDeletedEvent event) {
        // SequenceTagCloudWordData does not override equals, so remove matches by identity and
        // only deletes the same instance that the row carried.
        words.remove(event.data);
        updateWords();
    }
}
