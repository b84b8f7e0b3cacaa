package com.cylelix.lom.home;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.List;

import io.realm.Realm;

/**
 * The first screen: the learner's trainings, each opening its detail.
 */
public class HomeFragment extends ListScreenFragment {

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
