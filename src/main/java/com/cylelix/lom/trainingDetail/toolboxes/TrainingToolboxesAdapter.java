/*
 * Shows a list of CoachingToolbox items in a RecyclerView, one TrainingToolboxItemView per row.
 * setData swaps the list and refreshes every row. onBindViewHolder fills the row and also stores
 * the item in its holder, and the holder's click listener reads that stored item to choose the
 * navigation target.
 */
package com.cylelix.lom.trainingDetail.toolboxes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingToolboxesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private List<CoachingToolbox> data = new ArrayList<>();

    public void setData(List<CoachingToolbox> data)
    {
        // The caller's list is kept as is, not copied, so later changes to it show only after
        // another notifyDataSetChanged; null is accepted, and getItemCount then reports zero.
        this.data = data;
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = new TrainingToolboxItemView(viewGroup.getContext());
        ItemViewHolder holder = new ItemViewHolder(view);
        // Row views are built in code, so their size is set here: the row spans the full width of
        // the list and wraps its content height.
        view.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        Object item = this.data.get(position);

        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // The item must be stored before any click, since ItemViewHolder.onClick decides where to
        // navigate from this field and not from the view.
        holder.setItem(item);

        TrainingToolboxItemView itemView = (TrainingToolboxItemView) holder.itemView;

        itemView.configureWithCoachingToolbox((CoachingToolbox)item);

    }

    @Override
    public int getItemCount()
    {
        return this.data == null ? 0 : this.data.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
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
            if (item instanceof CoachingToolbox)
            {
                NavigationUtils.INSTANCE.showCoaching(v.getContext(), (CoachingToolbox) this.item);
            }
            else if (item instanceof ToolboxCategory)
            {
                NavigationUtils.INSTANCE.showToolboxCategory(v.getContext(), (ToolboxCategory) this.item, null);
            }
        }
    }


}
