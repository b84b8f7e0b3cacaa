/*
 * Shows a tag-cloud sequence's previous sessions as a list of questions with their answers, with
 * pull-to-refresh and an entry point to start a new session. updateData fetches activity results
 * through a cached Observable, extracts the response JSON, and parses it into questionsData. When
 * the stream ends, stopLoadingUi hides the spinners and calls updateUI, which sorts newest first,
 * hands the list to the adapter and toggles the empty state. An EventBus start event opens the
 * suggestions screen, gated by a live-session check when the sequence has live mode enabled.
 */
package com.cylelix.lom.sequences.tagCloud;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionAdapter;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionButtonsHeaderView;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionData;
import com.cylelix.lom.sequences.tagCloud.suggestions.SequenceTagCloudSuggestionsFragment;
import com.cylelix.lom.utils.BackstackCode;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.EmptyStateView;
import com.cylelix.lom.views.itemDecorators.DividerItemDecorator;
import com.cylelix.lom.wsTom.services.api.ActivityResult;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SequenceTagCloudFragment extends SequenceFragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "SequenceTagCloudFragment";
    private static final String VOTES_COUNT = "votesCount";
    private static final String LEARNER_KEY = "learner";
    private static final String RESPONSE_KEY = "response";
    private static final String DATE_KEY = "date";
    private static final String QUESTION_KEY = "question";
    private static final String ANSWERS_KEY = "answers";
    private static final String ITEM_KEY = "item";
    private static final String CREATED_KEY = "created";
    private static final String LEARNER_AVATAR_KEY = "avatar";
    private static final String PREVIOUS_SESSION_KEY = "previousSessions";
    private static final String ID_KEY = "id";

    /**
     * Cached between refreshes so repeated updateData calls resubscribe to the same source. It is
     * dropped in onStop, so the next load builds a fresh request.
     */
    private Observable<JSONObject> previousSessionsItemsRetriever;

    @BindView(R.id.loading_bar)
    ProgressBar loadingBar;
    @BindView(R.id.no_data)
    EmptyStateView noDataView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    FrameLayout rootLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;


    private SequenceTagCloudQuestionAdapter adapter;
    /**
     * Shared with the adapter. It is filled by createPreviousSessionsItems, then sorted in place
     * and handed back to the adapter by updateUI.
     */
    private List<SequenceTagCloudQuestionData> questionsData;

    public static SequenceTagCloudFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * The sequence and training are passed by uid only. Any options are nested under
     * "arg_options".
     */
    public static SequenceTagCloudFragment newInstance(Sequence sequence, Bundle options) {
        Bundle bundle = new Bundle();
        bundle.putString(SequenceFragment.ARG_SEQUENCE_UID, sequence.getUid());
        bundle.putString(SequenceFragment.ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            bundle.putBundle("arg_options", options);
        }
        SequenceTagCloudFragment fragment = new SequenceTagCloudFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_tag_cloud_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list is created on every view creation, but an existing adapter keeps its old list
        // until updateUI calls setData with this one.
        questionsData = new ArrayList<>();
        if (adapter == null){
            adapter = new SequenceTagCloudQuestionAdapter();
            adapter.setData(questionsData, sequenceTagCloud());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        updateData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        previousSessionsItemsRetriever = null;
    }

    @Override
    protected void configureStyle() {
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.tag_cloud_sessions_divider);
        drawable.setColor(styleManager.colorForKey("sequence.tagCloud.sessions.items.divider"));
        // The divider drawable from resources is tinted with the style colour before being passed
        // to the decorator.
        recyclerView.addItemDecoration(new DividerItemDecorator(getContext(),drawable,0, false, false, true, 2));
        rootLayout.setBackgroundColor(styleManager.colorForKey("sequence.tagCloud.sessions.items.background"));
        int color = styleManager.colorForKey("pullToRefresh.arrow");
        swipeRefreshLayout.setColorSchemeColors(color);
        swipeRefreshLayout.setOnRefreshListener(this);

        noDataView.configure(styleManager, AssetsManager.Companion.forID(trainingUid), "ui/placeholders/tag_cloud.png",
                LocalizationManager.localizedString("SequenceTagCloudViewController.noSessions.placeholder", trainingLanguage));
    }

    private SequenceTagCloud sequenceTagCloud(){
        return (SequenceTagCloud) sequence;
    }

    @Override
    public String backStackCode() {
        return BackstackCode.SEQUENCE_TAG_CLOUD;
    }

    /**
     * A swipe refresh already shows its own spinner, so the full loading bar appears only on the
     * initial load.
     */
    private void updateData(final boolean fromSwipeToRefresh) {
        if(!fromSwipeToRefresh){
            loadingBar.setVisibility(View.VISIBLE);
        }
        if(previousSessionsItemsRetriever == null){
            previousSessionsItemsRetriever = ActivityResult.INSTANCE.activityResult(sequenceTagCloud());
        }

        // doFinally runs after completion, error or disposal, so any onNext parsing has already
        // updated questionsData before updateUI runs. The subscription goes to manageObservable.
        manageObservable(previousSessionsItemsRetriever
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doFinally(stopLoadingUi(fromSwipeToRefresh))
                .subscribeWith(onPreviousSessionsItemsRetrieved(fromSwipeToRefresh)));
    }

    @NonNull
    private Action stopLoadingUi(final boolean fromSwipeToRefresh) {
        return () -> {
            // A null loadingBar means the views are not bound, so every view update, including
            // updateUI, is skipped.
            if(loadingBar != null){
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                if(!fromSwipeToRefresh) {
                    loadingBar.setVisibility(View.GONE);
                }
                updateUI();
            }
        };
    }

    @NonNull
    private SimpleDisposableObserver<JSONObject> onPreviousSessionsItemsRetrieved(final boolean fromSwipeToRefresh) {
        return new SimpleDisposableObserver<JSONObject>(){
            @Override
            public void onNext(@NonNull JSONObject jsonObject) {
                createPreviousSessionsItems(jsonObject);
            }
        };
    }

    private void createPreviousSessionsItems(JSONObject jsonObject) {
        if(jsonObject != null){
            // The list is cleared only when a previousSessions array is present. A response
            // without one leaves the earlier sessions displayed.
            JSONArray jsonArray = jsonObject.optJSONArray(PREVIOUS_SESSION_KEY);
            if(jsonArray != null) {
                questionsData.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.optJSONObject(i);
                    if(itemObject != null) {
                        SequenceTagCloudQuestionData data = new SequenceTagCloudQuestionData();
                        JSONObject questionObject = itemObject.optJSONObject(QUESTION_KEY);
                        JSONArray answersArray = itemObject.optJSONArray(ANSWERS_KEY);
                        // org.json opt getters return defaults for missing keys, so an item
                        // without a date gets 0 and sorts to the end under the newest-first order
                        // in updateUI.
                        data.date = itemObject.optLong(DATE_KEY);
                        if(questionObject != null){
                            // The question text is read from a nested object that reuses the
                            // "question" key. If that object is absent, question is left unset.
                            data.question = questionObject.optString(QUESTION_KEY);
                        }
                        if(answersArray != null){
                            data.answers = new ArrayList<>();
                            for (int j = 0; j < answersArray.length(); j++) {
                                JSONObject answerObject = answersArray.optJSONObject(j);
                                if(answerObject != null) {
                                    SequenceTagCloudQuestionData.TagCloudAnswer answer = new SequenceTagCloudQuestionData.TagCloudAnswer();
                                    JSONObject learnerObject = answerObject.optJSONObject(LEARNER_KEY);
                                    if(learnerObject != null){
                                        answer.learner = new SequenceTagCloudQuestionData.TagCloudLearner();
                                        answer.learner.avatar = learnerObject.optString(LEARNER_AVATAR_KEY);
                                    }
                                    answer.votesCount = answerObject.optInt(VOTES_COUNT);
                                    // Each parsed answer is marked as voted, whatever the response
                                    // contains.
                                    answer.hasVoted = true;
                                    answer.item = answerObject.optString(ITEM_KEY);
                                    answer.id= answerObject.optString(ID_KEY);
                                    answer.created = answerObject.optLong(CREATED_KEY);
                                    data.answers.add(answer);
                                }
                            }
                        }
                        questionsData.add(data);
                    }
                }
            }

        }

    }

    private void updateUI() {
        // The arguments are swapped, which reverses SortUtils' order. For example, dates 200 and
        // 100 are compared as (100, 200), so the later session comes first.
        Collections.sort(questionsData,(o1, o2) -> SortUtils.INSTANCE.compare(o2.date, o1.date));
        adapter.setData(questionsData,sequenceTagCloud());

        // The empty-state view is shown whenever the adapter reports two or fewer items, including
        // when no sessions were parsed.
        if(adapter.getItemCount() <= 2){
            noDataView.setVisibility(View.VISIBLE);
        }else {
            noDataView.setVisibility(View.GONE);
        }

    }

    private void executeIfLiveIsActive(final Runnable runnable){
        // Nothing runs when there is no sequence. When live mode is enabled, LiveSessionUtils
        // decides whether the runnable runs, with an empty second callback, and its subscription
        // is handed to manageObservable.
        if(sequence != null) {
            if(sequence.isLiveEnabled()){
                manageObservable(LiveSessionUtils.liveSessionActive(getContext(), sequence, runnable, () -> {

                }));
            }else {
                runnable.run();
            }
        }
    }

    @Subscribe
    public void onEvent(SequenceTagCloudQuestionButtonsHeaderView.StartTagCloudClickEvent event) {
        // The start button in the list header reaches this fragment through EventBus, and opens
        // the suggestions screen for the same sequence with no options.
        executeIfLiveIsActive(() -> NavigationUtils.INSTANCE.showFragment(SequenceTagCloudSuggestionsFragment.newInstance(sequence,null)));
    }

    @Override
    public void onRefresh() {
        // The refreshing flag is set explicitly, and stopLoadingUi clears it once the refreshed
        // stream finishes.
        swipeRefreshLayout.setRefreshing(true);
        updateData(true);
    }
}
