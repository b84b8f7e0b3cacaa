/*
 * Checks that a reply to the learner's comment is listed among the notifications, and that tapping
 * it opens the comments fragment showing the replied-to text.
 */
package com.cylelix.lom;

import android.view.View;

import com.cylelix.lom.comments.CommentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void aReplyToTheLearnersCommentShowsInTheNotificationsAndATapOpensTheReplies() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");

        StartDriver.<View>waitFor(() -> main.findViewById(R.id.menu_notifications)).performClick();
        String notification = "Ben Durand replied to your comment";
        StartDriver.waitFor(() -> StartDriver.texts(main).contains(notification));

        View row = StartDriver.findText(main.getWindow().getDecorView(), notification);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment
                && StartDriver.texts(main).contains("Before: wash, dry, then put the gloves on."));
    }
}
