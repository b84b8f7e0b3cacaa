/*
 * Fills the three @BindView fields of HomeCarouselView from the views found by id under a source
 * view, and clears them again on unbind. Each lookup is required to match a view of the expected
 * type.
 */
package com.cylelix.lom.wall.items.featured;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jrejaud.viewpagerindicator2.CirclePageIndicator;
import com.cylelix.lom.R;

public class HomeCarouselView_ViewBinding implements Unbinder {
  private HomeCarouselView target;

  public HomeCarouselView_ViewBinding(HomeCarouselView target) {
    // Looks up the views under the target itself.
    this(target, target);
  }

  public HomeCarouselView_ViewBinding(HomeCarouselView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_carousel_view_pager, "field 'viewPager'", ViewPager.class);
    target.dummyFeaturedView = Utils.findRequiredViewAsType(source, R.id.home_carousel_dummy, "field 'dummyFeaturedView'", HomeFeaturedView.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.home_carousel_view_pager_indicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    HomeCarouselView target = this.target;
    // A second unbind fails here, because the target reference is cleared below before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dummyFeaturedView = null;
    target.viewPagerIndicator = null;
  }
}
