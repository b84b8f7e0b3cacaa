/*
 * Shows the content list for a training, a coaching toolbox or a toolbox category, depending on
 * which ids the fragment was created with. onCreate resolves the training, toolbox and category
 * from those ids. onStart then rebuilds the item list with updateData and pushes it to the adapter
 * in updateUI, so the content refreshes whenever the fragment starts. The list holds either the
 * training's own content, or sorted sequences followed by String category titles, each with its
 * sub-sequences. Toolbox screens also fill the header and description views and set the list
 * padding.
 */
package com.cylelix.lom.trainingDetail.content;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceToolbox;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.trainingDetail.toolboxes.TrainingToolboxItemView;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.EmptiableRecyclerView;
import com.cylelix.lom.views.HeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrainingDetailContentFragment extends AbstractFragment {

    /**
     * Every factory stores the training id. At most one of the toolbox and category ids is added.
     */
    private static final String ARG_TRAINING_ID = "arg_training_id";
    private static final String ARG_TOOLBOX_ID = "arg_toolbox_id";
    private static final String ARG_TOOLBOX_CATEGORY_ID = "arg_toolbox_category_id";

    @BindView(R.id.root_layout) FrameLayout rootLayout;
    @BindView(R.id.timeline) View timelineView;
    @BindView(R.id.toolbox_header) HeaderView headerView;
    @BindView(R.id.toolbox_description) TrainingToolboxItemView descriptionView;
    @BindView(R.id.content_recycler_view) EmptiableRecyclerView recyclerView;

    private TrainingDetailContentAdapter adapter;
    private Training training;
    private CoachingToolbox toolbox;
    private ToolboxCategory toolboxCategory;
    private List<Object> data = new ArrayList<>();
    private boolean isToolbox;

    public static TrainingDetailContentFragment newInstance(Training training){
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TRAINING_ID, training.getUid());
        TrainingDetailContentFragment fragment = new TrainingDetailContentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static TrainingDetailContentFragment newInstance(CoachingToolbox toolbox){
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TRAINING_ID, toolbox.getTraining().getUid());
        arguments.putString(ARG_TOOLBOX_ID, toolbox.getUid());
        TrainingDetailContentFragment fragment = new TrainingDetailContentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static TrainingDetailContentFragment newInstance(ToolboxCategory toolboxCategory){
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TRAINING_ID, toolboxCategory.getTraining().getUid());
        arguments.putString(ARG_TOOLBOX_CATEGORY_ID, toolboxCategory.getUid());
        TrainingDetailContentFragment fragment = new TrainingDetailContentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_training_detail_toolboxes_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            // Both lookups always run. updateData later picks the screen by whichever of toolbox
            // and toolboxCategory came back non-null.
            training = (Training) EntitiesFactory.entityForUID("Training", arguments.getString(ARG_TRAINING_ID));
            toolbox = CoachingToolbox.coachingToolboxForTraining(arguments.getString(ARG_TOOLBOX_ID), arguments.getString(ARG_TRAINING_ID));
            toolboxCategory = ToolboxCategory.toolboxCategoryForTraining(arguments.getString(ARG_TOOLBOX_CATEGORY_ID), arguments.getString(ARG_TRAINING_ID));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The adapter survives a recreated view, so the same instance is reattached instead of
        // being rebuilt.
        if (adapter == null) adapter = new TrainingDetailContentAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // updateData must run first, because updateUI reads both data and isToolbox.
        updateData();
        updateUI();
    }

    @Override
    protected void configureStyle()
    {
        StyleManager styleManager = StyleManager.sharedInstance();

        int backgroundColor = styleManager.colorForKey("background");
        rootLayout.setBackgroundColor(backgroundColor);

        // The timeline line gets a drawable with enabled and disabled states, built from the two
        // style keys.
        timelineView.setBackground(DrawableUtils.getEnabledDisabledDrawable(styleManager, "trainingDetail.path.line", "trainingDetail.disabled.color"));
    }

    /**
     * When both are present, the category wins. The toolbox branch runs only when toolboxCategory
     * is null.
     */
    private void updateData()
    {
        isToolbox = false;
        data.clear();
        if(toolbox != null || toolboxCategory != null)
        {
            if(toolboxCategory == null)
            {
                updateDataForToolbox();
                isToolbox = true;
            }
            else
            {
                updateDataForToolboxCategory(toolboxCategory);
                isToolbox = true;
            }
        }
        else
        {
            updateDataForTraining();
        }
    }

    private void updateDataForTraining()
    {
        // Takes the training's list as is. The adapter assigns row types from whatever classes
        // this list holds.
        data = training.getTrainingContent();
    }

    private void updateDataForToolbox()
    {
        TrainingCategory parentCategory = training.getRootCategory();
        // The header shows the training title and the root category's title, or empty text when
        // there is no root category.
        headerView.bind(training.getTitle(), parentCategory != null ? parentCategory.getTitle() : "");

        descriptionView.configureWithCoachingToolbox(toolbox);

        // Sequences are ordered by ascending position. Example: positions 3 and 1 end up as 1, 3.
        List<Sequence> sequences = toolbox.getSequences().list();
        Collections.sort(sequences, new Comparator<Sequence>() {
            @Override
            public int compare(Sequence lhs, Sequence rhs) {
                return lhs.getPosition() - rhs.getPosition();
            }
        });
        data.addAll(sequences);

        // Each sorted category then adds its title row followed by its sub-sequences.
        List<ToolboxCategory> categories = toolbox.getToolboxCategories().list();
        Collections.sort(categories, new Comparator<ToolboxCategory>() {
            @Override
            public int compare(ToolboxCategory lhs, ToolboxCategory rhs) {
                return lhs.getPosition() - rhs.getPosition();
            }
        });

        for(ToolboxCategory category : categories)
        {
            addDataFromSubCategory(category);
        }
    }

    private void updateDataForToolboxCategory(ToolboxCategory category)
    {
        // Copied into a local list before sorting, so the sort reorders only this copy.
        List<Sequence> sequences = new ArrayList<>(category.getSequences().list());
        Collections.sort(sequences, new Comparator<Sequence>() {
            @Override
            public int compare(Sequence lhs, Sequence rhs) {
                return lhs.getPosition() - rhs.getPosition();
            }
        });
        data.addAll(sequences);

        List<ToolboxCategory> categories = category.getChildren().list();
        Collections.sort(categories, new Comparator<ToolboxCategory>() {
            @Override
            public int compare(ToolboxCategory lhs, ToolboxCategory rhs) {
                return lhs.getPosition() - rhs.getPosition();
            }
        });
        for(ToolboxCategory subCategory : categories)
        {
            addDataFromSubCategory(subCategory);
        }

        // Logged on every rebuild of a category screen, which means on each onStart.
        EventsTrackingManager.trackEvent("ToolboxDisplayed", "Educational", CollectionUtils.orderedMapFromPairs(
                "training", training.getUid(),
                "toolbox_category", category.getUid()), false);
    }

    /**
     * The title is a String, which the adapter renders as a header row above that category's
     * sub-sequences.
     */
    private void addDataFromSubCategory(ToolboxCategory category)
    {
        data.add(category.getTitle());
        List<SequenceToolbox> subSequences = category.allSortedSubSequences();
        data.addAll(subSequences);
    }

    private void updateUI(){
        adapter.setData(training, data, isToolbox);
        // An empty list hides both the list and the timeline line.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            timelineView.setVisibility(View.GONE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            timelineView.setVisibility(View.VISIBLE);
        }

        if (toolbox != null || toolboxCategory != null)
        {
            int padding = getResources().getDimensionPixelSize(R.dimen.training_detail_content_list_padding);
            // Drops the top padding when the first row is a header, which carries its own padding.
            // Example: a first row that is a category-title String gives top 0. A first row that
            // is a Sequence gives the full padding.
            int topPadding = (adapter.getItemCount() == 0 || adapter.getItemViewType(0) != TrainingDetailContentAdapter.TYPE_HEADER) ? padding : 0;
            recyclerView.setPadding(0, topPadding, 0, padding);
        }
    }

}
