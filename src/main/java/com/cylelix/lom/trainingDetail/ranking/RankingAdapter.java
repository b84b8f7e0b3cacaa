/*
 * Feeds ranking entries, each a map decoded from the ranking response, into a RecyclerView.
 * configure swaps in a whole list and redraws it, onCreateViewHolder builds one RankingItemView
 * per row, and onBindViewHolder hands that row's map to the view's configureWithMap.
 */
package com.cylelix.lom.trainingDetail.ranking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Map<String, Object>> data;

    RankingAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Replaces the list by reference and refreshes every row. A null list is accepted and shows
     * zero rows, because getItemCount checks for it.
     */
    public void configure(List<Map<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows take the full width and get their height from their own content.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        RankingItemView rankingItemView = new RankingItemView(parent.getContext());
        rankingItemView.setLayoutParams(layoutParams);
        return new RankingViewHolder(rankingItemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((RankingItemView)holder.itemView).configureWithMap(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class RankingViewHolder extends RecyclerView.ViewHolder {
        RankingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
