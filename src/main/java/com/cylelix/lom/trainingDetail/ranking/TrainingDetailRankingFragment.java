/*
 * Shows the leaderboard of one training: a header with the training and category titles, a podium
 * of up to three leading learners, and a scrolling list of ranked entries. onCreate restores the
 * training from its uid and creates the adapter. onViewCreated sets up the header and list, shows
 * the progress bar and starts the ranking request. A response is turned into maps and split into
 * podium and list entries, and updateVisibility then chooses between the full view and one of two
 * placeholders. On failure it goes straight to the empty placeholder.
 */
package com.cylelix.lom.trainingDetail.ranking;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.EmptiableRecyclerView;
import com.cylelix.lom.views.HeaderView;
import com.cylelix.lom.views.NoDataView;
import com.cylelix.lom.views.itemDecorators.DividerItemDecorator;
import com.cylelix.lom.wsTom.services.api.Ranking;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TrainingDetailRankingFragment extends AbstractFragment {

    @BindView(R.id.header_view) HeaderView headerView;
    @BindView(R.id.training_detail_ranking_podium_layout) LinearLayout podiumLayout;
    @BindView(R.id.training_detail_ranking_podium_1) RankingPodiumView podium1;
    @BindView(R.id.training_detail_ranking_podium_2) RankingPodiumView podium2;
    @BindView(R.id.training_detail_ranking_podium_3) RankingPodiumView podium3;
    @BindView(R.id.training_detail_ranking_list_layout) FrameLayout rankingListLayout;
    @BindView(R.id.training_detail_ranking_list) EmptiableRecyclerView rankingList;
    @BindView(R.id.training_detail_ranking_empty) NoDataView emptyStateView;
    @BindView(R.id.training_detail_ranking_progress) ProgressBar progressBar;

    /**
     * Created in onCreate, before the view exists, and attached to the list in configureList; the
     * response later replaces its data.
     */
    protected RankingAdapter adapter;

    protected Training training;
    protected static final String ARG_TRAINING_ID = "arg_training_id";
    /**
     * Top-level keys of the response map: podium holds the leading entries and ranking holds the
     * list. rank is read from each podium entry to choose its spot.
     */
    protected static final String RANKING_PODIUM_KEY = "podium";
    protected static final String RANKING_LIST_KEY = "ranking";
    protected static final String RANKING_RANK_KEY = "rank";

    /**
     * Only the training uid goes into the arguments, and onCreate looks the Training up again from
     * it. configureHeader dereferences training, so the fragment needs the arguments set here.
     */
    public static TrainingDetailRankingFragment newInstance(Training training) {
        Bundle args = new Bundle();
        args.putString(ARG_TRAINING_ID, training.getUid());
        TrainingDetailRankingFragment fragment = new TrainingDetailRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            training = (Training) EntitiesFactory.entityForUID("Training", arguments.getString(ARG_TRAINING_ID));
        }

        adapter = new RankingAdapter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_training_detail_ranking;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        configureHeader();
        // The adapter is attached before any data arrives, so the list stays empty until the
        // response is handled.
        configureList();

        // initial state
        progressBar.setVisibility(View.VISIBLE);
        podiumLayout.setVisibility(View.GONE);
        rankingListLayout.setVisibility(View.GONE);

        // The response body is extracted as a JSONObject and converted to nested maps and lists
        // before updateWithData reads it. The podium and row views cast those values, so entries
        // must arrive as maps.
        manageObservable(Ranking.refresh(training)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Map<String, Object> map = JSONUtils.jsonObjectToMap(jsonObject);
                        updateWithData(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        rankingListLayout.setVisibility(View.VISIBLE);
                        updateVisibility(null, null);
                    }
                }));
    }

    @Override
    protected void configureStyle() {
        StyleManager sm = StyleManager.sharedInstance();
        // The podium area uses a left-to-right gradient between the two header colors. The list
        // area uses the same list background color as regular rows.
        Drawable topDrawable = DrawableUtils.getGradientDrawable(
                sm.colorForKey("leaderboard.header.background1"),
                sm.colorForKey("leaderboard.header.background2"),
                GradientDrawable.Orientation.LEFT_RIGHT);
        int bottomColor = sm.colorForKey("leaderboard.list.background");

        podiumLayout.setBackground(topDrawable);
        rankingListLayout.setBackgroundColor(bottomColor);

        emptyStateView.configure(null, R.drawable.ic_list, "", "", "", null, null, StyleManager.sharedInstance().colorForKey("placeholders.picto"));
        StyleManager.sharedInstance().configureTextView(emptyStateView.getNoDataTitleTextView(), "emptyState.text");
    }

    private void configureHeader() {
        TrainingCategory category = training.getRootCategory();
        // A training without a root category shows an empty subtitle.
        String categoryTitle = category != null ? category.getTitle() : "";
        headerView.bind(training.getTitle(), categoryTitle);
    }

    private void configureList() {
        rankingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // setup decorator
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.header_list_divider_height);
        int dividerHorizontalPadding = getResources().getDimensionPixelSize(R.dimen.header_list_divider_horizontal_padding);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(StyleManager.sharedInstance().colorForKey("leaderboard.list.separator"));
        gradientDrawable.setSize(dividerHeight, dividerHeight);
        InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, dividerHorizontalPadding, 0, dividerHorizontalPadding, 0);
        rankingList.addItemDecoration(new DividerItemDecorator(getContext(), insetDrawable, 0, false, false));

        rankingList.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    private void updateWithData(Map<String, Object> map) {
        progressBar.setVisibility(View.GONE);
        rankingListLayout.setVisibility(View.VISIBLE);

        // A null map leaves the podium, list and placeholder untouched, with only the progress bar
        // hidden.
        if (map != null) {
            // Either key may be missing. The resulting null lists are passed on, and updatePodium,
            // the adapter and updateVisibility each accept null.
            List<Map<String, Object>> firstRankings = (List<Map<String, Object>>) map.get(RANKING_PODIUM_KEY);
            List<Map<String, Object>> rankings = (List<Map<String, Object>>) map.get(RANKING_LIST_KEY);

            updatePodium(firstRankings);
            updateList(rankings);
            updateVisibility(firstRankings, rankings);
        }
    }

    private void updatePodium(List<Map<String, Object>> firstRankings) {
        if (firstRankings == null)  {
            return;
        }
        int userRank;

        // Entries are placed by their rank field, not by their order, so ranks 2, 1, 3 fill
        // podium2, podium1 and podium3. Ranks outside 1 to 3 are ignored, and a later entry with
        // the same rank overwrites the earlier one on that spot.
        for (Map<String, Object> singleRankMap : firstRankings) {
            userRank = ValuesUtils.integerFromObject(singleRankMap.get(RANKING_RANK_KEY));

            switch (userRank) {
                case 1:
                    podium1.configureWithMap(singleRankMap);
                    break;
                case 2:
                    podium2.configureWithMap(singleRankMap);
                    break;
                case 3:
                    podium3.configureWithMap(singleRankMap);
                    break;
                default:
                    break;
            }
        }
    }

    private void updateList(List<Map<String, Object>> rankings) {
        adapter.configure(rankings);
    }

    private void updateVisibility(List<Map<String, Object>> firstRankings, List<Map<String, Object>> rankings) {
        // Two or more list entries, for example 5, show both the podium and the list and hide the
        // placeholder.
        if (!CollectionUtils.isEmpty(rankings) && rankings.size() > 1) {
            podiumLayout.setVisibility(View.VISIBLE);
            rankingList.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        } else {
            // Both lists null or empty hides the podium and the list and sets the no-ranked text
            // and ranking icon. A failed request also ends here.
            if (CollectionUtils.isEmpty(firstRankings) && CollectionUtils.isEmpty(rankings)) {
                podiumLayout.setVisibility(View.GONE);
                rankingList.setVisibility(View.GONE);
                emptyStateView.setTitle(LocalizationManager.localizedString("RankingViewController.noRanked.placeholder"));
                emptyStateView.getNoDataImageView().setImageResource(R.drawable.ic_training_ranking);
                DrawableUtils.tintImageDrawable(emptyStateView.getNoDataImageView(), StyleManager.sharedInstance().colorForKey("emptyState.picto"));
            } else {
                // Podium entries with at most one list entry, for example a podium of three and a
                // one-entry list, keep both areas and set the only-podium text and list icon.
                podiumLayout.setVisibility(View.VISIBLE);
                rankingList.setVisibility(View.VISIBLE);
                emptyStateView.setTitle(LocalizationManager.localizedString("RankingViewController.onlyPodium.placeholder"));
                emptyStateView.getNoDataImageView().setImageResource(R.drawable.ic_list);
                DrawableUtils.tintImageDrawable(emptyStateView.getNoDataImageView(), StyleManager.sharedInstance().colorForKey("emptyState.picto"));
            }
        }

    }



}
