/*
 * Shows notifications as rows of a ListScreenFragment. Each onStart fetches the list again,
 * replaces the held list on the main thread and calls reload, which builds the rows from that
 * list. A row's action fetches the notification's subject comment and passes it to a
 * CommentNotificationConsumer. Any network failure, whether on the list or on a comment, ends in
 * the same generic alert.
 */
package com.cylelix.lom.wall.notifications;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.lom.home.ListScreenFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wsTom.services.api.Social;
import com.cylelix.lom.wsTom.services.response.social.notifications.Notification;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

/**
 * The learner's notifications (replies, reactions and mentions on their comments), newest first;
 * a tap fetches the comment and hands it to CommentNotificationConsumer, which opens its replies.
 */
public class NotificationsFragment extends ListScreenFragment {

    private static final int PAGE_SIZE = 50;

    /**
     * Empty until the first answer arrives, so the screen starts with no rows.
     */
    private final List<Notification> notifications = new ArrayList<>();

    @Override
    protected String header() {
        return LocalizationManager.localizedString("wall.notifications.title");
    }

    @Override
    protected List<Row> rows(Realm realm) {
        // The realm is not used; the rows come only from the list held in memory.
        List<Row> rows = new ArrayList<>();
        for (Notification notification : notifications) {
            rows.add(new Row(notification.getMessage(), null, () -> open(notification)));
        }
        return rows;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen refreshes the list. The list is
        // replaced rather than merged, so notifications missing from the new answer disappear.
        manageObservable(Social.INSTANCE.notificationsList(0, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    notifications.clear();
                    notifications.addAll(page.getResponse().getItems());
                    reload();
                }, this::alertNetworkError));
    }

    private void open(Notification notification) {
        // The comment is looked up by the identifier of the notification's subject, and nothing
        // opens until that answer arrives.
        manageObservable(Social.INSTANCE.getSummaryComment(notification.getSubject().getIdentifier())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentNotificationConsumer<>(notification), this::alertNetworkError));
    }

    /**
     * The error itself is not inspected; every failure gives the same localized message.
     */
    private void alertNetworkError(Throwable error) {
        AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
    }

    @Override
    public boolean showTabs() {
        return false;
    }
}
