/*
 * Defines the app's tabbed main screen on top of AbstractMainActivity by supplying its tab list,
 * the fragment for each tab and a notifications action in the action bar. newIntent builds the
 * launch intent, which carries the options bundle and whether to show the account reminder, under
 * keys inherited from the base class.
 */
package com.cylelix.lom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.cylelix.lom.catalog.CatalogFragment;
import com.cylelix.lom.data.types.SearchType;
import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.home.HomeFragment;
import com.cylelix.lom.search.list.SearchFragment;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.localization.LocalizationManager;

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
        // The order of this list is the order of the tabs: home, catalogue, search.
        return Arrays.asList(BottomNavigationItemDescription.HOME, BottomNavigationItemDescription.CATALOG, BottomNavigationItemDescription.SEARCH);
    }

    @Override
    protected Fragment fragmentForTab(BottomNavigationItemDescription item) {
        // CATALOG and SEARCH get new fragments with a null argument, searching trainings for
        // SEARCH; HOME and any other item fall back to a new HomeFragment.
        switch (item) {
            case CATALOG:
                return CatalogFragment.newInstance(null);
            case SEARCH:
                return SearchFragment.Companion.newInstance(null, SearchType.TRAININGS);
            default:
                return new HomeFragment();
        }
    }

    /** The learner's notifications, from the action bar, for a logged-in learner while the social API is enabled. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The condition is checked each time the menu is created, so the item shows the login and
        // configuration state as of the last menu creation.
        if (LoginManager.sharedInstance().userLogged() && !AppConfig.sharedInstance().disableSocialApi()) {
            menu.add(Menu.NONE, R.id.menu_notifications, Menu.NONE, LocalizationManager.localizedString("wall.notifications.title"))
                    .setIcon(R.drawable.ic_tom_notifications)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_notifications) {
            NavigationUtils.INSTANCE.showNotifications();
            // Returning true marks the tap as handled, so the base class does not process it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String analyticsScreenViewName() {
        return "Main";
    }
}
