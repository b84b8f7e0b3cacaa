/*
 * Screen helpers shared by the sequence tests. They find the page a ViewPager shows, look up the
 * on-screen view that carries a given text, tap it, step to the next page, and read back the
 * session a sequence stored. All lookups go through StartDriver.waitFor, so each call polls until
 * its lambda gives a non-null or true result.
 */
package com.cylelix.lom.sequences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;

import java.util.Map;

/** Taps through the pages of a card sequence and reads the session it leaves. */
final class SequenceCards {

    private SequenceCards() {
    }

    static ViewPager pager(AbstractMainActivity main) {
        return main.findViewById(R.id.view_pager);
    }

    /** The page the pager shows. */
    static View currentPage(AbstractMainActivity main) {
        ViewPager pager = pager(main);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is matched by its left edge. Item n sits at n times the pager width, so with
            // a width of 1080, item 2 has a left of 2160. The method returns null when no child
            // lies there.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        }
        return null;
    }

    /** The shown view with the text under root, the last one drawn (on top) when there are several. */
    static View withText(View root, String text) {
        // Hidden subtrees are never searched, so views on pages or dialogs that aren't shown can't
        // match.
        if (root == null || !root.isShown()) return null;
        View found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = withText(((ViewGroup) root).getChildAt(i), text);
                // A later match replaces an earlier one, and any matching descendant replaces the
                // root itself. The result is the last drawn view, which sits on top.
                if (child != null) found = child;
            }
        }
        return found;
    }

    /** Taps the view with the text on the screen. */
    static void tap(AbstractMainActivity main, String text) {
        // The click goes to the matching view itself, not to a clickable ancestor as
        // SequenceDriver.tap does.
        StartDriver.waitFor(() -> withText(main.getWindow().getDecorView(), text)).performClick();
    }

    /** Taps the view with the text on the page the pager shows. */
    static void tapOnPage(AbstractMainActivity main, String text) {
        // Searching only the current page keeps a text that repeats on neighbouring pages, such as
        // Continue, from being picked on the wrong page.
        StartDriver.waitFor(() -> withText(currentPage(main), text)).performClick();
    }

    static void next(AbstractMainActivity main) {
        // The page index is read before the click, so the wait below can check that the pager
        // moved exactly one page forward.
        int page = pager(main).getCurrentItem();
        StartDriver.waitFor(() -> main.findViewById(R.id.next_button).isShown());
        main.findViewById(R.id.next_button).performClick();
        StartDriver.waitFor(() -> pager(main).getCurrentItem() == page + 1);
    }

    /** The data of the session stored for the sequence. */
    static Map<String, Object> sessionData(String sequenceUid) {
        // The lookup polls until some stored session has this sequence as its activity id, and
        // takes the first such session.
        Session session = StartDriver.waitFor(() -> Session.allSessions(RealmManager.getDefaultRealm()).stream()
                .filter(s -> sequenceUid.equals(s.getActivityId())).findFirst().orElse(null));
        // The cast assumes the session data is an ArchivableMap.
        return (ArchivableMap<Object>) session.getData();
    }
}
