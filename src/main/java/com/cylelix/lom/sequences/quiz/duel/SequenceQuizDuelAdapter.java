/*
 * Feeds a RecyclerView with a quiz sequence's duel list. The list starts with a buttons header,
 * then an optional received-duels caption with its duels, then an optional sent-duels caption with
 * its duels. setData flattens the two lists into one mixed list, where each element's class
 * decides its row type, and records where the sent duels begin. Tapping a sent duel opens a poke
 * dialog. Tapping a received duel opens the duel dialog, routed through the live session check
 * when the sequence has live enabled.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.dialogs.quiz.duel.QuizDuelDialogFragment;
import com.cylelix.lom.dialogs.quiz.poke.QuizPokeDialogFragment;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.utils.BackstackCode;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SequenceQuizDuelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder for one duel. onBindViewHolder refreshes its map, sequence and sent flag on every
     * bind, because holders are recycled across positions and onClick reads only these fields.
     */
    private static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private SequenceQuiz sequence;
        private Map<String, Object> data;
        private boolean isSentData;

        private CellViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public void setData(Map<String, Object> data, SequenceQuiz sequence, boolean isSentData) {
            this.data = data;
            this.sequence = sequence;
            this.isSentData = isSentData;
        }

        @Override
        public void onClick(View v) {
            SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
            // Sent duels only offer a poke. Received duels open the duel dialog with the duel id,
            // the duelMessage from the nested data map and the opponent map.
            if (isSentData) {
                QuizPokeDialogFragment pokeDialogFragment = QuizPokeDialogFragment.newInstance(JSONUtils.javaMapToJSONObject(data), sequence);
                NavigationUtils.INSTANCE.showDialogFragment(pokeDialogFragment);
            }
            else {
                final String duelID = ValuesUtils.stringFromObject(data.get("id"));
                final String duelMessage = ValuesUtils.stringFromObject(((Map<String, Object>) data.get("data")).get("duelMessage"));
                final Map<String, Object> opponentData = (Map<String, Object>) data.get("opponent");
                executeIfLiveIsActive(v.getContext(), new Runnable() {
                    @Override
                    public void run() {
                        QuizDuelDialogFragment duelDialogFragment = QuizDuelDialogFragment.newInstance(JSONUtils.javaMapToJSONObject(data), JSONUtils.javaMapToJSONObject(opponentData), null,
                                duelMessage, duelID, sequence.getUid(), sequence.getTraining().getUid(),
                                BackstackCode.SEQUENCE_QUIZ, false);
                        NavigationUtils.INSTANCE.showDialogFragment(duelDialogFragment);
                    }
                });
            }
        }

        /**
         * Runs r directly when live mode is off. When it is on, r goes to LiveSessionUtils
         * together with a fallback that navigates back. With a null sequence neither branch runs,
         * so the tap does nothing.
         */
        private void executeIfLiveIsActive(Context context, Runnable r) {
            if (sequence != null) {
                if (sequence.isLiveEnabled()) {
                    LiveSessionUtils.liveSessionActive(context, sequence, r, new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.INSTANCE.goBack();
                        }
                    });
                }
                else {
                    r.run();
                }
            }
        }
    }

    private static final int HEADER_TYPE = 0;
    private static final int HEADER_BUTTON_TYPE = 1;
    private static final int CELL_TYPE = 2;

    /**
     * Mixed rows: a Boolean marks the buttons header, a String is a section caption and a Map is
     * one duel. getItemViewType relies on exactly these classes.
     */
    private List<Object> data;
    private SequenceQuiz sequence;
    /**
     * Index of the first sent duel in data, or -1 when there are no sent duels.
     */
    private int sentDataStartPosition = -1;

    public SequenceQuizDuelAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Rebuilds the rows from scratch. Example: two received and three sent duels give [true,
     * caption, r1, r2, caption, s1, s2, s3], with sentDataStartPosition 5. No received duels and
     * one sent duel give [true, caption, s1], with start 2. The sequence supplies the caption
     * language, so it must be non-null whenever either list has entries.
     */
    public void setData(List<Map<String, Object>> received, List<Map<String, Object>> sent, SequenceQuiz sequence) {
        this.sequence = sequence;
        data.clear();
        sentDataStartPosition = -1;
        data.add(true);
        if (received != null && !received.isEmpty()) {
            data.add(LocalizationManager.localizedString("SequenceQuizViewController.receivedDuels.caption", sequence.getTrainingLanguage()));
            data.addAll(received);
        }
        if (sent != null && !sent.isEmpty()) {
            data.add(LocalizationManager.localizedString("SequenceQuizViewController.sentDuels.caption", sequence.getTrainingLanguage()));
            // Taken after the caption is added and before the duels, so it points at the first
            // sent duel rather than at its caption.
            sentDataStartPosition = data.size();
            data.addAll(sent);
        }
        notifyDataSetChanged();
    }

    /**
     * Every position from the start index on is a sent duel, because sent duels are appended last.
     */
    private boolean isSentData(int position) {
        if (sentDataStartPosition == -1) {
            return false;
        }
        return position >= sentDataStartPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        if (viewType == HEADER_TYPE) {
            view = new SequenceQuizDuelHeaderView(viewGroup.getContext());
            viewHolder = new HeaderViewHolder(view);
        }
        else if (viewType == HEADER_BUTTON_TYPE) {
            view = new SequenceQuizDuelButtonsHeaderView(viewGroup.getContext());
            viewHolder = new HeaderViewHolder(view);
        }
        else {
            view = new SequenceQuizDuelItemView(viewGroup.getContext());
            viewHolder = new CellViewHolder(view);
        }

        // Rows fill the parent's width and size their height to their content.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_TYPE) {
            String header = (String) data.get(position);
            ((SequenceQuizDuelHeaderView) holder.itemView).setTitle(header, StyleManager.styleManagerForSequence(sequence));
        }
        else if(getItemViewType(position) == HEADER_BUTTON_TYPE) {
            ((SequenceQuizDuelButtonsHeaderView) holder.itemView).configureWithSequence(sequence);
        }
        else {
            // Binds the view for display and updates the holder's click data in the same pass, so
            // a recycled holder never acts on a previous duel.
            Map<String, Object> obj = (Map<String, Object>) data.get(position);
            ((SequenceQuizDuelItemView) holder.itemView).configureWithMap(obj, sequence.getTraining(), StyleManager.styleManagerForSequence(sequence));
            ((CellViewHolder) holder).setData(obj, sequence, isSentData(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = data.get(position);
        if (object instanceof String) {
            return HEADER_TYPE;
        }
        else if(object instanceof Boolean) {
            return HEADER_BUTTON_TYPE;
        }
        return CELL_TYPE;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
