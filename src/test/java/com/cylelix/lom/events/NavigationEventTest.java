/*
 * Checks the NavigationEvent factories. A push and a modal push both carry the fragment they were
 * given and differ only in isModal, while a link event carries the URL with neither a fragment nor
 * a sequence.
 */
package com.cylelix.lom.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NavigationEventTest {

    @Test
    public void fragmentsArePushedOrShownModally() {
        Fragment fragment = new Fragment();
        NavigationEvent push = NavigationEvent.Companion.pushNavigationEvent(fragment);
        // assertSame checks identity, so the event must hold the very fragment passed in, not a
        // copy.
        assertSame(fragment, push.getFragment());
        assertFalse(push.isModal());

        NavigationEvent modal = NavigationEvent.Companion.pushModalEvent(fragment);
        assertSame(fragment, modal.getFragment());
        assertTrue(modal.isModal());
    }

    @Test
    public void aLinkEventCarriesNoFragment() {
        NavigationEvent link = NavigationEvent.Companion.openUrlEvent("https://example.org");
        assertNull(link.getFragment());
        assertNull(link.getSequence());
        assertEquals("https://example.org", link.getOpenUrl());
    }
}
