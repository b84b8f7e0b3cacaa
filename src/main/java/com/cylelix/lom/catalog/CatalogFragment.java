/*
 * Shows one screen of the training catalogue in ListScreenFragment's list. The root gives the root
 * categories and, for each publisher with trainings, a header and its trainings; a category gives
 * its children, then its trainings. The category's uid travels in the arguments and is read back
 * in onCreate. rows() fills the publisher sections while building rows, and reload() hands them to
 * a sectioned adapter. That adapter wraps the list's adapter on the root screen only, where a grid
 * gives headers the full width.
 */
package com.cylelix.lom.catalog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Publisher;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.model.realm.RealmPublisher;
import com.cylelix.lom.data.model.realm.RealmTrainingCategory;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.home.ListScreenFragment;
import com.cylelix.lom.publisher.PublisherSectionedAdapter;
import com.cylelix.lom.publisher.PublisherSpacingItemDecorator;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * The catalogue: the root training categories (or every training when there is none), or one
 * category's sub-categories and trainings. When the server gives publishers, the root also lists
 * the trainings of each publisher under a header that names it.
 */
public class CatalogFragment extends ListScreenFragment {

    private static final String ARG_CATEGORY_ID = "arg_category_id";

    private String categoryId;
    private PublisherSectionedAdapter sectionedAdapter;
    private final List<PublisherSectionedAdapter.Section> sections = new ArrayList<>();

    public static CatalogFragment newInstance(TrainingCategory category) {
        Bundle arguments = new Bundle();
        // A null category stores a null uid, which makes the root screen.
        arguments.putString(ARG_CATEGORY_ID, category == null ? null : category.getUid());
        CatalogFragment fragment = new CatalogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments() == null ? null : getArguments().getString(ARG_CATEGORY_ID);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Category screens keep the layout and adapter the base class set; only the root gets
        // publisher headers.
        if (categoryId != null) return;
        RecyclerView recyclerView = view.findViewById(R.id.list_screen_rows);
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), isTablet ? 2 : 1);
        // Wraps the adapter that super.onViewCreated put on the list, so that call must come
        // first.
        sectionedAdapter = new PublisherSectionedAdapter(recyclerView.getAdapter());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header fills the row: on a tablet's two columns it spans 2, while each
                // training takes 1.
                return sectionedAdapter.isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sectionedAdapter);
        recyclerView.addItemDecoration(new PublisherSpacingItemDecorator(isTablet, getResources().getDimensionPixelSize(R.dimen.multi_home_global_padding), sectionedAdapter, layoutManager));
    }

    @Override
    protected void reload() {
        // rows() appends to sections, so they are emptied before the rows are rebuilt and given to
        // the adapter after. On category screens sectionedAdapter is null, and the sections are
        // dropped.
        sections.clear();
        super.reload();
        if (sectionedAdapter != null) sectionedAdapter.setSections(sections);
    }

    private TrainingCategory category() {
        // Looked up again at each call, so the title and rows follow the stored entity.
        return categoryId == null ? null : EntitiesFactory.entityForUID("TrainingCategory", categoryId);
    }

    @Override
    protected String header() {
        TrainingCategory category = category();
        return category == null ? LocalizationManager.localizedString("globals.menu.catalogue") : category.getTitle();
    }

    @Override
    protected List<Row> rows(Realm realm) {
        TrainingCategory category = category();
        List<TrainingCategory> categories = category == null
                ? EntitiesFactory.entitiesForRealmObjects(realm.where(RealmTrainingCategory.class).isNull("parent").sort("position", Sort.ASCENDING).findAll())
                : category.getChildren().list();
        List<Publisher> publishers = category == null
                ? EntitiesFactory.entitiesForRealmObjects(realm.where(RealmPublisher.class).sort("name", Sort.ASCENDING).findAll())
                : new ArrayList<>();
        // Only a root with neither categories nor publishers falls back to every training, with no
        // headers.
        if (category == null && categories.isEmpty() && publishers.isEmpty()) {
            return trainingRows(Training.allTrainingsSorted(realm));
        }
        List<Row> rows = new ArrayList<>();
        for (TrainingCategory child : categories) {
            rows.add(new Row(child.getTitle(), null, () -> NavigationUtils.INSTANCE.showTrainingCategory(child)));
        }
        for (Publisher publisher : publishers) {
            List<Training> trainings = EntitiesFactory.entitiesForRealmObjects(publisher.trainingsFromPublisher(realm));
            if (trainings.isEmpty()) continue;
            // The header's position is the index of the first training under it. After 3 category
            // rows, a first publisher with 2 trainings starts at 3 and the next at 5. Publishers
            // with no trainings are skipped above, so no header stands empty.
            sections.add(new PublisherSectionedAdapter.Section(rows.size(), publisher.getName()));
            rows.addAll(trainingRows(trainings));
        }
        // The category's own trainings come last; the root shows trainings only under publisher
        // headers or in the fallback.
        if (category != null) {
            rows.addAll(trainingRows(EntitiesFactory.entitiesForRealmObjects(Training.trainingsForCategory(category))));
        }
        return rows;
    }

    @Override
    public BottomNavigationItemDescription tabItem() {
        return BottomNavigationItemDescription.CATALOG;
    }

    @Override
    public ActionBarController.LeftButtonMode leftButtonMode() {
        // The root has no back button; a category screen goes back.
        return categoryId == null ? ActionBarController.LeftButtonMode.HIDDEN : ActionBarController.LeftButtonMode.BACK;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Catalogue";
    }
}
