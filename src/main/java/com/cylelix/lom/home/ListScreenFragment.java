/*
 * Base class for tab screens that show a header and a RecyclerView of Row values. Subclasses
 * supply header() and rows(realm), and reload reads both from the default Realm and replaces the
 * whole list. The fragment is registered on the EventBus only between onStart and onStop. It
 * reloads on each start and on every TrainingsUpdatedEvent, which is delivered on the main thread.
 */
package com.cylelix.lom.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.events.TrainingsUpdatedEvent;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.NavigationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * A screen that lists rows (a title, a subtitle, what a tap opens) read from the database, read
 * again whenever the trainings are updated.
 */
public abstract class ListScreenFragment extends AbstractFragment {

    /**
     * An immutable row. A null or empty subtitle hides the subtitle line, and a null onClick
     * clears any listener left on a recycled row.
     */
    public static class Row {
        final String title;
        final String subtitle;
        final Runnable onClick;

        public Row(String title, String subtitle, Runnable onClick) {
            this.title = title;
            this.subtitle = subtitle;
            this.onClick = onClick;
        }
    }

    /**
     * The adapter reads this list directly. reload clears and refills it, then notifies the
     * adapter, so the list and the adapter stay in step.
     */
    private final List<Row> rows = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous, empty ViewHolder subclass is enough, because binding looks up its
            // views by id each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_screen_row, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.list_row_title)).setText(row.title);
            TextView subtitle = holder.itemView.findViewById(R.id.list_row_subtitle);
            subtitle.setText(row.subtitle);
            subtitle.setVisibility(row.subtitle == null || row.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
            // The listener is set on every bind, even to null, so a recycled row never runs the
            // previous row's action.
            holder.itemView.setOnClickListener(row.onClick == null ? null : v -> row.onClick.run());
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    protected abstract String header();

    protected abstract List<Row> rows(Realm realm);

    protected List<Row> trainingRows(List<Training> trainings) {
        List<Row> trainingRows = new ArrayList<>();
        for (Training training : trainings) {
            // The subtitle is the root category's title, or none when the training has no root
            // category.
            TrainingCategory category = training.getRootCategory();
            trainingRows.add(new Row(training.getTitle(), category == null ? null : category.getTitle(),
                    () -> openTraining(training)));
        }
        return trainingRows;
    }

    /** A learner's training opens once the learner's progress in it is refreshed. */
    private void openTraining(Training training) {
        if (LoginManager.sharedInstance().userLogged()) {
            LoginManager.sharedInstance().loadTrainingProgress(requireActivity(), training, null);
        } else {
            NavigationUtils.INSTANCE.showTraining(requireContext(), training);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_screen;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.list_screen_rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void configureStyle() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregistration in onStop; registering twice would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        // Reloading on every start picks up changes made while the fragment was stopped and not
        // receiving events.
        reload();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected void reload() {
        // Returns early when there is no view, so nothing is read into an absent layout.
        if (getView() == null) return;
        ((TextView) getView().findViewById(R.id.list_screen_header)).setText(header());
        rows.clear();
        rows.addAll(rows(RealmManager.getDefaultRealm()));
        // Every row is redrawn because the list is replaced as a whole rather than compared item
        // by item.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainingsUpdatedEvent event) {
        reload();
    }

    @Override
    public boolean showTabs() {
        return true;
    }

    @Override
    public ActionBarController.LeftButtonMode leftButtonMode() {
        return ActionBarController.LeftButtonMode.HIDDEN;
    }
}
