/*
 * Images tab of the result: it shows a grid of the question's images, or a placeholder when there
 * are none. configureStyle sets the column count (3 on tablets, 2 otherwise), the background and
 * the placeholder. onViewCreated then builds the grid and adapter, hands over the data and
 * switches visibility.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionData;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.NoDataView;
import com.cylelix.lom.views.itemDecorators.SpacingItemDecorator;

public class SequenceTagCloudResultImagesFragment extends SequenceFragment {

    private static final String ARG_QUESTION_DATA = "arg_question_data";

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.no_data)
    protected NoDataView noDataView;

    private SequenceTagCloudResultImagesAdapter adapter;
    /**
     * Only configureStyle assigns this. configureGrid needs it already set, because
     * GridLayoutManager throws IllegalArgumentException for a span count below 1.
     */
    private int columnNumber;
    private SequenceTagCloudQuestionData data;


    public static SequenceTagCloudResultImagesFragment newInstance(SequenceTagCloud sequence, SequenceTagCloudQuestionData data) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_QUESTION_DATA,data);
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        SequenceTagCloudResultImagesFragment fragment = new SequenceTagCloudResultImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            data=getArguments().getParcelable(ARG_QUESTION_DATA);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_tag_cloud_result_images;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureGrid();
        // The adapter exists only once configureGrid has run, so this call must stay after it.
        adapter.setData(data, sequence);
        // This must follow setData, because it reads the adapter's item count.
        updateVisibility();
    }

    @Override
    protected void configureStyle() {
        final boolean isTablet = StyleManager.isTablet();
        columnNumber = isTablet ? 3 : 2;
        int backgroundColor = styleManager.colorForKey("sequence.tagCloud.question.background");
        // getView returns null until the view has been created; in that case only the background
        // step is skipped.
        if(getView()!=null) {
            getView().setBackgroundColor(backgroundColor);
        }
        // The placeholder text is localized in the sequence's training language.
        noDataView.configure("ui/placeholders/tag_cloud.png", -1,
                LocalizationManager.localizedString("SequenceTagCloudResultViewController.sortedImages.placeholder", sequence.getTrainingLanguage()),
                null,null,null, AssetsManager.Companion.sharedInstance());

    }

    private void configureGrid() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), columnNumber);
        // A fixed size lets RecyclerView skip resizing itself when its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new SequenceTagCloudResultImagesAdapter();

        int spaceSmall = getResources().getDimensionPixelSize(R.dimen.multi_home_global_padding);
        SpacingItemDecorator decoratorAll = new SpacingItemDecorator(spaceSmall, 2, true, true);
        recyclerView.addItemDecoration(decoratorAll);

        recyclerView.setAdapter(adapter);
    }

    private void updateVisibility() {
        // There are 0 items when data is null or has no images, and then the placeholder replaces
        // the grid.
        if(adapter.getItemCount()==0){
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }
}
