/*
 * Feeds a RecyclerView of quiz friends from a list of maps in which a null entry marks the header
 * row and every other entry is one friend. onCreateViewHolder builds a header or a friend view
 * according to the type, and onBindViewHolder fills it using the stored SequenceQuiz. Each
 * CellViewHolder keeps its own row map, so a tap on a friend opens a duel-creation dialog for that
 * friend. The list is held by reference, so a caller that replaces it must call setData again.
 */
package com.cylelix.lom.sequences.quiz.friends;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.dialogs.quiz.duel.QuizDuelDialogFragment;
import com.cylelix.lom.utils.BackstackCode;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.RecyclerViewUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SequenceQuizFriendsAdapter extends RecyclerViewUtils.SwipeToDeleteRecyclerViewAdapter {

    private static final int HEADER_TYPE = 0;
    private static final int CELL_TYPE = 1;

    private List<Map<String, Object>> data;
    private SequenceQuiz sequenceQuiz;

    public SequenceQuizFriendsAdapter() {
        super();
        // Ids are row positions, so an id belongs to the slot rather than to the friend, and
        // removing a row shifts the ids of every row below it.
        setHasStableIds(true);
        data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row; later edits to that
     * list show only after another notify call.
     */
    public void setData(List<Map<String, Object>> data, SequenceQuiz sequenceQuiz) {
        this.data = data;
        this.sequenceQuiz = sequenceQuiz;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == HEADER_TYPE) {
            view = new SequenceQuizFriendsHeaderView(parent.getContext());
            holder = new HeaderViewHolder(view);
        } else {
            view = new SequenceQuizFriendsItemView(parent.getContext());
            holder = new CellViewHolder(view);
        }

        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        if (type == CELL_TYPE) {

            // This local name hides the field and holds only this row's map.
            Map<String, Object> data = this.data.get(position);

            StyleManager styleManager = StyleManager.styleManagerForSequence(sequenceQuiz);

            SequenceQuizFriendsItemView itemView = (SequenceQuizFriendsItemView)holder.itemView;
            itemView.configureWithMap(data, styleManager);

            CellViewHolder cellViewHolder = (CellViewHolder)holder;
            // The holder keeps its own copy of the map and quiz references because the click
            // handler cannot reach the adapter.
            cellViewHolder.setData(data, sequenceQuiz);

        } else {

            SequenceQuizFriendsHeaderView itemView = (SequenceQuizFriendsHeaderView)holder.itemView;
            itemView.configureWithSequence(sequenceQuiz);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at any position counts as a header, so the layout depends on where the
        // caller puts nulls.
        if (data.get(position) == null) {
            return HEADER_TYPE;
        } else {
            return CELL_TYPE;
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public List getItems() {
        // Returns the same list instance the rows are drawn from, so the base swipe-to-delete
        // adapter works on the live data.
        return data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //region ============== CellViewHolder ==============

    public static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Map<String, Object> data;
        private SequenceQuiz sequenceQuiz;

        public CellViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
        }

        public void setData(Map<String, Object> data, SequenceQuiz sequenceQuiz) {

            this.data = data;
            this.sequenceQuiz = sequenceQuiz;
        }

        @Override
        public void onClick(View view) {

            // The row map is turned into JSON for the dialog, which opens in creation mode and
            // carries the SEQUENCE_QUIZ back-stack code.
            QuizDuelDialogFragment fragment = QuizDuelDialogFragment.newInstanceForCreation(
                    JSONUtils.javaMapToJSONObject(this.data),
                    this.sequenceQuiz, BackstackCode.SEQUENCE_QUIZ);
            NavigationUtils.INSTANCE.showDialogFragment(fragment);
        }
    }

    //endregion

    //region ============== HeaderViewHolder ==============

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * The header holds no per-row state, because its content is set in onBindViewHolder.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    //endregion
}
