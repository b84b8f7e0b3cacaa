/*
 * Feeds a vertical RecyclerView with rows of mixed kinds, choosing each row's type from the
 * runtime class of its list entry. Entries come either as a ready list from the fragment, with an
 * optional Boolean marker at the front for the live-session row, or as JSON coaching summaries
 * flattened into header-then-sequences order. getItemViewType maps the class to a type,
 * onCreateViewHolder builds the matching custom view, and onBindViewHolder configures it from the
 * same entry. Clickable rows keep their model object in ItemViewHolder, so a tap opens the
 * matching screen through NavigationUtils.
 */
package com.cylelix.lom.trainingDetail.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.trainingDetail.summary.SummaryCoachingData;
import com.cylelix.lom.trainingDetail.summary.SummarySequenceData;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.SortUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TrainingDetailContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Public so the fragment can test whether the first row is a header when it sets the list's
     * top padding.
     */
    public static final int TYPE_HEADER = 0;

    private static final int TYPE_SEQUENCE = 1;

    private static final int TYPE_TOOLBOX = 2;

    private static final int TYPE_TOOLBOX_CATEGORY = 3;

    private static final int TYPE_TOOLBOX_HEADER = 4;

    private static final int TYPE_NEXT_ACTIVITY = 5;

    private static final int TYPE_LIVE_SESSION = 6;

    /**
     * The class of each element alone decides which row type and view it gets.
     */
    private List<Object> data = new ArrayList<>();

    /**
     * Read only when binding the live-session row.
     */
    private Training training;

    /**
     * Builds a new list instead of keeping the caller's, so the fragment clearing or refilling its
     * own list later does not change what this adapter shows.
     */
    public void setData(Training training, List<Object> data, boolean isToolbox)
    {
        this.training = training;
        this.data = new ArrayList<>();
        // A Boolean at index 0 becomes the live-session row. Toolbox screens never get it, even
        // when live sessions are enabled for the training.
        if(training.isLiveEnabled() && !isToolbox)
        {
            this.data.add(true);
        }
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Reads the "coachings" array and keeps every entry whose type is not "toolbox"
     * (case-insensitive). Each kept entry becomes a header followed by its sequences sorted by
     * position. Example: coaching A with sequences at positions 2 and 1, plus a toolbox B, gives
     * [A, seq@1, seq@2]. No live-session marker is added on this path.
     */
    public void setData(Training training, final JSONObject data)
    {
        this.training = training;
        this.data = new ArrayList<>();
        SummaryCoachingData[] summaryCoachingData = new Gson().fromJson(data.optJSONArray("coachings").toString(), SummaryCoachingData[].class);
        for(SummaryCoachingData coachingData : summaryCoachingData)
        {
            // toolboxes are skipped
            if (!"toolbox".equalsIgnoreCase(coachingData.getType()))
            {
                // add coaching's data
                this.data.add(coachingData);
                // add sequences' data
                List<SummarySequenceData> sequences = coachingData.getSequences();
                // Sorts the coaching's own sequence list in place before it is appended.
                Collections.sort(sequences, (o1, o2) -> SortUtils.INSTANCE.compare(o1.getPosition(), o2.getPosition()));
                this.data.addAll(sequences);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position)
    {
        // String, Coaching and SummaryCoachingData all render as headers. An Integer gives the
        // toolbox-header row, and the Boolean marker from setData gives the live row. Any other
        // class falls through to TYPE_NEXT_ACTIVITY, which is drawn with the plain header view.
        Object item = data.get(position);
        if (item instanceof CoachingToolbox) return TYPE_TOOLBOX;
        else if(item instanceof ToolboxCategory) return TYPE_TOOLBOX_CATEGORY;
        else if ((item instanceof String) || (item instanceof Coaching) || (item instanceof SummaryCoachingData)) return TYPE_HEADER;
        else if ((item instanceof Sequence) || (item instanceof SummarySequenceData)) return TYPE_SEQUENCE;
        else if (item instanceof Integer) return TYPE_TOOLBOX_HEADER;
        else if (item instanceof Boolean) return TYPE_LIVE_SESSION;
        return TYPE_NEXT_ACTIVITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        View itemView;
        // Toolbox, category and sequence rows share the clickable item view. Every other type uses
        // HeaderViewHolder, which has no click handling.
        switch (viewType)
        {
            case TYPE_TOOLBOX:
            case TYPE_TOOLBOX_CATEGORY:
            case TYPE_SEQUENCE:
                itemView = new TrainingDetailContentItemView(parent.getContext());
                holder = new TrainingDetailContentAdapter.ItemViewHolder(itemView);
                break;
            case TYPE_HEADER:
                itemView = new TrainingDetailContentHeaderView(parent.getContext());
                holder = new TrainingDetailContentAdapter.HeaderViewHolder(itemView);
                break;
            case TYPE_TOOLBOX_HEADER:
                itemView = new TrainingDetailContentItemToolboxHeaderView(parent.getContext());
                holder = new TrainingDetailContentAdapter.HeaderViewHolder(itemView);
                break;
            case TYPE_LIVE_SESSION:
                itemView = new TrainingDetailContentLiveSessionView(parent.getContext());
                holder = new TrainingDetailContentAdapter.HeaderViewHolder(itemView);
                break;
            case TYPE_NEXT_ACTIVITY:
            default:
                itemView = new TrainingDetailContentHeaderView(parent.getContext());
                holder = new TrainingDetailContentAdapter.HeaderViewHolder(itemView);
                break;
        }

        // Each row spans the list's width and takes the height of its content.
        itemView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Object item = data.get(position);
        // True only for the final entry. Example: with 5 entries, only position 4 passes isLast to
        // its sequence view.
        boolean isLast = false;
        if(data.size() == (position + 1)) {
            isLast = true;
        }

        // TYPE_TOOLBOX_HEADER and TYPE_NEXT_ACTIVITY have no case here, so those rows are shown
        // exactly as onCreateViewHolder built them.
        switch (holder.getItemViewType())
        {
            case TYPE_SEQUENCE:
                if(item instanceof Sequence)
                {
                    Sequence sequence = (Sequence)item;
                    ((TrainingDetailContentItemView)holder.itemView).configureWithSequence(sequence, isLast);
                    ((ItemViewHolder)holder).setItem(sequence);
                }
                else if(item instanceof SummarySequenceData)
                {
                    SummarySequenceData sequenceData = (SummarySequenceData)item;
                    ((TrainingDetailContentItemView)holder.itemView).configureWithData(sequenceData, isLast);
                    ((ItemViewHolder)holder).setItem(null);
                }
                break;
            case TYPE_HEADER:

                // Titles and coachings are drawn enabled. JSON summaries use the disabled style
                // and state.
                if(item instanceof String)
                {
                    ((TrainingDetailContentHeaderView)holder.itemView).configureWithTitle((String)data.get(position), true);
                }
                else if(item instanceof Coaching)
                {
                    ((TrainingDetailContentHeaderView)holder.itemView).configureWithCoaching((Coaching)data.get(position), true);
                }
                else if(item instanceof SummaryCoachingData)
                {
                    ((TrainingDetailContentHeaderView)holder.itemView).configureWithTitle(((SummaryCoachingData)data.get(position)).getName(), false);
                }
                break;
            case TYPE_TOOLBOX:
                CoachingToolbox toolbox = (CoachingToolbox)data.get(position);
                ((TrainingDetailContentItemView)holder.itemView).configureWithCoachingToolbox(toolbox);
                ((ItemViewHolder)holder).setItem(toolbox);
                break;
            case TYPE_TOOLBOX_CATEGORY:
                ToolboxCategory toolboxCategory = (ToolboxCategory)data.get(position);
                ((TrainingDetailContentItemView)holder.itemView).configureWithToolboxCategory(toolboxCategory);
                ((ItemViewHolder)holder).setItem(toolboxCategory);
                break;
            case TYPE_LIVE_SESSION:
                ((TrainingDetailContentLiveSessionView)holder.itemView).configureWithTraining(training);
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        // Returns 0 when no list is set, so the RecyclerView simply shows no rows.
        return (data == null) ? 0 : data.size();
    }

    /**
     * Plain holder for rows that do not react to taps. ItemViewHolder extends it.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        HeaderViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Registers itself as the click listener of the whole row view, and dispatches on whatever
     * item the last bind stored.
     */
    static class ItemViewHolder extends TrainingDetailContentAdapter.HeaderViewHolder implements View.OnClickListener
    {
        private Object item;

        ItemViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void setItem(Object item)
        {
            this.item = item;
        }

        @Override
        public void onClick(View v)
        {
            // A null item, as stored for summary sequences, makes the tap a no-op.
            if (item == null) return;
            if (item instanceof Sequence)
                NavigationUtils.INSTANCE.showSequence(v.getContext(), ((Sequence)item));
            else if (item instanceof CoachingToolbox)
                NavigationUtils.INSTANCE.showCoaching(v.getContext(), ((CoachingToolbox)item));
            else if (item instanceof ToolboxCategory)
                NavigationUtils.INSTANCE.showToolboxCategory(v.getContext(), (ToolboxCategory)item, null);
        }

    }

}
