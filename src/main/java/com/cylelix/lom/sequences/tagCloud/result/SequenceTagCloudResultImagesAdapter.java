/*
 * Grid adapter for the question's images: each cell shows a title and an image, and tapping a cell
 * opens the image full screen. setData replaces the data and the sequence together and refreshes
 * every cell. Each holder keeps the image path of its current item for the click handler.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionData;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

public class SequenceTagCloudResultImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SequenceTagCloudQuestionData data;
    private Sequence sequence;

    public void setData(SequenceTagCloudQuestionData data, Sequence sequence) {
        this.sequence = sequence;
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        SequenceTagCloudResultImagesItemView pictureItemView = new SequenceTagCloudResultImagesItemView(viewGroup.getContext());
        CellViewHolder viewHolder = new CellViewHolder(pictureItemView);
        // A MATCH_PARENT width makes each cell fill its grid column.
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        pictureItemView.setLayoutParams(params);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // data must already be set here; positions run from 0 to one less than the count given by
        // getItemCount.
        SequenceTagCloudQuestionData.TagCloudImage tagCloudImage = data.images.get(position);

        SequenceTagCloudResultImagesItemView itemView = (SequenceTagCloudResultImagesItemView)viewHolder.itemView;
        // The style manager is looked up from the sequence on every bind.
        itemView.configure(tagCloudImage.title, tagCloudImage.image, StyleManager.styleManagerForSequence(sequence));
        CellViewHolder holder = (CellViewHolder) viewHolder;
        // The holder keeps the path of the item it was last bound to, so a recycled cell opens its
        // current image.
        holder.setData(tagCloudImage.image);
    }

    @Override
    public int getItemCount() {
        // Null data or a null image list gives 0 items, so onBindViewHolder is never reached in
        // that case.
        return data!=null && data.images!=null?data.images.size():0;
    }

    private static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private String image;

        private CellViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void setData(String image) {
            this.image = image;
        }

        @Override
        public void onClick(View v) {
            // The click uses the shared AssetsManager instance, not anything held by the adapter.
            NavigationUtils.INSTANCE.showFullScreenImage(AssetsManager.Companion.sharedInstance(), image);
        }
    }

}
