/*
 * Shows a quiz sequence's duels as one list built from the "received" and "sent" arrays that the
 * duel service returns. It reloads them on resume, on pull-to-refresh and on each push event.
 * updateData stores the two arrays in fields, and its doFinally step then hands them to the
 * adapter through updateUI, so the list and the placeholder are redrawn after both success and
 * failure. Header button events arriving on the event bus either start a random-opponent search or
 * open the friends screen, each behind a live-session check. Options passed at creation can answer
 * an existing duel or start a new one.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.dialogs.quiz.poke.QuizPokeDialogFragment;
import com.cylelix.lom.events.PushReceivedEvent;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.quiz.friends.SequenceQuizFriendsFragment;
import com.cylelix.lom.utils.BackstackCode;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.duels.DuelManager;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.NoDataView;
import com.cylelix.lom.views.itemDecorators.DividerItemDecorator;
import com.cylelix.lom.wsTom.services.api.Duels;
import com.cylelix.lom.wsTom.tools.DisposableHttpObserver;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.HttpException;

public class SequenceQuizDuelFragment extends SequenceFragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * HTTP status for too many requests; a poke rejected with it gets its own message instead of
     * the network error text.
     */
    private static final int TOO_MANY_REQUESTS = 429;

    @BindView(R.id.no_data) NoDataView noDataView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.loading_bar) ProgressBar loadingBar;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created once and kept across view recreation, so lists loaded earlier reappear at once when
     * the view is rebuilt.
     */
    private SequenceQuizDuelAdapter adapter;

    /**
     * Raw duel entries from the last successful refresh; null until one arrives, and an error
     * leaves the previous values in place.
     */
    private List<Map<String, Object>> receivedDuelData;
    private List<Map<String, Object>> sentDuelData;

    public static SequenceQuizDuelFragment newInstance(Sequence sequence)
    {
        return newInstance(sequence, null);
    }

    /**
     * Stores only the sequence and training UIDs, not the objects; options, when given, go under
     * "arg_options", where handleOptions later reads them through the base class field.
     */
    public static SequenceQuizDuelFragment newInstance(Sequence sequence, Bundle options)
    {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) args.putBundle("arg_options", options);

        SequenceQuizDuelFragment fragment = new SequenceQuizDuelFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is made only when none exists yet, and on first creation it receives
        // whatever data is held, which is null before any refresh has finished.
        if(adapter == null)
        {
            adapter = new SequenceQuizDuelAdapter();
            adapter.setData(receivedDuelData, sentDuelData, sequenceQuiz());
        }

        // A transparent square the size of the separator dimension, which the decorator uses as
        // blank spacing between rows rather than a visible line.
        GradientDrawable dividerDecoration = new GradientDrawable();
        int height = getResources().getDimensionPixelSize(R.dimen.quiz_home_invitation_separator_height);
        dividerDecoration.setColor(Color.TRANSPARENT);
        dividerDecoration.setSize(height, height);

        DividerItemDecorator decorator = new DividerItemDecorator(getContext(), dividerDecoration, 0, false, false);
        recyclerView.addItemDecoration(decorator);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_sequence_quiz_duel;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        updateData(false);
    }

    @Override
    protected void configureStyle()
    {
        int color = styleManager.colorForKey("pullToRefresh.arrow");
        swipeRefreshLayout.setColorSchemeColors(color);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Placeholder image and localized text that updateUI shows when the adapter reports one
        // item or fewer.
        noDataView.configure("ui/placeholders/no_duels.png", -1, LocalizationManager.localizedString("SequenceQuizViewController.noDuels.placeholder", trainingLanguage), null, null, null, AssetsManager.Companion.forID(trainingUid));
    }

    private SequenceQuiz sequenceQuiz()
    {
        return (SequenceQuiz)sequence;
    }

    @Override
    public String backStackCode()
    {
        return BackstackCode.SEQUENCE_QUIZ;
    }

    @Override
    protected void handleOptions()
    {
        // Options are read from the base class field; a response answers the duel with the given
        // ID, a start parses the opponent JSON first, and in every case, even with no options,
        // they are then removed from the arguments.
        if (options != null)
        {
            String type = options.getString("options_type");

            if ("options_type_duel_response".equals(type))
            {
                manageObservable(DuelManager.answerDuel(options.getString("options_duel_id"), sequenceQuiz(), backStackCode()));
            }
            else if ("options_type_duel_start".equals(type))
            {
                // If the opponent data fails to parse as JSON, the exception is caught and no duel
                // is created.
                try {
                    JSONObject opponentData = new JSONObject(options.getString("options_opponent_data"));
                    DuelManager.createDuel(sequenceQuiz(), opponentData, BackstackCode.SEQUENCE_QUIZ);
                } catch (Exception ignored) {}
            }
        }
        removeOptionsFromArguments();
    }

    /**
     * With showSwipeToRefresh false the central loading bar is shown; with true the swipe spinner,
     * already set by onRefresh, is the only indicator, and the flag is passed on so stopLoadingUi
     * hides the matching one.
     */
    private void updateData(final boolean showSwipeToRefresh)
    {
        if(!showSwipeToRefresh)
            loadingBar.setVisibility(View.VISIBLE);

        // The response is reduced to its JSON object before onNext, and doFinally runs after
        // completion, error or disposal, so the loading UI is stopped in each case.
        manageObservable(Duels.INSTANCE.refreshDuels(sequenceQuiz()).flatMap(ModelHelper.responseJsonObjectExtractor)
                              .doFinally(stopLoadingUi(showSwipeToRefresh))
                              .subscribeWith(new SimpleDisposableObserver<JSONObject>()
        {
            @Override
            public void onNext(JSONObject jsonObject)
            {
                receivedDuelData = JSONUtils.jsonArrayToList(jsonObject.optJSONArray("received"));
                sentDuelData = JSONUtils.jsonArrayToList(jsonObject.optJSONArray("sent"));
            }
        }));
    }

    private Action stopLoadingUi(final boolean showSwipeToRefresh)
    {
        return new Action()
        {
            @Override
            public void run() throws Exception
            {
                // The views are touched only while loadingBar is non-null, so a refresh ending
                // after the view is gone changes nothing.
                if (loadingBar != null)
                {
                    // The swipe spinner is stopped whichever mode started the load.
                    if(swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
                    if(!showSwipeToRefresh) loadingBar.setVisibility(View.GONE);
                    updateUI();
                }
            }
        };
    }

    private void updateUI()
    {
        adapter.setData(receivedDuelData, sentDuelData, sequenceQuiz());

        // The threshold is one, not zero: an adapter reporting a single item is treated as having
        // no duels and shows the placeholder.
        if(adapter.getItemCount() <= 1) noDataView.setVisibility(View.VISIBLE);
        else noDataView.setVisibility(View.GONE);
    }

    /**
     * Asks the user to confirm before starting a duel against the found opponent; only the
     * positive button creates the duel and logs "QuizDuelStartedRandom" with the training and
     * sequence UIDs, and no action is attached to the later button.
     */
    private void startDuelWithOpponent(final JSONObject opponentData)
    {
        DialogUtils.Builder().iconLottie(R.raw.animation_battle)
                .title("SequenceQuizViewController.alert.startChallenge.random.title", trainingLanguage)
                .message("SequenceQuizViewController.alert.startChallenge.random.message", trainingLanguage)
                .positive("globals.challenge", trainingLanguage)
                .positiveAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DuelManager.createDuel(sequenceQuiz(), opponentData, BackstackCode.SEQUENCE_QUIZ);
                        EventsTrackingManager.trackEvent("QuizDuelStartedRandom", "Action", CollectionUtils.orderedMapFromPairs("training", sequenceQuiz().getTraining().getUid(),
                                "sequence", sequenceQuiz().getUid()), false);
                    }
                })
                .negative("globals.later", trainingLanguage).buildAndShow();
    }

    /**
     * Shows a processing dialog, asks the service for a random opponent and, on success, passes
     * the opponent JSON to startDuelWithOpponent; the dialog is hidden in doFinally whatever the
     * outcome, and any error raises the standard duel error alert.
     */
    private void executeStartRandomDuel()
    {
        DialogUtils.sharedInstance().showProcessing(getContext(), LocalizationManager.localizedString("globals.loading", trainingLanguage));

        manageObservable(Duels.INSTANCE.findRandomOpponent(sequenceQuiz()).flatMap(ModelHelper.responseJsonObjectExtractor).doFinally(new Action()
        {
            @Override
            public void run() throws Exception
            {
                DialogUtils.sharedInstance().hideProcessing();
            }
        }).subscribeWith(new SimpleDisposableObserver<JSONObject>()
        {
            @Override
            public void onNext(JSONObject jsonObject)
            {
                startDuelWithOpponent(jsonObject);
            }

            @Override
            public void onError(Throwable e)
            {
                AlertsUtils.alertError(LocalizationManager.localizedString("SequenceQuizViewController.duel.standard.error.message", trainingLanguage));
            }
        }));
    }

    /**
     * Does nothing when sequence is null; for a live-enabled sequence the decision is left to
     * LiveSessionUtils, given the action and a fallback that navigates back, otherwise the action
     * runs at once.
     */
    private void executeIfLiveIsActive(final Runnable action)
    {
        if (sequence != null)
        {
            if (sequence.isLiveEnabled())
                manageObservable(LiveSessionUtils.liveSessionActive(getContext(), sequence, action, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        NavigationUtils.INSTANCE.goBack();
                    }
                }));
            else
                action.run();
        }
    }

    /**
     * Random-opponent button in the header; without a thread mode, EventBus delivers on the
     * posting thread.
     */
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    @Subscribe
    public void onEvent(SequenceQuizDuelButtonsHeaderView.QuizRandomClickEvent event)
    {
        executeIfLiveIsActive(new Runnable() {
            @Override
            public void run() {
                executeStartRandomDuel();
            }
        });
    }

    /**
     * The opponent button opens the friends list for this quiz, behind the same live check.
     */
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    @Subscribe
    public void onEvent(SequenceQuizDuelButtonsHeaderView.QuizOpponentClickEvent event)
    {
        executeIfLiveIsActive(new Runnable() {
            @Override
            public void run() {
                NavigationUtils.INSTANCE.showFragment(SequenceQuizFriendsFragment.newInstance(sequenceQuiz()));
            }
        });
    }

    /**
     * Pokes the learner chosen in the poke dialog; only errors produce feedback, and success is
     * silent.
     */
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    @Subscribe
    public void onEvent(QuizPokeDialogFragment.QuizPokeEvent event)
    {
        manageObservable(Duels.INSTANCE.pokeLearner(event.getLearnerID(), sequence).subscribeWith(new DisposableHttpObserver<JSONObject>()
        {
            // Defaults to the generic network message; only an HTTP 429 swaps in the
            // too-many-pokes key before alerting, while onOtherError always uses the default.
            String messageKey = "globals.standard.network.error.message";
            @Override
            public void onHttpError(HttpException exception)
            {
                if (exception.code() == TOO_MANY_REQUESTS)
                {
                    messageKey = "PokePopupViewController.tooManyPoke.message";
                }
                AlertsUtils.alertError(LocalizationManager.localizedString(messageKey, trainingLanguage));
            }

            @Override
            public void onOtherError(Throwable e)
            {
                AlertsUtils.alertError(LocalizationManager.localizedString(messageKey, trainingLanguage));
            }
        }));
    }

    /**
     * Delivered on the main thread because updateData touches the loading bar; any push triggers a
     * full reload with the central loading bar.
     */
    @SuppressWarnings({"UnusedDeclaration", "unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushReceivedEvent event)
    {
        updateData(false);
    }

    @Override
    public void onRefresh() {
        // The spinner is set on explicitly, then the reload runs with the central loading bar kept
        // hidden.
        swipeRefreshLayout.setRefreshing(true);
        updateData(true);
    }


}
