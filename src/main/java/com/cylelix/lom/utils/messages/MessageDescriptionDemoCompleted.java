/*
 * A dialog message for a demo training that has been finished, shown through the MessageQueue.
 */
package com.cylelix.lom.utils.messages;

import android.app.Activity;

import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.lom.data.model.impl.Training;

/**
 * Tells the learner that every activity of a demo training has been done, and that the rest of it
 * comes with the full training.
 */
public class MessageDescriptionDemoCompleted extends MessageDescription {

    private final String trainingTitle;
    private final String languageCode;

    /**
     * The title and language are read once, here, so the dialog uses the values from the time the
     * message was posted.
     */
    public MessageDescriptionDemoCompleted(Training training) {
        trainingTitle = training.getTitle();
        languageCode = training.getCurrentLanguageCode();
    }

    @Override
    public void show(Activity activity) {
        // The title is shown as given text, while the message and button are keys translated into
        // the training's language.
        DialogUtils.Builder()
                .titleText(trainingTitle)
                .message("TrainingViewController.demoCompleted.message", languageCode)
                .positive("globals.ok", languageCode)
                .buildAndShow();
    }
}
