/*
 * Connects the nine view fields of TrainingDetailRankingFragment to the views with matching ids
 * under a given view, and clears them all on unbind. Each lookup requires the view to exist with
 * the declared type. The layout must therefore provide the header, the podium container with its
 * three RankingPodiumView spots, the list container and list, the placeholder and the progress
 * bar. After unbind every one of these fields is null.
 */
package com.cylelix.lom.trainingDetail.ranking;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.EmptiableRecyclerView;
import com.cylelix.lom.views.HeaderView;
import com.cylelix.lom.views.NoDataView;

public class TrainingDetailRankingFragment_ViewBinding implements Unbinder {
  private TrainingDetailRankingFragment target;

  /**
   * There is no single-argument form here, so the caller must pass the view to search.
   */
  public TrainingDetailRankingFragment_ViewBinding(TrainingDetailRankingFragment target,
      View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.podiumLayout = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_podium_layout, "field 'podiumLayout'", LinearLayout.class);
    // The three podium spots are bound by id. The fragment then fills each one by the rank stored
    // in an entry, not by the entry's order.
    target.podium1 = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_podium_1, "field 'podium1'", RankingPodiumView.class);
    target.podium2 = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_podium_2, "field 'podium2'", RankingPodiumView.class);
    target.podium3 = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_podium_3, "field 'podium3'", RankingPodiumView.class);
    target.rankingListLayout = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_list_layout, "field 'rankingListLayout'", FrameLayout.class);
    target.rankingList = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_list, "field 'rankingList'", EmptiableRecyclerView.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_empty, "field 'emptyStateView'", NoDataView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.training_detail_ranking_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TrainingDetailRankingFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.podiumLayout = null;
    target.podium1 = null;
    target.podium2 = null;
    target.podium3 = null;
    target.rankingListLayout = null;
    target.rankingList = null;
    target.emptyStateView = null;
    target.progressBar = null;
  }
}
