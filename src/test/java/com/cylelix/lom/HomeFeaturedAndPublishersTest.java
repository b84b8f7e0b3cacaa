/*
 * Checks the home screen against StartDriver's server, which is started before each test. The
 * featured carousel shows both communications and a tap on one opens its comments, and the
 * catalogue tab places each sample training after the publisher heading.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylelix.lom.comments.CommentsFragment;
import com.cylelix.lom.home.BottomNavigationItemDescription;
import com.cylelix.lom.wall.items.featured.HomeFeaturedView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFeaturedAndPublishersTest {

    private static final String FIRST_FEATURED = "Welcome to the learning app";
    private static final String SECOND_FEATURED = "New: the customer service training";

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void theHomeCarouselShowsTheFeaturedCommunicationsAndATapOpensOne() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.waitFor(() -> StartDriver.texts(main).containsAll(List.of(FIRST_FEATURED, SECOND_FEATURED)));

        // The second page is looked up by its title, so the tap lands on a page that is shown, not
        // merely on the first one.
        HomeFeaturedView page = StartDriver.waitFor(() -> featuredPage(main.getWindow().getDecorView(), SECOND_FEATURED));
        page.performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment);
    }

    @Test
    public void theCatalogueListsTheTrainingsUnderTheirPublisher() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.waitForSampleTrainings(main);

        BottomNavigationView tabs = main.findViewById(R.id.main_bottom_navigation);
        // The enum's ordinal serves as the bottom navigation item id.
        tabs.setSelectedItemId(BottomNavigationItemDescription.CATALOG.ordinal());
        List<String> titles = StartDriver.sampleTrainingTitles();
        List<String> texts = StartDriver.waitFor(() -> {
            List<String> shown = StartDriver.texts(main);
            // The lambda returns the snapshot only when the heading and all titles are shown, so
            // texts holds one consistent reading.
            return shown.contains("Sample Academy") && shown.containsAll(titles) ? shown : null;
        });
        for (String title : titles) {
            // indexOf takes the first occurrence in depth-first text order; the title is the
            // failure message.
            assertTrue(title, texts.indexOf("Sample Academy") < texts.indexOf(title));
        }
    }

    private static HomeFeaturedView featuredPage(View view, String title) {
        // A page matches only while it is shown and when its first child's text is the title.
        if (view instanceof HomeFeaturedView && view.isShown() && title.contentEquals(((TextView) ((ViewGroup) view).getChildAt(0)).getText())) {
            return (HomeFeaturedView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HomeFeaturedView found = featuredPage(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
