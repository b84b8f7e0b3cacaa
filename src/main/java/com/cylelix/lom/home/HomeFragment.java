package com.cylelix.lom.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wall.items.featured.HomeCarouselView;

import java.util.List;

import io.realm.Realm;

/**
 * The first screen: the featured communications' carousel, then the learner's trainings, each
 * opening its detail.
 */
public class HomeFragment extends ListScreenFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ViewGroup) view).addView(new HomeCarouselView(view.getContext()), 1);
    }

    @Override
    protected String header() {
        String title = LocalizationManager.localizedString("HomeViewController.trainings.title");
        return LoginManager.sharedInstance().userLogged() ? Learner.currentLearner().getFullName() + " · " + title : title;
    }

    @Override
    protected List<Row> rows(Realm realm) {
        return trainingRows(Training.allTrainingsSorted(realm));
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
