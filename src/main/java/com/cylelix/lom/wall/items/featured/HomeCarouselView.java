/*
 * Shows featured communications as an auto-advancing ViewPager carousel with a circle page
 * indicator. Construction inflates the layout, binds the views, styles the indicator and reads the
 * slide duration. Attaching to a window queries the featured communications from the default Realm
 * and listens for their changes. It also installs the adapter, loads the data, starts the timer
 * and sizes the pager. Detaching stops the timer, removes the adapter and unregisters the
 * listener. The timer runnable and the page listener share a single static handler to schedule
 * slides.
 */
package com.cylelix.lom.wall.items.featured;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jrejaud.viewpagerindicator2.CirclePageIndicator;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Communication;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

public class HomeCarouselView extends LinearLayout {

    /**
     * The handler is shared by every instance, so removeCallbacks calls here only remove this
     * instance's own runnable.
     */
    private static final Handler HANDLER = new Handler();

    @BindView(R.id.home_carousel_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.home_carousel_dummy)
    protected HomeFeaturedView dummyFeaturedView;

    @BindView(R.id.home_carousel_view_pager_indicator)
    protected CirclePageIndicator viewPagerIndicator;

    protected HomeFeaturedAdapter adapter;
    /**
     * Stays null until the first attach, and refreshFeaturedContent does nothing while it is null.
     */
    private RealmResults realmCommunications;
    private Runnable displayNextFeatured;
    /**
     * Delay between automatic slides, in milliseconds.
     */
    private long featuredCarouselDuration;

    RealmChangeListener messagesListener;

    public HomeCarouselView(Context context) {
        super(context);
        init(context);
    }

    public HomeCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inflation
    ///////////////////////////////////////////////////////////////////////////

    private void init(Context context) {
        this.realmCommunications = null;
        // Advances one page with animation, then schedules itself again. The chain ends once the
        // adapter has been removed on detach.
        this.displayNextFeatured = new Runnable() {
            @Override
            public void run() {
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                // Wraps to the first page after the last one: with 3 pages, from item 2 the next
                // index would be 3, which is not below 3, so the target is 0.
                int targetPosition = viewPager.getCurrentItem() + 1 < adapter.getCount() ? viewPager.getCurrentItem() + 1 : 0;
                viewPager.setCurrentItem(targetPosition, true);
                HANDLER.postDelayed(this, featuredCarouselDuration);
            }
        };
        this.messagesListener = new RealmChangeListener() {
            @Override
            public void onChange(Object o) {
                // Realm changes that arrive while detached are ignored; the next attach reloads
                // the data anyway.
                if (ViewCompat.isAttachedToWindow(HomeCarouselView.this)) {
                    refreshFeaturedContent();
                }
            }
        };

        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.view_home_carousel, this);
        // Must run before configureStyle and configureFeatured, which use the bound views.
        ButterKnife.bind(this);

        configureStyle();
        configureFeatured();
    }

    ///////////////////////////////////////////////////////////////////////////
    // LifeCycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The featured query is rerun on every attach.
        this.realmCommunications = Communication.featuredCommunications(RealmManager.getDefaultRealm());
        if(realmCommunications != null) {
            realmCommunications.addChangeListener(messagesListener);
        }
        configureAdapter();
        refreshFeaturedContent();
        // The first slide change is scheduled only after the adapter has been installed and
        // filled.
        HANDLER.postDelayed(displayNextFeatured, featuredCarouselDuration);
        UIUtils.postOnGlobalLayout(viewPager, new Runnable() {
            @Override
            public void run() {
                // The pager height is the dummy featured view's measured height plus the
                // indicator's, read in a deferred callback rather than straight away.
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.height = dummyFeaturedView.getMeasuredHeight() + viewPagerIndicator.getMeasuredHeight();
                viewPager.setLayoutParams(params);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        HANDLER.removeCallbacks(displayNextFeatured);
        // With no adapter, a runnable that is already running returns at its null check instead of
        // scrolling.
        viewPager.setAdapter(null);
        if(realmCommunications != null) {
            realmCommunications.removeChangeListener(messagesListener);
        }
        super.onDetachedFromWindow();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Configuration
    ///////////////////////////////////////////////////////////////////////////

    private void configureStyle() {
        viewPagerIndicator.setFillColor(StyleManager.sharedInstance().colorForKey("wall.featured.bullets.selected"));
        viewPagerIndicator.setPageColor(StyleManager.sharedInstance().colorForKey("wall.featured.bullets.default"));
        viewPagerIndicator.setRadius(getResources().getDimensionPixelSize(R.dimen.multi_home_featured_indicator_radius));
    }

    private void configureFeatured() {
        // The configured value is multiplied by 1000 because postDelayed takes milliseconds, so 5
        // becomes 5000 ms.
        this.featuredCarouselDuration = 1000L * ConfigurationManager.get().getFeaturedCarouselDuration();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag by the user cancels the pending automatic slide.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    HANDLER.removeCallbacks(displayNextFeatured);
                }
                else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Removing before posting leaves exactly one pending slide, and the full delay
                    // restarts whenever scrolling settles, including after an automatic slide.
                    HANDLER.removeCallbacks(displayNextFeatured);
                    HANDLER.postDelayed(displayNextFeatured, featuredCarouselDuration);
                }
            }
        });
    }

    private void configureAdapter() {
        // The adapter is created once and reused across attach and detach cycles.
        if (adapter == null) {
            adapter = new HomeFeaturedAdapter(getContext());
        }
        // Emptied before being set on the pager; refreshFeaturedContent fills it afterwards.
        adapter.setData(null);
        viewPager.setAdapter(adapter);
        viewPagerIndicator.setViewPager(viewPager);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Featured
    ///////////////////////////////////////////////////////////////////////////

    public void refreshFeaturedContent() {
        if (realmCommunications == null) {
            return;
        }
        // Turns the Realm results into entity objects for the adapter.
        List targetList = EntitiesFactory.entitiesForRealmObjects(realmCommunications);

        if (adapter != null) {
            adapter.setData(null);
            adapter.setData(targetList);
            adapter.notifyDataSetChanged();
        }
    }

}
