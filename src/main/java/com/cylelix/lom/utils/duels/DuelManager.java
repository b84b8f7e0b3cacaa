/*
 * Starts or creates quiz duels and moves the user to the matching screen. answerDuel asks the duel
 * service to start an existing duel and unwraps the JSON response. On success it shows the duel
 * game fragment, and HTTP or other failures become localized error alerts. createDuel makes no
 * network call and only shows the creation fragment. Both pass the back stack code on, so the
 * shown fragment knows where to return.
 */
package com.cylelix.lom.utils.duels;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.sequences.quiz.game.QuizDuelCreationFragment;
import com.cylelix.lom.sequences.quiz.game.QuizDuelFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wsTom.services.api.Duels;
import com.cylelix.lom.wsTom.tools.DisposableHttpObserver;
import com.cylelix.lom.wsTom.tools.ModelHelper;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * This class is a static class meant to easily answer and create user duels
 */
public class DuelManager {

    /**
     * Private so the class cannot be instantiated from outside; all members are static.
     */
    private DuelManager() {
        super();
    }

    /**
     * Returns the subscribed observer so the caller can dispose of it. The shared processing
     * dialog is hidden in doFinally on success, error or disposal, but this method does not show
     * that dialog itself.
     */
    public static DisposableObserver<JSONObject> answerDuel(final String duelID, final SequenceQuiz sequenceQuiz, final String backStackCodeToGoBackTo) {
        return Duels.INSTANCE.startDuel(duelID)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doFinally(() -> DialogUtils.sharedInstance().hideProcessing())
                .subscribeWith(new DisposableHttpObserver<JSONObject>() {
                    // Read once when the observer is built, at call time, so every error message
                    // is localized in the training's current language.
                    final String languageCode = sequenceQuiz.getTraining().getCurrentLanguageCode();

                    @Override
                    public void onNext(JSONObject jsonResponse) {
                        // optJSONObject returns null when the response has no duel object, and
                        // that null is passed to the fragment unchanged.
                        JSONObject jsonObject = jsonResponse.optJSONObject("duel");
                        QuizDuelFragment frag = QuizDuelFragment.newInstance(jsonObject, sequenceQuiz, backStackCodeToGoBackTo);
                        NavigationUtils.INSTANCE.showFragment(frag);
                    }

                    @Override
                    public void onHttpError(HttpException error) {
                        int code = error.code();
                        String string;

                        // Maps the status to a message key: 406 gives the expired message, 409
                        // gives the already-started one, and 404 or any other code gives the
                        // standard duel error.
                        switch (code) {
                            case 406:
                                string = "SequenceQuizViewController.duelExpired.message";
                                break;
                            case 409:
                                string = "SequenceQuizViewController.duelAlreadyStarted.message";
                                break;
                            case 404:
                            default:
                                string = "SequenceQuizViewController.duel.standard.error.message";
                                break;
                        }

                        AlertsUtils.alertError(LocalizationManager.localizedString(string, languageCode));
                    }

                    @Override
                    public void onOtherError(Throwable error) {
                        // Non-HTTP failures always get the standard duel error in the training's
                        // language.
                        AlertsUtils.alertError(LocalizationManager.localizedString("SequenceQuizViewController.duel.standard.error.message", languageCode));
                    }
                });
    }

    public static void createDuel(final SequenceQuiz sequenceQuiz, final JSONObject opponent, final String backStackCodeToGoBackTo) {
        QuizDuelCreationFragment frag = QuizDuelCreationFragment.newInstance(sequenceQuiz, opponent, backStackCodeToGoBackTo);
        NavigationUtils.INSTANCE.showFragment(frag);
    }

}
