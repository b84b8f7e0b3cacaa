/*
 * Shows the tag cloud question above a tab bar and a pager of results. newInstance packs the
 * question data and the sequence and training uids into arguments, and onCreate restores the data
 * from them. onViewCreated connects the adapter to the tabs, styles the question, and hides the
 * tabs and disables swiping when there are no images. configureStyle colors the tab bar and the
 * question from style keys.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.extensions.TextViewExtensionsKt;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionData;
import com.cylelix.lom.views.NonSwipeableViewPager;

public class SequenceTagCloudResultFragment extends SequenceFragment{

    private static final String ARG_QUESTION_DATA = "arg_question_data";

    @BindView(R.id.question)
    TextView questionTextView;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    NonSwipeableViewPager viewPager;

    private SequenceTagCloudQuestionData data;

    public static SequenceTagCloudResultFragment newInstance(SequenceTagCloud sequence, SequenceTagCloudQuestionData data) {
        Bundle args = new Bundle();
        // The data travels as a Parcelable in the arguments, so it survives the fragment being
        // re-created.
        args.putParcelable(ARG_QUESTION_DATA,data);
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        SequenceTagCloudResultFragment fragment = new SequenceTagCloudResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_tag_cloud_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, data stays null, and onViewCreated then leaves the question text and
        // the tab visibility untouched.
        if(getArguments()!=null){
            data=getArguments().getParcelable(ARG_QUESTION_DATA);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager makes the page fragments belong to this fragment. The
        // inherited sequence must be a SequenceTagCloud, or the cast throws ClassCastException.
        viewPager.setAdapter(new SequenceTagCloudResultAdapter(getChildFragmentManager(), (SequenceTagCloud) sequence, data));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab that is selected at start is reported once here, because the listener fires only
        // on later selections.
        trackCurrentTab(tabLayout.getSelectedTabPosition());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                trackCurrentTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if(data!=null){
            TextViewExtensionsKt.styleWithParser(questionTextView, data.question,
                    "sequence.tagCloud.question.text", styleManager, "bigTitle");

            // With no images, the tab bar is hidden and swiping is disabled, which leaves the
            // suggestions page as the only one reachable.
            if(CollectionUtils.isEmpty(data.images)){
                tabLayout.setVisibility(View.GONE);
                viewPager.allowSwipe(false);
            }else {
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.allowSwipe(true);
            }
        }
    }

    @Override
    protected void configureStyle() {
        int indicatorColor = styleManager.colorForKey("training.menu.selector");
        int tabsColor = styleManager.colorForKey("training.menu.background");
        int textColor = styleManager.colorForKey("training.menu.text");

        tabLayout.setSelectedTabIndicatorColor(indicatorColor);
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.training_detail_tab_indicator_height));
        tabLayout.setBackgroundColor(tabsColor);
        // Normal and selected text share one color, so only the indicator marks which tab is
        // selected.
        tabLayout.setTabTextColors(textColor, textColor);
        styleManager.configureTabLayout(tabLayout, "training.menu.text", "cellTitle");

        styleManager.configureTextView(questionTextView, "sequence.tagCloud.question.text", "bigTitle");
        questionTextView.setBackgroundColor(styleManager.colorForKey("sequence.tagCloud.question.background"));
    }

    private void trackCurrentTab(int position){
    }

}
