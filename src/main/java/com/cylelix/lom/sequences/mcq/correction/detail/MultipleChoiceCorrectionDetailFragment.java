/*
 * Shows the correction of one multiple-choice question: the question's blocks, then one row per
 * answer pairing that answer with the learner's choice. newInstance stores only the question's uid
 * and the choices array in the arguments. onCreate reloads the question from that uid, so a
 * recreated fragment rebuilds the same screen. onViewCreated takes the style, assets and language
 * from the question's sequence and training and hands them to the block list and to each row.
 */
package com.cylelix.lom.sequences.mcq.correction.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BaseBlockList;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.CardMultipleChoiceQuestion;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoiceAnswer;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

/**
 * The correction of one question: its blocks, then each answer with the learner's choice and the
 * expected one.
 */
public class MultipleChoiceCorrectionDetailFragment extends AbstractFragment {

    @BindView(R.id.questionBlockList) BaseBlockList questionBlockList;
    @BindView(com.loreal.air.R.id.recyclerView) RecyclerView recyclerView;

    private static final String ARG_QUESTION_ID = "arg_question_id";
    private static final String ARG_CHOICES = "arg_choices";

    private CardMultipleChoiceQuestion question;
    /**
     * One entry per answer, in the order of the question's answers list. The adapter reads
     * choices[position], so the array must have at least as many entries as there are answers.
     */
    private Boolean[] choices;

    public static MultipleChoiceCorrectionDetailFragment newInstance(CardMultipleChoiceQuestion question, Boolean[] choices) {
        Bundle args = new Bundle();
        args.putString(ARG_QUESTION_ID, question.getUid());
        // Serialized into the arguments, so the choices are still there when the fragment is made
        // again.
        args.putSerializable(ARG_CHOICES, choices);
        MultipleChoiceCorrectionDetailFragment fragment = new MultipleChoiceCorrectionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uid is looked up as a Card and cast, so it must belong to a multiple-choice question
        // card.
        question = (CardMultipleChoiceQuestion) EntitiesFactory.entityForUID("Card", requireArguments().getString(ARG_QUESTION_ID));
        choices = (Boolean[]) requireArguments().getSerializable(ARG_CHOICES);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mcq_correction_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StyleManager style = StyleManager.styleManagerForSequence(question.getSequence());
        AssetsManager assetsManager = AssetsManager.Companion.forTraining(question.getTraining());
        String language = question.getTraining().getCurrentLanguageCode();
        questionBlockList.configureWithBlocks(question.getBlocksQuestion().list(), 0, assetsManager, style, false);
        // The adapter captures this list: its size gives the row count, and its order must match
        // the choices array.
        List<SequenceMultipleChoiceAnswer> answers = question.getAnswers().list();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are built in code with a single view type; each one fills the width and
                // wraps its height.
                View row = new MultipleChoiceCorrectionDetailItemView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((MultipleChoiceCorrectionDetailItemView) holder.itemView).bind(answers.get(position), choices[position], assetsManager, style, language);
            }

            @Override
            public int getItemCount() {
                return answers.size();
            }
        });
    }

    /**
     * Overridden with an empty body, so this fragment applies no style of its own at this step.
     */
    @Override
    protected void configureStyle() {
    }
}
