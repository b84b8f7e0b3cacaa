package com.cylelix.lom.catalog;

import android.os.Bundle;

import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.model.realm.RealmTrainingCategory;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.home.ListScreenFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * The catalogue: the root training categories (or every training when there is none), or one
 * category's sub-categories and trainings.
 */
public class CatalogFragment extends ListScreenFragment {

    private static final String ARG_CATEGORY_ID = "arg_category_id";

    private String categoryId;

    public static CatalogFragment newInstance(TrainingCategory category) {
        Bundle arguments = new Bundle();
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

    private TrainingCategory category() {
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
        if (category == null && categories.isEmpty()) {
            return trainingRows(Training.allTrainingsSorted(realm));
        }
        List<Row> rows = new ArrayList<>();
        for (TrainingCategory child : categories) {
            rows.add(new Row(child.getTitle(), null, () -> NavigationUtils.INSTANCE.showTrainingCategory(child)));
        }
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
        return categoryId == null ? ActionBarController.LeftButtonMode.HIDDEN : ActionBarController.LeftButtonMode.BACK;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Catalogue";
    }
}
