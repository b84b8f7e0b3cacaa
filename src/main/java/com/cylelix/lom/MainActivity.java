package com.cylelix.lom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cylelix.lom.catalog.CatalogFragment;
import com.cylelix.lom.data.types.SearchType;
import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.home.HomeFragment;
import com.cylelix.lom.search.list.SearchFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The app's main activity: the home, the catalogue and the search as tabs.
 */
public class MainActivity extends AbstractMainActivity {

    public static Intent newIntent(Context context, Bundle options, boolean showAccountReminder) {
        return new Intent(context, MainActivity.class)
                .putExtra(ARG_OPTIONS, options)
                .putExtra(EXTRA_SHOW_ACCOUNT_REMINDER, showAccountReminder);
    }

    @Override
    protected List<BottomNavigationItemDescription> tabs() {
        return Arrays.asList(BottomNavigationItemDescription.HOME, BottomNavigationItemDescription.CATALOG, BottomNavigationItemDescription.SEARCH);
    }

    @Override
    protected Fragment fragmentForTab(BottomNavigationItemDescription item) {
        switch (item) {
            case CATALOG:
                return CatalogFragment.newInstance(null);
            case SEARCH:
                return SearchFragment.Companion.newInstance(null, SearchType.TRAININGS);
            default:
                return new HomeFragment();
        }
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Main";
    }
}
