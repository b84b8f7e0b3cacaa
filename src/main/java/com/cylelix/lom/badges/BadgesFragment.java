/*
 * Fills a generic list screen with one row per badge of a training, which is identified by its UID
 * in the fragment arguments. The training is looked up again on every header and rows call. If the
 * UID no longer resolves, the header is empty and the list has no rows.
 */
package com.cylelix.lom.badges;

import android.os.Bundle;

import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.home.ListScreenFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * A training's badges, each with whether the learner has unlocked it; only the unlocked ones when
 * asked.
 */
public class BadgesFragment extends ListScreenFragment {

    private static final String ARG_TRAINING_ID = "arg_training_id";
    private static final String ARG_UNLOCKED_ONLY = "arg_unlocked_only";

    /**
     * The training must not be null, since its UID is read here; only the UID and the flag are
     * stored in the arguments.
     */
    public static BadgesFragment newInstance(Training training, boolean unlockedOnly) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TRAINING_ID, training.getUid());
        arguments.putBoolean(ARG_UNLOCKED_ONLY, unlockedOnly);
        BadgesFragment fragment = new BadgesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private Training training() {
        return EntitiesFactory.entityForUID("Training", requireArguments().getString(ARG_TRAINING_ID));
    }

    @Override
    protected String header() {
        Training training = training();
        return training == null ? "" : training.getTitle();
    }

    @Override
    protected List<Row> rows(Realm realm) {
        List<Row> rows = new ArrayList<>();
        Training training = training();
        if (training == null) return rows;
        // The unlocked-only list comes from the training alone, while the full list is sorted
        // through the given Realm.
        List<Badge> badges = requireArguments().getBoolean(ARG_UNLOCKED_ONLY)
                ? Badge.unlockedBadgesForTraining(training) : Badge.sortedBadgesForTraining(realm, training);
        for (Badge badge : badges) {
            // Each row shows the badge name with a localized locked or unlocked caption, and null
            // as its third value.
            rows.add(new Row(badge.getName(), LocalizationManager.localizedString(badge.isUnlocked() ? "BadgesViewController.unlocked.caption" : "BadgesViewController.locked.caption"), null));
        }
        return rows;
    }

    @Override
    public boolean showTabs() {
        // This is a detail screen, shown without the tabs and with a back button.
        return false;
    }

    @Override
    public ActionBarController.LeftButtonMode leftButtonMode() {
        return ActionBarController.LeftButtonMode.BACK;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "TrainingDetailBadges";
    }
}
