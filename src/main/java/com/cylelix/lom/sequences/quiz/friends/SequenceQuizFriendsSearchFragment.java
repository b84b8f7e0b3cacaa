package com.cylelix.lom.sequences.quiz.friends;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.dialogs.quiz.duel.QuizDuelDialogFragment;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.utils.BackstackCode;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wsTom.services.api.Ranking;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds an opponent among the learners of the quiz's training by name, to challenge in a duel.
 */
public class SequenceQuizFriendsSearchFragment extends SequenceFragment {

    @BindView(R.id.search_edit_text) EditText searchEditText;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private final List<JSONObject> learners = new ArrayList<>();
    private final List<JSONObject> found = new ArrayList<>();

    public static SequenceQuizFriendsSearchFragment newInstance(Sequence sequence) {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        SequenceQuizFriendsSearchFragment fragment = new SequenceQuizFriendsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_quiz_friends_search;
    }

    @Override
    protected void configureStyle() {
        searchEditText.setHint(LocalizationManager.localizedString("OpponentsListViewController.searchOpponent.button", trainingLanguage));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { filter(); }
        });
        manageObservable(Ranking.refresh(sequence.getTraining()).flatMap(ModelHelper.responseJsonObjectExtractor)
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        learners.clear();
                        JSONArray ranking = response.optJSONArray("ranking");
                        for (int i = 0; ranking != null && i < ranking.length(); i++) {
                            JSONObject entry = ranking.optJSONObject(i);
                            if (entry.optString("learnerId").equals(Learner.currentLearner().getUid())) continue;
                            JSONObject learner = entry.optJSONObject("userdata");
                            try {
                                learners.add(new JSONObject(learner.toString()).put("guid", entry.optString("learnerId")));
                            } catch (Exception ignored) {
                            }
                        }
                        filter();
                    }
                }));
    }

    /** The learners whose name or login holds the text typed. */
    private void filter() {
        String text = searchEditText.getText().toString().trim().toLowerCase(Locale.ROOT);
        found.clear();
        for (JSONObject learner : learners) {
            String name = (learner.optString("firstname") + " " + learner.optString("lastname") + " " + learner.optString("login")).toLowerCase(Locale.ROOT);
            if (name.contains(text)) found.add(learner);
        }
        adapter.notifyDataSetChanged();
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new SequenceQuizFriendsItemView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JSONObject learner = found.get(position);
            ((SequenceQuizFriendsItemView) holder.itemView).configureWithMap(JSONUtils.jsonObjectToMap(learner), styleManager);
            holder.itemView.setOnClickListener(v -> NavigationUtils.INSTANCE.showDialogFragment(
                    QuizDuelDialogFragment.newInstanceForCreation(learner, (SequenceQuiz) sequence, BackstackCode.SEQUENCE_QUIZ)));
        }

        @Override
        public int getItemCount() {
            return found.size();
        }
    };
}
