/*
 * The home tab, built on ListScreenFragment. Its rows come from the stored home sections, in
 * order; when none are stored, it lists every training, sorted. A carousel view is inserted into
 * the layout, and the header carries the logged-in learner's full name.
 */
package com.cylelix.lom.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.lom.data.model.impl.HomeSection;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.types.HomeSectionType;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wall.items.featured.HomeCarouselView;
import com.cylelix.lom.utils.openUrl.OpenUrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

/**
 * The first screen: the featured communications' carousel, then the learner's trainings, each
 * opening its detail.
 */
public class HomeFragment extends ListScreenFragment {

    /** The tabSectionType of links opened from the home tab. */
    private static final int HOME_TAB_SECTION = 2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The carousel goes at child index 1, so the root must be a ViewGroup that already has at
        // least one child, or addView throws.
        super.onViewCreated(view, savedInstanceState);
        ((ViewGroup) view).addView(new HomeCarouselView(view.getContext()), 1);
    }

    @Override
    protected String header() {
        String title = LocalizationManager.localizedString("HomeViewController.trainings.title");
        // A logged-in learner gets the full name, then a middle dot, then the localized title;
        // guests get the title alone.
        return LoginManager.sharedInstance().userLogged() ? Learner.currentLearner().getFullName() + " · " + title : title;
    }

    /**
     * The home's sections in their order: the trainings, and the link and open-URL tiles, opened
     * as links from the home tab.
     */
    @Override
    protected List<Row> rows(Realm realm) {
        List<HomeSection> sections = HomeSection.allHomeSections(realm);
        if (sections.isEmpty()) {
            return trainingRows(Training.allTrainingsSorted(realm));
        }
        List<Row> rows = new ArrayList<>();
        for (HomeSection section : sections) {
            // Content that is not a Map becomes an empty map. Link rows are still built and pass
            // that empty content to OpenUrlManager.
            @SuppressWarnings("unchecked")
            Map<String, Object> content = section.getContent() instanceof Map ? (Map<String, Object>) section.getContent() : new HashMap<>();
            // A TRAININGS section re-reads and adds every sorted training each time it appears.
            // Section types other than the three listed add no row.
            switch (HomeSectionType.fromInteger(section.getType())) {
                case TRAININGS:
                    rows.addAll(trainingRows(Training.allTrainingsSorted(realm)));
                    break;
                case LINK:
                    // The lambda captures this section's content and runs only on tap, so
                    // requireContext is checked at tap time, not while rows are built.
                    rows.add(new Row(section.getTitle(), null, () -> OpenUrlManager.sharedInstance().openFromLink(requireContext(), content, HOME_TAB_SECTION)));
                    break;
                case OPEN_URL:
                    rows.add(new Row(section.getTitle(), null, () -> OpenUrlManager.sharedInstance().openFromOpenURL(requireContext(), content, HOME_TAB_SECTION)));
                    break;
                default:
                    // the featured communications: the home carousel's place
                    break;
            }
        }
        return rows;
    }

    @Override
    public BottomNavigationItemDescription tabItem() {
        return BottomNavigationItemDescription.HOME;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Home";
    }
}
