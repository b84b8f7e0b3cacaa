/*
 * Feeds a ViewPager with one newly built HomeFeaturedView per communication in the adapter's own
 * list. Each page view is also the key that instantiateItem returns. That is why destroyItem casts
 * the key back to a View and isViewFromObject compares identity.
 */
package com.cylelix.lom.wall.items.featured;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cylelix.lom.data.model.impl.Communication;
import com.cylelix.lom.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the featured carousel, one per featured communication; a tap opens the communication.
 */
public class HomeFeaturedAdapter extends PagerAdapter {

    private final Context context;
    private final List<Communication> communications = new ArrayList<>();

    public HomeFeaturedAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list, and null gives no pages, so later changes to the caller's list do not
     * reach the adapter. The caller must still call notifyDataSetChanged, because a ViewPager
     * requires it whenever the count changes.
     */
    public void setData(List<Communication> data) {
        communications.clear();
        if (data != null) communications.addAll(data);
    }

    @Override
    public int getCount() {
        return communications.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Communication communication = communications.get(position);
        HomeFeaturedView view = new HomeFeaturedView(context);
        view.setCommunication(communication);
        // The listener keeps the communication and position this page was built with.
        view.setOnClickListener(v -> NavigationUtils.INSTANCE.showCommunications(context, communication, position));
        // The adapter itself must add the page to the container; the ViewPager only keeps the
        // returned key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The data is replaced as a whole, so every page is built again.
        return POSITION_NONE;
    }
}
