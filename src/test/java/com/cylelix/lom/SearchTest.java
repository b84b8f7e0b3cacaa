package com.cylelix.lom;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.search.list.SearchFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void aWordOfATrainingTitleTypedInTheSearchTabListsTheTraining() throws Exception {
        StartDriver.startServer();
        search(StartDriver.loginToMain("learner", "learning"));
    }

    @Test
    public void aGuestsSearchListsTheTrainingToo() throws Exception {
        StartDriver.startServer();
        search(StartDriver.startToMain());
    }

    private static void search(AbstractMainActivity main) {
        StartDriver.waitForSampleTrainings(main);

        BottomNavigationView tabs = main.findViewById(R.id.main_bottom_navigation);
        tabs.setSelectedItemId(BottomNavigationItemDescription.SEARCH.ordinal());
        assertTrue(main.getCurrentFragment() instanceof SearchFragment);

        String title = StartDriver.sampleTrainingTitles().get(0);
        EditText query = StartDriver.waitFor(() -> main.findViewById(R.id.searchEditText));
        query.setText(title.split(" ")[0]);
        StartDriver.waitFor(() -> StartDriver.texts(main).contains(title));
    }
}
