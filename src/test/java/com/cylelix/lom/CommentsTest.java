/*
 * End-to-end checks of a communication's comment screen against StartDriver's server. Each test
 * logs in as a given account, opens the communication from its link, then posts, attaches an
 * image, edits, mentions or follows by tapping the views that show localized texts. It then waits
 * on what is displayed. openComments fills the shared main, comments and screen fields, and the
 * @After step unregisters the fragment from EventBus.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.lom.comments.CommentsAdapter;
import com.cylelix.lom.comments.CommentsFragment;
import com.cylelix.lom.utils.deeplink.strategies.ShowCommunication;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wsTom.services.response.social.Comment;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private AbstractMainActivity main;
    private CommentsFragment comments;
    private View screen;

    /** The test's screen stays alive in the run: it must not take the next test's comment events. */
    @After
    public void leaveTheComments() {
        // comments stays null when openComments stopped before the fragment appeared, which the
        // null check allows for.
        if (comments != null && EventBus.getDefault().isRegistered(comments)) EventBus.getDefault().unregister(comments);
    }

    /** The featured communication's comments, as the learner opens them from its link. */
    private void openComments(String login, String password) throws Exception {
        StartDriver.startServer();
        main = StartDriver.loginToMain(login, password);
        Bundle link = new Bundle();
        link.putString("communication", "communication-1");
        ShowCommunication.INSTANCE.execute(main, link);
        // The lambda yields null until the current fragment is a CommentsFragment, so the wait
        // ends with that fragment.
        comments = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment
                ? (CommentsFragment) main.getCurrentFragment() : null);
        screen = comments.requireView();
        // The first load shown (a comment in the list), then the looper's clock past the screen's own 300 ms delayed
        // scroll to the newest comment, so that scroll is done before the test counts, acts or leaves.
        CommentsAdapter adapter = (CommentsAdapter) list().getAdapter();
        // The wait looks for an item that is a Comment, not for any item in the list.
        StartDriver.waitFor(() -> IntStream.range(0, adapter.getCount()).anyMatch(i -> adapter.itemAt(i) instanceof Comment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aCommentPostedIsListedWithItsAuthorAndAnEmptyOneIsNotSent() throws Exception {
        openComments("learner", "learning");
        // Send is pressed on an empty input first; the single count increase asserted below proves
        // that this press added nothing.
        int listed = list().getAdapter().getItemCount();
        press("wall.comment.send");

        send("Gloves go on after washing hands");
        // The wait needs both the new text and an emptied input before the author and the count
        // are checked.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Gloves go on after washing hands") && input().length() == 0);
        assertTrue(StartDriver.texts(main).contains("Anna Martin"));
        assertEquals(listed + 1, list().getAdapter().getItemCount());
    }

    @Test
    public void anImagePickedOnTheDeviceIsListedWithTheComment() throws Exception {
        openComments("learner", "learning");
        press("wall.comment.attach.image");
        // The screen's picker launch is captured rather than run; its intent asks for content of
        // any image type.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        File photo = new File(main.getCacheDir(), "fridge.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8 by 8 PNG is written so that the returned file can be read as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file Uri comes back as if the picker had returned it with RESULT_OK.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        send("Our fridge at 4 degrees");
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Our fridge at 4 degrees") && input().length() == 0);
        // A SimpleDraweeView anywhere under the list shows that the attached image was placed with
        // the comment.
        assertTrue(find(list(), SimpleDraweeView.class));
    }

    @Test
    public void theLearnerEditsOwnCommentAndTheListShowsTheNewText() throws Exception {
        openComments("colleague", "colleague");
        send("Cloths are changed every week");
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Cloths are changed every week") && input().length() == 0);

        // Edit loads the comment's text back into the input, which the next wait confirms.
        press("wall.comment.edit");
        StartDriver.waitFor(() -> "Cloths are changed every week".contentEquals(input().getText()));
        input().setText("Cloths are changed every day");
        press("wall.comment.send");
        StartDriver.waitFor(() -> input().length() == 0 && StartDriver.texts(main).contains("Cloths are changed every day"));
        // The old text is gone, so the edit replaced the comment rather than adding a new one.
        assertFalse(StartDriver.texts(main).contains("Cloths are changed every week"));
    }

    @Test
    public void typingAtAndANameListsTheLearnerAndATapMentionsHim() throws Exception {
        openComments("learner", "learning");
        input().getText().append("Thanks @Ben");
        // The suggestion for the typed name appears in mentionedUsersView and is found by the full
        // name.
        TextView ben = StartDriver.waitFor(() -> text(screen.findViewById(R.id.mentionedUsersView), "Ben Durand"));
        assertTrue(screen.findViewById(R.id.mentionedUsersView).isShown());
        ben.performClick();
        // A tap swaps the typed partial name for the full one and adds a trailing space.
        assertEquals("Thanks @Ben Durand ", input().getText().toString());
        press("wall.comment.send");
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Thanks @Ben Durand") && input().length() == 0);
    }

    @Test
    public void followingIsKeptByTheServerAndShownOnReturn() throws Exception {
        openComments("newcomer", "newcomer");
        // This account starts with the ic_alert_push icon on the follow item; the wait keeps
        // polling until the menu exists with that icon.
        MenuItem follow = StartDriver.waitFor(() -> followItem(R.drawable.ic_alert_push));
        // Dispatching through onMenuItemSelected with the options panel feature takes the same
        // path as a toolbar tap.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, follow);
        StartDriver.waitFor(() -> iconOf(follow) == R.drawable.ic_alert_push_disabled);

        // Leaving and reopening builds a new screen, so the icon seen afterwards must come from
        // the state the server kept.
        main.onBackPressed();
        Bundle link = new Bundle();
        link.putString("communication", "communication-1");
        ShowCommunication.INSTANCE.execute(main, link);
        // Both isResumed and the disabled icon are required, so the wait ends on the new fragment
        // showing the followed state, not on the one being left.
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment
                && main.getCurrentFragment().isResumed() && followItem(R.drawable.ic_alert_push_disabled) != null);
        // Reassigned so that the @After step unregisters the fragment now on screen.
        comments = (CommentsFragment) main.getCurrentFragment();
    }

    private MenuItem followItem(int iconId) {
        // The menu is null until the action bar has one, and the item is returned only with the
        // wanted icon, so the method also serves as a wait condition.
        Menu menu = ((Toolbar) main.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        MenuItem item = menu == null ? null : menu.findItem(R.id.action_follow);
        return item != null && iconOf(item) == iconId ? item : null;
    }

    private static int iconOf(MenuItem item) {
        // Robolectric's shadow tells which drawable resource the icon was loaded from; 0 stands
        // for no icon.
        return item.getIcon() == null ? 0 : shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private EditText input() {
        return screen.findViewById(R.id.inputView);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.recyclerView);
    }

    private void send(String message) {
        input().setText(message);
        press("wall.comment.send");
    }

    /** Taps the button or line that shows the localized text. */
    private void press(String key) {
        // Finding the view by its localized text waits until that text is shown and needs no view
        // id.
        TextView view = StartDriver.waitFor(() -> text(screen, LocalizationManager.localizedString(key)));
        view.performClick();
    }

    private static TextView text(View view, String text) {
        // Depth-first search for the first shown TextView whose text matches; contentEquals
        // compares characters only, so styled text matches too.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean find(View view, Class<?> type) {
        if (type.isInstance(view)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), type)) return true;
            }
        }
        return false;
    }
}
