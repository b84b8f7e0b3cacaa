package com.cylelix.lom;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylelix.lom.comments.CommentsFragment;
import com.cylelix.lom.utils.deeplink.strategies.ShowCommunication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Test
    public void aCommentPostedOnTheFeaturedCommunicationIsListed() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");

        Bundle link = new Bundle();
        link.putString("communication", "communication-1");
        ShowCommunication.INSTANCE.execute(main, link);
        CommentsFragment comments = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment
                ? (CommentsFragment) main.getCurrentFragment() : null);
        View screen = comments.requireView();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        StartDriver.waitFor(() -> !refresh.isRefreshing());

        EditText input = screen.findViewById(R.id.inputView);
        input.setText("Gloves go on after washing hands");
        ViewGroup inputView = screen.findViewById(R.id.commentInputView);
        inputView.getChildAt(inputView.getChildCount() - 1).performClick();

        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Gloves go on after washing hands") && input.length() == 0);
        assertTrue(StartDriver.texts(main).contains("Anna Martin"));
    }
}
