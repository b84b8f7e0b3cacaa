/*
 * Builds the scrolling list for the tag cloud home screen and turns each row into one of three
 * views. setData must run first: it stores the sequence that every bind uses for styling, and it
 * fills one mixed list that always starts with the buttons header. When there are past questions,
 * a caption row and one row per question follow. getItemViewType picks the view from each entry's
 * runtime class, and onBindViewHolder casts with the same rule. Tapping a question row opens its
 * result fragment through NavigationUtils.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.sequences.tagCloud.result.SequenceTagCloudResultFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

public class SequenceTagCloudQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int HEADER_TYPE = 0;
	private static final int HEADER_BUTTON_TYPE = 1;
	private static final int CELL_TYPE = 2;

	/**
	 * Holds a Boolean marker for the buttons header, a String caption and
	 * SequenceTagCloudQuestionData items. Only the element's class matters, not its value.
	 */
	private List<Object> data = new ArrayList<>();
	private SequenceTagCloud sequence;

	public SequenceTagCloudQuestionAdapter() {
	}

	public void setData(List<SequenceTagCloudQuestionData> items, SequenceTagCloud sequence) {

		this.sequence = sequence;
		this.data.clear();

		// The marker is added even when items is null or empty, so the list never has fewer than
		// one row. With three items the list is marker, caption, then three cells, five rows in
		// all.
		this.data.add(true);

		if (!CollectionUtils.isEmpty(items)) {
			// The caption is looked up only when there are items, so an empty history shows no
			// section title.
			String header = LocalizationManager.localizedString("SequenceTagCloudViewController.previousSessions.caption", sequence.getTrainingLanguage());
			this.data.add(header);
			this.data.addAll(items);
		}

		// Every call swaps the whole list, so a full refresh is used instead of per-row
		// notifications.
		this.notifyDataSetChanged();

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view;
		RecyclerView.ViewHolder holder;

		if (viewType == HEADER_TYPE) {
			view = new SequenceTagCloudQuestionHeaderView(parent.getContext());
			holder = new HeaderViewHolder(view);
		} else if (viewType == HEADER_BUTTON_TYPE) {
			view = new SequenceTagCloudQuestionButtonsHeaderView(parent.getContext());
			holder = new HeaderViewHolder(view);
		} else {
			view = new SequenceTagCloudQuestionItemView(parent.getContext());
			holder = new CellViewHolder(view);
		}

        // Rows fill the parent's width and size their height to their content.
        view.setLayoutParams(
                new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                )
        );

		return holder;

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (getItemViewType(position) == HEADER_TYPE) {

			String item = (String) data.get(position);
			SequenceTagCloudQuestionHeaderView view = (SequenceTagCloudQuestionHeaderView) holder.itemView;
			view.setTitle(item, StyleManager.styleManagerForSequence(sequence));

		} else if (getItemViewType(position) == HEADER_BUTTON_TYPE) {
			SequenceTagCloudQuestionButtonsHeaderView view = (SequenceTagCloudQuestionButtonsHeaderView) holder.itemView;
			view.configureWithSequence(sequence);
		} else {
			SequenceTagCloudQuestionData item = (SequenceTagCloudQuestionData) data.get(position);
			SequenceTagCloudQuestionItemView view = (SequenceTagCloudQuestionItemView) holder.itemView;
			view.configureWithQuestion(item, StyleManager.styleManagerForSequence(sequence));
			((CellViewHolder) holder).setData(item, sequence);
		}

	}

	@Override
	public int getItemViewType(int position) {

		Object item = data.get(position);

		// The String check comes first, but each entry is exactly one of String, Boolean or
		// question data, so the order does not change the result.
		if (item instanceof String) return HEADER_TYPE;
		else if (item instanceof Boolean) return HEADER_BUTTON_TYPE;
		else return CELL_TYPE;

	}

	@Override
	public int getItemCount() {
		return data == null ? 0 : data.size();
	}

	private static class HeaderViewHolder extends RecyclerView.ViewHolder {

		private HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	private static class CellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private SequenceTagCloudQuestionData data;
		private SequenceTagCloud sequence;

		private CellViewHolder(View itemView) {
			super(itemView);
			// The listener is attached once per holder and reads whatever setData stored last.
			itemView.setOnClickListener(this);
		}

		public void setData(SequenceTagCloudQuestionData data, SequenceTagCloud sequence) {
			this.data = data;
			this.sequence = sequence;
		}

		@Override
		public void onClick(View v) {
			// Uses the sequence and question stored by the most recent bind. Before any bind both
			// are null.
			SequenceTagCloudResultFragment fragment = SequenceTagCloudResultFragment.newInstance(sequence, data);
			NavigationUtils.INSTANCE.showFragment(fragment);
		}
	}
}
