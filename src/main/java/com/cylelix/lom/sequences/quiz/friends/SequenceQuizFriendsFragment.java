/*
 * Shows the friends a learner can challenge in a quiz sequence, loading them from the Friends
 * service on each resume and on every pull-to-refresh. Loaded rows are sorted by last name and
 * then first name, and a null header entry is put in front. stopLoadingUi then hands the result to
 * the adapter through updateUI. Swiping a row removes that friend on the server, and only a
 * successful reply removes the row from the list. The header button reaches this fragment as an
 * EventBus event that opens the friend search screen. The adapter and friendsData live as long as
 * the fragment, so they outlast a rebuilt view.
 */
package com.cylelix.lom.sequences.quiz.friends;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.RecyclerViewUtils;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.NoDataView;
import com.cylelix.lom.views.itemDecorators.DividerItemDecorator;
import com.cylelix.lom.wsTom.services.api.Friends;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class SequenceQuizFriendsFragment extends SequenceFragment implements SwipeRefreshLayout.OnRefreshListener {

    //region ============== Properties ==============

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading_bar)
    ProgressBar loadingBar;

    @BindView(R.id.no_data)
    NoDataView noDataView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private SequenceQuizFriendsAdapter adapter;
    private List<Map<String, Object>> friendsData;
    /**
     * Built on the first load and then subscribed to again on every later load and refresh.
     */
    private Observable<JSONObject> friendsListObservable;

    //endregion

    //region ============== Lifecycle ==============

    public static SequenceQuizFriendsFragment newInstance(Sequence sequence) {

        Bundle args = new Bundle();
        // Only the sequence id and the training id go into the arguments, under keys that the base
        // SequenceFragment defines.
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());

        SequenceQuizFriendsFragment fragment = new SequenceQuizFriendsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_quiz_friends;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created only the first time a view is made; a rebuilt view reuses it
        // along with the rows it already holds.
        if (adapter == null) {
            adapter = new SequenceQuizFriendsAdapter();

            friendsData = new ArrayList<>();
            // A single null entry makes the adapter draw the header on its own until friends
            // arrive.
            friendsData.add(null);
            adapter.setData(friendsData, sequenceQuiz());
        }

        // Transparent spacing between items
        GradientDrawable dividerDrawable = new GradientDrawable();
        int separatorSize = getResources().getDimensionPixelSize(R.dimen.quiz_home_invitation_separator_height);
        dividerDrawable.setColor(Color.TRANSPARENT);
        // Width and height are the same, so the gap is one separator size whichever side the
        // divider measures.
        dividerDrawable.setSize(separatorSize, separatorSize);

        DividerItemDecorator dividerItemDecorator =
                new DividerItemDecorator(getContext(), dividerDrawable, 0, false, false);

        recyclerView.addItemDecoration(dividerItemDecorator);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Setup swipe capabilities
        ItemTouchHelper itemTouchHelper = RecyclerViewUtils.INSTANCE.setUpItemTouchHelper(recyclerView, new RecyclerViewUtils.SwipeBlocker() {
            @Override
            public boolean canBeSwiped(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // In a live session no row can be swiped.
                if (sequenceQuiz().isLiveEnabled()) {
                    return false;
                }

                // The header can never be swiped, but friend rows can.
                return !(viewHolder instanceof SequenceQuizFriendsAdapter.HeaderViewHolder);
            }
        });

        RecyclerView.ItemDecoration itemDecoration = RecyclerViewUtils.INSTANCE.setUpAnimationDecoratorHelper();
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(itemDecoration);
        adapter.addSwipeListener(new RecyclerViewUtils.SwipeToDeleteRecyclerViewAdapter.RecyclerViewSwipeListener() {
            @Override
            public void onItemSwiped(final int position, final Object item) {

                // The processing dialog stays up until the request ends; the success callback and
                // the error callback both hide it.
                DialogUtils.sharedInstance().showProcessing(getContext(), LocalizationManager.localizedString("globals.saving", trainingLanguage));

                Map<String, Object> data = (Map<String, Object>)item;
                // The server identifies the friend by the guid entry of the row map.
                String guid = ValuesUtils.stringFromObject(data.get("guid"));

                manageObservable(Friends.INSTANCE.removeFriend(guid)
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {

                                // doFinally runs after the success or error callback has been
                                // delivered, so on success the row is already gone; a count of 1
                                // or less means only the header is left.
                                if (adapter.getItemCount() <= 1) {
                                    noDataView.setVisibility(View.VISIBLE);
                                } else {
                                    noDataView.setVisibility(View.GONE);
                                }
                            }
                        })
                        .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                            @Override
                            public void onNext(JSONObject o) {

                                DialogUtils.sharedInstance().hideProcessing();
                                // The row is removed only after the server confirms the removal.
                                adapter.removeFromAdapter(position);
                            }

                            @Override
                            public void onError(Throwable e) {

                                DialogUtils.sharedInstance().hideProcessing();
                                // The swiped row is still in the list, so it is redrawn in place.
                                adapter.notifyItemChanged(position);

                                AlertsUtils.alertError(e.getLocalizedMessage());
                            }
                        }));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the loading bar shown, so the list is fetched again each
        // time the fragment comes back.
        updateData(false);
    }

    @Override
    protected void configureStyle() {
        recyclerView.setBackgroundColor(styleManager.colorForKey("background"));

        int pullToRefreshArrowColor = styleManager.colorForKey("pullToRefresh.arrow");

        swipeRefreshLayout.setColorSchemeColors(pullToRefreshArrowColor);
        // Registered here so that a pull-to-refresh calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

        String noDataKey;
        // Live sessions use a different placeholder text, because opponents cannot be added there.
        if (sequenceQuiz().isLiveEnabled()) {
            noDataKey = "OpponentsListViewController.noOpponentsLiveSession.caption";
        } else {
            noDataKey = "OpponentsListViewController.addOpponent.caption";
        }

        noDataView.configure("ui/placeholders/no_opponents.png", -1, LocalizationManager.localizedString(noDataKey, trainingLanguage),
                null, null, null, AssetsManager.Companion.forID(trainingUid));
    }

    //endregion

    //region ============== Utils ==============

    private SequenceQuiz sequenceQuiz() {
        // sequence comes from the base fragment and is cast to SequenceQuiz; any other type throws
        // ClassCastException.
        return (SequenceQuiz) sequence;
    }

    //endregion

    //region ============== Data ==============

    private void updateData(final boolean fromPullToRefresh) {

        // A pull-to-refresh shows its own spinner, so the loading bar appears only for the other
        // loads.
        if (!fromPullToRefresh) {
            loadingBar.setVisibility(View.VISIBLE);
        }

        if (friendsListObservable == null) {
            friendsListObservable = Friends.INSTANCE.friendsList(sequenceQuiz());
        }

        // ModelHelper reduces each response to its data object before onNext runs; stopLoadingUi
        // runs after success, error or disposal and is the step that pushes friendsData to the
        // adapter.
        manageObservable(friendsListObservable
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doFinally(stopLoadingUi(fromPullToRefresh))
                .subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject responseData) {

                        // friendsData is replaced only here and in onError, and the adapter keeps
                        // the old list until updateUI runs.
                        friendsData = JSONUtils.jsonArrayToList(responseData.optJSONArray("list"));
                        // A null result from the conversion is left as it is, with no sorting and
                        // no header row.
                        if (friendsData != null) {
                            // Sort list (sort by last name, then first name)
                            Collections.sort(friendsData, new Comparator<Map<String, Object>>() {

                                String LASTNAME_KEY = "lastname";
                                String FIRSTNAME_KEY = "firstname";

                                // For example, Durand Anne, Durand Luc and Martin Alice sort in
                                // that order: the last names decide first, and only the tie on
                                // Durand falls to the first names.
                                @Override
                                public int compare(Map<String, Object> friend1, Map<String, Object> friend2) {
                                    // First step : we compare the last names
                                    int result = SortUtils.compare(ValuesUtils.stringFromObject(friend1.get(LASTNAME_KEY)), ValuesUtils.stringFromObject(friend2.get(LASTNAME_KEY)));

                                    // Second step : compare by first name if the last names are the same
                                    if (result == 0) {
                                        result = SortUtils.compare(ValuesUtils.stringFromObject(friend1.get(FIRSTNAME_KEY)), ValuesUtils.stringFromObject(friend2.get(FIRSTNAME_KEY)));
                                    }

                                    return result;
                                }
                            });

                            // Header
                            friendsData.add(0, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure the list falls back to the header alone, so updateUI shows
                        // the no-data view.
                        friendsData = new ArrayList<>();
                        friendsData.add(null);
                    }
                }));
    }

    private Action stopLoadingUi(final boolean fromPullToRefresh) {
        return new Action() {
            @Override
            public void run() throws Exception {
                // Only loadingBar is checked; when it is null nothing below runs, including
                // updateUI, so the fetched friendsData reaches the adapter only on a later load.
                if (loadingBar!=null) {
                    // Clears the pull-to-refresh spinner whichever way the load was started.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    if (!fromPullToRefresh) {
                        loadingBar.setVisibility(View.GONE);
                    }

                    updateUI();
                }
            }
        };
    }

    private void updateUI() {

        // setData keeps the list itself, so the adapter and this fragment share friendsData.
        adapter.setData(friendsData, sequenceQuiz());

        // One row or none means that at most the header is present.
        if (adapter.getItemCount() <= 1) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    //endregion

    //region ============== OnItemClick ==============

    @Subscribe
    public void onEvent(SequenceQuizFriendsHeaderView.QuizSearchFriendClickEvent event){

        // The search screen receives the same quiz sequence this list was built for.
        NavigationUtils.INSTANCE.showFragment(SequenceQuizFriendsSearchFragment.newInstance(sequenceQuiz()));
    }

    //endregion

    //region ============== Swipe ==============

    @Override
    public void onRefresh() {
        // updateData(true) leaves the loading bar hidden, and stopLoadingUi turns this spinner off
        // when the load ends.
        swipeRefreshLayout.setRefreshing(true);
        updateData(true);
    }

    //endregion
}
