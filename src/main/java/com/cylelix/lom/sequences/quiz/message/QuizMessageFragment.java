/*
 * Shows a duel-creation step of a quiz where the learner types a message for the opponent before
 * moving on to the result screen. The host passes in a QuizManagerDuelCreation through
 * configureWithQuizManager. onViewCreated uses its opponent data to fill the name and avatar, and
 * onStart records an activity session from its start date and duration. Each text change refreshes
 * the remaining-characters counter and, when a valid non-sandbox session exists, writes the
 * message into that session inside a Realm transaction. The continue button finalizes the session,
 * syncs or uploads data, pushes QuizResultFragment over the event bus and logs an analytics event.
 */
package com.cylelix.lom.sequences.quiz.message;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.android.material.button.MaterialButton;
import com.loreal.air.R;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.quizManager.QuizManagerDuelCreation;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.sequences.quiz.AbstractQuizFragment;
import com.cylelix.lom.sequences.quiz.result.QuizResultFragment;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.fresco.FrescoUtils;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.views.AvatarLettersView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuizMessageFragment extends AbstractQuizFragment {

    /**
     * Bundle key for the back-stack code; onCreate reads it, and showResultFragment passes it on
     * to QuizResultFragment.
     */
    protected static final String ARG_BACKSTACK_CODE = "arg_backstack_code";

    /**
     * Keys read from the opponent data in onViewCreated to build the displayed name and the avatar
     * initials.
     */
    protected static final String FIRSTNAME_KEY = "firstname";
    protected static final String LASTNAME_KEY = "lastname";
    protected static final String LOGIN_KEY = "login";

    @BindView(com.cylelix.lom.R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(com.cylelix.lom.R.id.header_layout)
    LinearLayout headerLayout;

    @BindView(com.cylelix.lom.R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(com.cylelix.lom.R.id.title_text_view)
    TextView titleTextView;

    @BindView(com.cylelix.lom.R.id.count_text_view)
    TextView countTextView;

    @BindView(com.cylelix.lom.R.id.opponent_avatar_image_view)
    AvatarLettersView opponentAvatarImageView;

    @BindView(com.cylelix.lom.R.id.opponent_name_text_view)
    TextView opponentNameTextView;

    @BindView(com.cylelix.lom.R.id.message_text_view)
    EditText messageEditText;

    @BindView(R.id.button)
    MaterialButton button;

    /**
     * Must be set through configureWithQuizManager before onViewCreated and onStart; while it is
     * null the opponent header is not filled and no session is created.
     */
    private QuizManagerDuelCreation quizManager;
    /**
     * Created in onStart; while it is null, neither the text watcher nor sendSession writes
     * anything to Realm.
     */
    private Session currentSession;

    /**
     * A null sequence leaves only the back-stack code in the bundle; otherwise the sequence's
     * training must be non-null, because its uid is read directly.
     */
    public static QuizMessageFragment newInstance(SequenceQuiz sequence, String backstackCodeToGoBackTo) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BACKSTACK_CODE, backstackCodeToGoBackTo);
        if (sequence != null) {
            bundle.putString("arg_sequence_uid", sequence.getUid());
            bundle.putString("arg_training_uid", sequence.getTraining().getUid());
        }
        QuizMessageFragment fragment = new QuizMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle that newInstance sets.
        backstackCodeToGoBackTo = getArguments().getString(ARG_BACKSTACK_CODE);
        onBackAction = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without opponent data the name and avatar views keep whatever configureStyle and the
        // layout gave them.
        if (quizManager != null && quizManager.getOpponentData() != null) {
            String opponentFirstname = ValuesUtils.stringFromObject(quizManager.getOpponentData().optString(FIRSTNAME_KEY));
            String opponentLastname = ValuesUtils.stringFromObject(quizManager.getOpponentData().optString(LASTNAME_KEY));
            String opponentLogin = ValuesUtils.stringFromObject(quizManager.getOpponentData().optString(LOGIN_KEY));
            // The name shows first and last name joined by one space; the login is used only as an
            // extra input for the initials.
            opponentNameTextView.setText(opponentFirstname + " " + opponentLastname);

            // The avatar path is built from the opponent's guid as user/<guid>/avatar before it is
            // turned into a download URL.
            String avatarImageURL = Learner.getAvatarRankingImageDownloadUrl("user/" + quizManager.getOpponentData().optString("guid") + "/avatar");
            opponentAvatarImageView.bind(avatarImageURL, Learner.getInitials(opponentFirstname, opponentLastname, opponentLogin), AssetsManager.Companion.forTraining(sequence.getTraining()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check means the session is inserted once per fragment instance, even though
        // onStart runs again each time the fragment becomes visible.
        if (currentSession == null && quizManager != null) {
            // Total duration is divided by 1000.0 so that a value of 90000 gives 90.0 with no
            // integer truncation. The flag passed is true only for quizzes without live mode, and
            // the block lets the quiz manager fill its own fields into the new session.
            currentSession = ActivitiesTracker.INSTANCE.insertActivity(null, sequenceQuiz(), quizManager.getStartDate(), quizManager.getTotalQuizDuration() / 1000.0, !sequenceQuiz().isLiveEnabled(), new ActivitiesTracker.SessionBlock() {
                @Override
                public void configureSession(Session session) {
                    quizManager.configureSession(session);
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return com.cylelix.lom.R.layout.fragment_quiz_message;
    }

    public void configureWithQuizManager(QuizManagerDuelCreation quizManager) {
        this.quizManager = quizManager;
    }

    @Override
    protected void configureStyle() {
        // Supplies the default opponent image used as the avatar placeholder below.
        AssetsManager assetsManager = AssetsManager.Companion.forID(sequence.getTraining().getUid());

        countTextView.setTextSize(style.applicationUIFontSizeForKey("body"));
        // Fills the counter at once so it shows before the first keystroke; an empty field gives
        // the message with 100 remaining.
        updateCharactersCount(messageEditText.getText());

        rootLayout.setBackgroundColor(style.colorForKey("background"));

        // The header and content share the intro background, while the root uses the general
        // background colour.
        int backgroundColor = style.colorForKey("sequence.intro.background");
        headerLayout.setBackgroundColor(backgroundColor);
        contentLayout.setBackgroundColor(backgroundColor);

        style.configureTextView(titleTextView, "sequence.intro.title.text", "bigTitle");
        style.configureTextView(opponentNameTextView, "sequence.quizGame.message.opponentName.text", "title");
        style.configureTextView(messageEditText, "sequence.intro.text", "title");

        titleTextView.setText(LocalizationManager.localizedString("SequenceQuizMessageViewController.title", trainingLanguage));
        messageEditText.setHint(LocalizationManager.localizedString("SequenceQuizMessageViewController.opponent.caption", trainingLanguage));
        messageEditText.setHintTextColor(Color.LTGRAY);

        int borderColor = style.colorForKey("sequence.quizGame.opponentView.avatarBorder");
        int border = this.getResources().getDimensionPixelSize(com.cylelix.lom.R.dimen.quiz_duel_result_avatar_border);
        FrescoUtils.addBorder(opponentAvatarImageView, borderColor, border);
        Drawable placeholderDrawable = assetsManager.imageForFile("ui/gameQuiz/default_opponent_avatar.png");
        opponentAvatarImageView.getHierarchy().setPlaceholderImage(placeholderDrawable, ScalingUtils.ScaleType.CENTER_CROP);

        messageEditText.addTextChangedListener(textEditorWatcher);

        style.configureMaterialButton(button, LocalizationManager.localizedString("globals.continue", trainingLanguage), "button");
    }

    /**
     * Keeps the counter and the stored duel message in step with the field on every edit.
     */
    private final TextWatcher textEditorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            updateCharactersCount(s);

            // saves the duel message in the Realm session
            if (currentSession != null && currentSession.isRealmObjectValid() && !sequence.getTraining().isSandbox()) {
                // The session is a Realm object, so its data can change only inside a write
                // transaction on the default Realm; sandbox trainings skip this write entirely.
                RealmManager.getDefaultRealm().beginTransaction();
                // An empty field stores the localized placeholder text rather than an empty
                // string, so clearing the field still leaves a message in the session.
                if (TextUtils.isEmpty(messageEditText.getText())) {
                    currentSession.updateDataSubKey("duelMessage", LocalizationManager.localizedString("SequenceQuizMessageViewController.message.placeholder", trainingLanguage));
                } else {
                    currentSession.updateDataSubKey("duelMessage", messageEditText.getText().toString());
                }
                RealmManager.getDefaultRealm().commitTransaction();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Counts down from a limit of 100 characters. With 37 typed, remainingCharacters is 63 and the
     * plural string is filled with NUMBER=63. With 99 typed, remainingCharacters is 1 and the
     * singular string is used.
     */
    private void updateCharactersCount(CharSequence charSequence) {

        int remainingCharacters = 100 - charSequence.length();
        String str = "";
        if (remainingCharacters == 0) {
            str = "";
        } else if (remainingCharacters == 1) {
            str = "SequenceQuizMessageViewController.oneRemainingCharacter";
        } else {
            str = "SequenceQuizMessageViewController.remainingCharacters";
        }

        Map<String, String> map = CollectionUtils.orderedMapFromPairs("NUMBER", String.valueOf(remainingCharacters));

        String string = LocalizationManager.localizedStringWithPlaceholders(str, map, trainingLanguage);
        countTextView.setText(string);
    }

    /**
     * Marks the session as uploadable in the same transaction that writes the final message, so
     * the sync or upload below sees both changes.
     */
    private void sendSession() {
        if (currentSession != null && currentSession.isRealmObjectValid() && !sequence.getTraining().isSandbox()) {
            RealmManager.getDefaultRealm().beginTransaction();
            currentSession.setCanBeUploaded(true);
            if (TextUtils.isEmpty(messageEditText.getText())) {
                currentSession.updateDataSubKey("duelMessage", LocalizationManager.localizedString("SequenceQuizMessageViewController.message.placeholder", trainingLanguage));
            } else {
                currentSession.updateDataSubKey("duelMessage", messageEditText.getText().toString());
            }
            RealmManager.getDefaultRealm().commitTransaction();
        }

        // Live quizzes show the result screen only from the sync callback; other quizzes call
        // uploadData and push the result screen as soon as that call returns.
        if(sequenceQuiz().isLiveEnabled()) {
            LiveSessionUtils.syncLiveSession(getContext(), new Runnable() {
                @Override
                public void run() {
                    showResultFragment();
                }
            });
        } else {
            SessionDataManager.INSTANCE.uploadData();
            showResultFragment();
        }
    }

    /**
     * The result fragment gets the same quiz manager and back-stack code. It is pushed by posting
     * a NavigationEvent on the default EventBus, where a subscriber handles the navigation.
     */
    private void showResultFragment() {
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
        QuizResultFragment quizResultFragment = QuizResultFragment.newInstance(sequenceQuiz(), backstackCodeToGoBackTo);
        quizResultFragment.configureWithQuizManager(quizManager);
        NavigationEvent navigationEvent = NavigationEvent.Companion.pushNavigationEvent(quizResultFragment);
        EventBus.getDefault().post(navigationEvent);
    }

    @OnClick(R.id.button)
    public void onNextClick() {
        // The keyboard is hidden before the session is sent and the screen changes.
        UIUtils.hideSoftKeyboard(messageEditText);
        sendSession();

        Map<String, String> eventValues = CollectionUtils.orderedMapFromPairs("training", sequenceQuiz().getTraining().getUid(),
                "sequence", sequenceQuiz().getUid());
        // The event name is chosen from the field after sendSession has run: empty text gives
        // QuizDuelCreated, and any text gives QuizDuelCreatedWithMessage.
        String trackingEventName = TextUtils.isEmpty(messageEditText.getText()) ? "QuizDuelCreated" : "QuizDuelCreatedWithMessage";
        EventsTrackingManager.trackEvent(trackingEventName, "Action", eventValues, false);
    }

    /**
     * Hides the left action-bar button on this screen.
     */
    @Override
    public ActionBarController.LeftButtonMode leftButtonMode() {
        return ActionBarController.LeftButtonMode.HIDDEN;
    }

}
