/*
 * Subclasses implement show, which MessageQueue calls with the activity that displays the message.
 */
package com.cylelix.lom.utils.messages;

import android.app.Activity;

/**
 * A message waiting in the MessageQueue until a screen can show it.
 */
public abstract class MessageDescription {

    public abstract void show(Activity activity);
}
