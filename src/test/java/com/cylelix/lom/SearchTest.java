/*
 * Drives the main activity's search tab. Each test opens the tab as a given learner or as a guest,
 * types a query, picks a type tab when needed, and taps a result. It then checks the fragment or
 * intent that follows. The main field holds the current test's activity and must be set before
 * search is called.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cylelix.lom.data.types.SearchType;
import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.search.learningObject.LearningObjectDetailFragment;
import com.cylelix.lom.search.list.SearchFragment;
import com.cylelix.lom.sequences.SequenceDriver;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.toolbox.SequenceToolboxFragment;
import com.cylelix.lom.trainingDetail.TrainingDetailFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set at the start of each test and read by search and the waitFor probes; JUnit creates a new
     * instance per test, so it never carries over between tests.
     */
    private AbstractMainActivity main;

    /** Each test logs in as another learner (or none: the guest): the server keeps, for the run, that one accepted the terms. */
    private void openTheSearchTab(String login, String password) throws Exception {
        StartDriver.startServer();
        main = login == null ? StartDriver.startToMain() : StartDriver.loginToMain(login, password);
        StartDriver.waitForSampleTrainings(main);
        BottomNavigationView tabs = main.findViewById(R.id.main_bottom_navigation);
        // The bottom navigation item ids are the ordinals of BottomNavigationItemDescription, so
        // SEARCH.ordinal() selects the search tab; the assertion below fails if the fragment shown
        // is not the search one.
        tabs.setSelectedItemId(BottomNavigationItemDescription.SEARCH.ordinal());
        assertTrue(main.getCurrentFragment() instanceof SearchFragment);
    }

    @Test
    public void aTrainingFoundByAWordOfItsTitleOpensItsDetail() throws Exception {
        openTheSearchTab("learner", "learning");
        String title = StartDriver.sampleTrainingTitles().get(0);
        // Searches on the title's first word: for a title of three words, only the first is typed,
        // and the full title must then appear among the results to be tapped.
        search(title.split(" ")[0]);
        StartDriver.tapText(main, title);
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment);
        assertEquals(title, ((TrainingDetailFragment) main.getCurrentFragment()).training.getTitle());
    }

    @Test
    public void aGuestsSearchListsTheTraining() throws Exception {
        openTheSearchTab(null, null);
        String title = StartDriver.sampleTrainingTitles().get(0);
        search(title.split(" ")[0]);
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SearchFragment && StartDriver.findText(main.getWindow().getDecorView(), title) != null);
    }

    @Test
    public void aQueryOfSpacesListsTheTrainingsThatHaveNoHighlight() throws Exception {
        openTheSearchTab("learner", "learning");
        String title = StartDriver.sampleTrainingTitles().get(0);
        // A query of only spaces still sets the field's text; the first sample title is expected
        // to stay listed in the search fragment.
        search("   ");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SearchFragment && StartDriver.findText(main.getWindow().getDecorView(), title) != null);
    }

    @Test
    public void aToolboxFoundOpensItsSequenceInTheDownloadedTraining() throws Exception {
        StartDriver.startServer();
        main = StartDriver.loginToMain("learner", "learning");
        // The toolbox search needs the training downloaded first, so this test logs in and
        // downloads before selecting the tab instead of calling openTheSearchTab.
        SequenceDriver.openAndDownload(main, "Food safety basics");
        BottomNavigationView tabs = main.findViewById(R.id.main_bottom_navigation);
        tabs.setSelectedItemId(BottomNavigationItemDescription.SEARCH.ordinal());
        TabLayout types = main.findViewById(R.id.tabLayout);
        // The type tabs appear after the tab opens; waiting for one tab per SearchType value makes
        // the ordinal passed to getTabAt point at the intended type.
        StartDriver.waitFor(() -> types.getTabCount() == SearchType.values().length);
        types.getTabAt(SearchType.TOOLBOXES.ordinal()).select();
        search("Cold");
        StartDriver.tapText(main, "Cold chain");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceToolboxFragment);
        // The toolbox fragment's arguments carry the sequence uid; the Cold chain toolbox must
        // open on sequence fs-s7.
        assertEquals("fs-s7", main.getCurrentFragment().requireArguments().getString(SequenceFragment.ARG_SEQUENCE_UID));
    }

    @Test
    public void anExternalItemFoundOpensItsDetailWhoseButtonOpensItsUrl() throws Exception {
        openTheSearchTab("colleague", "colleague");
        TabLayout types = main.findViewById(R.id.tabLayout);
        StartDriver.waitFor(() -> types.getTabCount() == SearchType.values().length);
        types.getTabAt(SearchType.EXTERNAL.ordinal()).select();
        search("handwashing guide");
        StartDriver.tapText(main, "Handwashing at work, a video guide");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof LearningObjectDetailFragment
                && StartDriver.texts(main).contains("Public health library"));

        main.findViewById(R.id.learningObjectFooterButton).performClick();
        // The footer button starts its activity from the application, so the intent is read from
        // the application's shadow, and its URL extra must end with the external item's path.
        Intent browser = StartDriver.waitFor(() -> shadowOf(StartDriver.application()).getNextStartedActivity());
        assertTrue(browser.getStringExtra("in_app_browser_url").endsWith("/external/handwashing-guide"));
    }

    /**
     * Waits until the search field exists, then sets its text; no key is pressed, so the results
     * are expected to follow from the text change alone.
     */
    private void search(String words) {
        EditText query = StartDriver.waitFor(() -> main.findViewById(R.id.searchEditText));
        query.setText(words);
    }
}
