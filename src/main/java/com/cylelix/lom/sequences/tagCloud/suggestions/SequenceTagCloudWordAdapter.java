/*
 * Feeds tag cloud word rows into a RecyclerView. Each row is a SequenceTagCloudWordItemView
 * configured from one SequenceTagCloudWordData, together with the style, the assets and the
 * sequence's training language. Row ids come from each word's id. The holder keeps the row's data,
 * so a tap can animate the row and announce it on the default EventBus. Rows flagged as results
 * ignore taps.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SequenceTagCloudWordAdapter extends RecyclerView.Adapter<SequenceTagCloudWordAdapter.ViewHolder> {

    private StyleManager styleManager;
    private AssetsManager assetsManager;
    /**
     * Starts out empty, so getItemCount is 0 before setData; setData replaces this reference with
     * the caller's list.
     */
    private List<SequenceTagCloudWordData> data = new ArrayList<>();
    private Sequence sequence;

    public SequenceTagCloudWordAdapter(StyleManager styleManager, AssetsManager assetsManager, Sequence sequence) {
        this.assetsManager = assetsManager;
        this.styleManager = styleManager;
        this.sequence = sequence;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId supplies
        // them.
        setHasStableIds(true);
    }

    public void setData(List<SequenceTagCloudWordData> data) {
        this.data = data;
        // Every row is rebound, because no per-item changes are reported.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SequenceTagCloudWordItemView v = new SequenceTagCloudWordItemView(parent.getContext());
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SequenceTagCloudWordAdapter.ViewHolder holder, int position) {
        SequenceTagCloudWordData data = this.data.get(position);
        SequenceTagCloudWordItemView view = (SequenceTagCloudWordItemView) holder.itemView;
        view.configure(styleManager, assetsManager, data, sequence.getTrainingLanguage());
        holder.setData(data);
        // New layout params on each bind make every row fill the parent's width and wrap its own
        // height.
        TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row needs a non-null id; rows whose ids have equal hash codes get the same item
        // id.
        return data.get(position).id.hashCode();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SequenceTagCloudWordData data;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void setData(SequenceTagCloudWordData data) {
            this.data = data;
        }

        @Override
        public void onClick(final View v) {
            // Scales the row to 1.1 and back, using one repeat in REVERSE mode at 200 ms each way,
            // so 400 ms in total.
            if(!data.isResults) {
                final ObjectAnimator dismissAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        v,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f));
                dismissAnimator.setRepeatCount(1);
                dismissAnimator.setRepeatMode(ValueAnimator.REVERSE);
                dismissAnimator.setDuration(200);
                dismissAnimator.start();
                // Own words also reveal the delete control; the event below is posted for every
                // non-result row, whether it is the learner's own word or not.
                if(data.isOwnWord) {
                    ((SequenceTagCloudWordItemView) itemView).showDeletion();
                }
                EventBus.getDefault().post(new SequenceTagCloudSuggestionClickedEvent(data));
            }
        }
    }

    /**
     * Posted on the default EventBus for each tap on a non-result row, carrying that row's data.
     */
    public static class SequenceTagCloudSuggestionClickedEvent {
        SequenceTagCloudWordData data;

        public SequenceTagCloudSuggestionClickedEvent(SequenceTagCloudWordData data) {
            this.data = data;
        }
    }

}
