/*
 * Closes a multiple choice quiz with its score and conclusion, both taken from the view model of
 * the finished run. Where the quiz allows it, a list of the questions follows, and each row opens
 * that question's correction detail. The view model must be set through configure before the view
 * is created, because both the header and the adapter read it. The rows, their positions and their
 * error counts all come from that same view model.
 */
package com.cylelix.lom.sequences.mcq.correction.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.CardMultipleChoiceQuestion;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoice;
import com.cylelix.lom.sequences.end.SequenceEndFragment;
import com.cylelix.lom.sequences.mcq.correction.detail.MultipleChoiceCorrectionDetailFragment;
import com.cylelix.lom.sequences.viewmodels.SequenceMultipleChoiceViewModel;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * The end of a multiple choice quiz: the score out of the questions asked, the conclusion for a
 * perfect, passed or failed run and, where the quiz has a correction, its questions with the
 * errors made, each opening its detail.
 */
public class MultipleChoiceCorrectionListFragment extends SequenceEndFragment {

    /**
     * Not kept in the arguments; it stays null until configure runs.
     */
    private SequenceMultipleChoiceViewModel viewModel;

    public static MultipleChoiceCorrectionListFragment newInstance(SequenceMultipleChoice sequence) {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        MultipleChoiceCorrectionListFragment fragment = new MultipleChoiceCorrectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The run to show, before the fragment is shown. */
    public void configure(SequenceMultipleChoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mcq_correction_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SequenceMultipleChoice quiz = (SequenceMultipleChoice) sequence;
        ((TextView) view.findViewById(R.id.mcq_correction_title)).setText(TextUtils.isEmpty(quiz.getSequenceCompletionTitle()) ? quiz.getTitle() : quiz.getSequenceCompletionTitle());
        // Perfect takes precedence over success, and failure covers every other run.
        String conclusion = viewModel.isPerfect() ? quiz.getSequenceConclusionPerfect()
                : viewModel.hasSucceeded() ? quiz.getSequenceConclusionSuccess() : quiz.getSequenceConclusionFailure();
        ((TextView) view.findViewById(R.id.mcq_correction_score)).setText(viewModel.getUserScore() + " / " + viewModel.getQuestions().size()
                + (TextUtils.isEmpty(conclusion) ? "" : "\n" + conclusion));
        RecyclerView list = view.findViewById(R.id.mcq_correction_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without a correction the list gets no adapter and stays empty, while the score and the
        // continue button still show.
        if (quiz.isCorrectionEnabled()) list.setAdapter(new QuestionsAdapter());
        Button button = view.findViewById(R.id.mcq_correction_continue);
        button.setText(LocalizationManager.localizedString("globals.continue", trainingLanguage));
        button.setOnClickListener(v -> back());
    }

    private void showDetail(CardMultipleChoiceQuestion question) {
        // The detail receives the choices the view model recorded for that question.
        MultipleChoiceCorrectionDetailFragment detail = MultipleChoiceCorrectionDetailFragment.newInstance(question, viewModel.getChoices(question));
        NavigationUtils.INSTANCE.showFragment(detail);
    }

    private class QuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new MultipleChoiceCorrectionListItemView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CardMultipleChoiceQuestion question = (CardMultipleChoiceQuestion) viewModel.getQuestions().get(position);
            ((MultipleChoiceCorrectionListItemView) holder.itemView).bind(position + 1, question, viewModel.getErrors(question), trainingLanguage);
            // The click listener is set on every bind, so a recycled row opens the question it
            // currently shows.
            holder.itemView.setOnClickListener(v -> showDetail(question));
        }

        @Override
        public int getItemCount() {
            return viewModel.getQuestions().size();
        }
    }
}
