/*
 * Feeds a pager two fixed tabs, suggestions and images. The tabs list maps a page position to a
 * tab id, and that id both indexes the title array and selects which fragment to build. Titles are
 * localized once, in the sequence's training language, when the adapter is constructed.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.sequences.tagCloud.home.SequenceTagCloudQuestionData;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

public class SequenceTagCloudResultAdapter extends FragmentPagerAdapter {

    private static final int TAB_SUGGESTIONS = 0;
    private static final int TAB_IMAGES = 1;

    private SequenceTagCloud sequence;
    /**
     * Insertion order sets the page order. getCount follows this list, while tabTitles always has
     * two slots indexed by tab id.
     */
    private List<Integer> tabs = new ArrayList<>();
    private String []tabTitles;
    private SequenceTagCloudQuestionData data;

    public SequenceTagCloudResultAdapter(FragmentManager fm, SequenceTagCloud sequence, SequenceTagCloudQuestionData data) {
        super(fm);
        this.data = data;
        this.sequence = sequence;
        this.tabTitles = new String[2];
        tabTitles[TAB_SUGGESTIONS]= LocalizationManager.localizedString("SequenceTagCloudResultViewController.contributions.title", sequence.getTrainingLanguage());
        tabTitles[TAB_IMAGES]= LocalizationManager.localizedString("SequenceTagCloudResultViewController.sortedImages.title", sequence.getTrainingLanguage());
        tabs.add(TAB_SUGGESTIONS);
        tabs.add(TAB_IMAGES);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when no
        // fragment exists yet for that position.
        switch (tabs.get(position)){
            case TAB_SUGGESTIONS:
                return SequenceTagCloudResultSuggestionsFragment.newInstance(sequence,data);
            case TAB_IMAGES:
                return SequenceTagCloudResultImagesFragment.newInstance(sequence,data);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position is resolved to a tab id and then to its title, so position 1 gives
        // TAB_IMAGES and the sorted images title.
        return tabTitles[tabs.get(position)];
    }
}
