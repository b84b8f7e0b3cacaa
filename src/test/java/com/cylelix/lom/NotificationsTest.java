package com.cylelix.lom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

        View row = findText(main.getWindow().getDecorView(), notification);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment
                && StartDriver.texts(main).contains("Before: wash, dry, then put the gloves on."));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
