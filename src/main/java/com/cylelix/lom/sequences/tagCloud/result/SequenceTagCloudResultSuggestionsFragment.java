/*
 * Shows the answers to a tag cloud question as a ranked, read-only list of words. newInstance
 * packs the question data and the sequence and training uids into the arguments, and onCreate
 * reads the question data back. configureStyle creates the adapter and sets up spacing, layout
 * manager and placeholder text. onViewCreated then calls updateData, which needs that adapter: it
 * turns each answer into a row model flagged as a result, sorts the rows, hands them to the
 * adapter and switches between the list and the placeholder. The sequence held by the base class
 * must be a SequenceTagCloud, because updateData casts it.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionData;
import com.cylelix.lom.sequences.tagCloud.suggestions.SequenceTagCloudWordAdapter;
import com.cylelix.lom.sequences.tagCloud.suggestions.SequenceTagCloudWordData;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.NoDataView;
import com.cylelix.lom.views.itemDecorators.DividerItemDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SequenceTagCloudResultSuggestionsFragment extends SequenceFragment {

    /**
     * Key under which the question data parcelable travels in the arguments bundle; newInstance
     * writes it and onCreate reads it back.
     */
    private static final String ARG_QUESTION_DATA = "arg_question_data";

    /**
     * Stays null when no arguments were set, and then onViewCreated never fills the list.
     */
    private SequenceTagCloudQuestionData data;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_data)
    NoDataView noDataView;

    /**
     * Created once in configureStyle and reused on later calls; updateData pushes the sorted rows
     * into it.
     */
    private SequenceTagCloudWordAdapter adapter;

    /**
     * The sequence and its training must be non-null because their uids are read here; the
     * question data goes into the bundle as a parcelable.
     */
    public static SequenceTagCloudResultSuggestionsFragment newInstance(SequenceTagCloud sequenceTagCloud, SequenceTagCloudQuestionData data) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_QUESTION_DATA, data);
        args.putString(ARG_SEQUENCE_UID, sequenceTagCloud.getUid());
        args.putString(ARG_TRAINING_UID, sequenceTagCloud.getTraining().getUid());
        SequenceTagCloudResultSuggestionsFragment fragment = new SequenceTagCloudResultSuggestionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SequenceTagCloudResultSuggestionsFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_QUESTION_DATA);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With missing data or an empty answer list updateData is skipped, so the list and the
        // placeholder keep the visibility the layout gives them.
        if(data != null && !CollectionUtils.isEmpty(data.answers)) {
            updateData();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_tag_cloud_result_suggestions;
    }

    @Override
    protected void configureStyle() {
        // The null check keeps a single adapter, so rows already set by updateData are kept when
        // configureStyle runs again.
        if(adapter == null) {
            adapter = new SequenceTagCloudWordAdapter(styleManager, AssetsManager.Companion.forTraining(sequence.getTraining()), sequence);
        }
        // Decoration
        int padding = getResources().getDimensionPixelSize(R.dimen.sequence_tag_cloud_list_item_spacing);
        // A transparent square sized to the spacing dimension, used as the divider, so items are
        // separated by empty space of that size rather than by a drawn line.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setSize(padding, padding);
        DividerItemDecorator decorator = new DividerItemDecorator(getContext(), drawable, 0, false, false);
        recyclerView.addItemDecoration(decorator);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // No data
        String placeholderString = LocalizationManager.localizedString("SequenceTagCloudResultViewController.contributions.placeholder", sequence.getTrainingLanguage());
        noDataView.configure("ui/placeholders/tag_cloud.png", -1, placeholderString, null, null, null,  AssetsManager.Companion.sharedInstance());
    }

    /**
     * Needs data, adapter and sequence to be set beforehand; onViewCreated calls it only when
     * answers is non-empty.
     */
    private void updateData() {
        List<SequenceTagCloudWordData> suggestions = new ArrayList<>();
        for (SequenceTagCloudQuestionData.TagCloudAnswer tagCloudAnswer : data.answers) {
            SequenceTagCloudWordData suggestionData = new SequenceTagCloudWordData();
            // Answers without a learner get no avatar and count as trainer entries further down.
            if (tagCloudAnswer.learner != null) {
                suggestionData.avatar = tagCloudAnswer.learner.avatar;
            }
            suggestionData.id = tagCloudAnswer.id;
            suggestionData.word = tagCloudAnswer.item;
            suggestionData.isOwnWord = false;
            suggestionData.isLiked = false;
            // isResults makes the adapter's click handler ignore taps, so these rows play no
            // animation and post no event.
            suggestionData.isResults = true;
            suggestionData.likesCount = tagCloudAnswer.votesCount;
            // Avatars are hidden on every row when the sequence is anonymous.
            suggestionData.showAvatar = !((SequenceTagCloud) sequence).isAnonymousEnabled();
            suggestionData.isFromTrainer = tagCloudAnswer.learner == null;
            suggestionData.created = tagCloudAnswer.created;

            suggestions.add(suggestionData);
        }

        // Keys are taken in turn: trainer flag, then for two non-trainer rows likes count, word
        // ignoring case, and creation date; two trainer rows are decided by creation date alone.
        // isFromTrainer, likesCount and created are passed as (rhs, lhs) while word is passed as
        // (lhs, rhs), so those three keys run in the opposite direction to the word key. Example:
        // two learner rows with 4 votes each, "Apple" and "banana", are ordered by word, while
        // "apple" and "Apple" tie there and fall through to created.
        Collections.sort(suggestions, new Comparator<SequenceTagCloudWordData>() {
            @Override
            public int compare(SequenceTagCloudWordData lhs, SequenceTagCloudWordData rhs) {
                int result = SortUtils.INSTANCE.compare(rhs.isFromTrainer, lhs.isFromTrainer);
                // If both are from the trainer, we sort wrt creation date
                if(result == 0 && lhs.isFromTrainer) {
                    return SortUtils.INSTANCE.compare(rhs.created, lhs.created);
                }
                if(result == 0) {
                    result = SortUtils.INSTANCE.compare(rhs.likesCount , lhs.likesCount);
                }
                if(result == 0) {
                    result = SortUtils.INSTANCE.compareIgnoreCase(lhs.word, rhs.word);
                }
                if(result == 0) {
                    result = SortUtils.INSTANCE.compare(rhs.created, lhs.created);
                }
                return result;
            }
        });
        adapter.setData(suggestions);

        // Picks which of the two views is visible, so exactly one of list and placeholder shows
        // after an update.
        if(CollectionUtils.isEmpty(suggestions)) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }
}
