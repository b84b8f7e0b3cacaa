/*
 * A single static deque is shared by all callers and guarded by its own monitor. Posters add at
 * the end, and the screen takes messages from the front.
 */
package com.cylelix.lom.utils.messages;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Messages (alerts, popups) kept in arrival order until the main screen shows them. Each post
 * announces a MessageEnqueuedEvent, which the screen honours when its current fragment allows
 * popups; a ForceMessageEnqueuedEvent asks it to show them whatever the fragment.
 */
public class MessageQueue {

    public static class MessageEnqueuedEvent {
    }

    public static class ForceMessageEnqueuedEvent {
    }

    private static final Deque<MessageDescription> messages = new ArrayDeque<>();

    private MessageQueue() {
    }

    public static void postMessage(MessageDescription message) {
        synchronized (messages) {
            messages.addLast(message);
        }
        // Posted after the lock is released, so a subscriber that shows messages at once finds the
        // new one.
        EventBus.getDefault().post(new MessageEnqueuedEvent());
    }

    /**
     * Shows and removes every waiting message, oldest first.
     */
    public static void showPendingMessages(Activity activity) {
        MessageDescription message;
        // Each message is taken under the lock but shown outside it, so a message posted while
        // another is showing is picked up by the same loop.
        while ((message = next()) != null) {
            message.show(activity);
        }
    }

    /**
     * Drops all waiting messages without showing them.
     */
    public static void flush() {
        synchronized (messages) {
            messages.clear();
        }
    }

    private static MessageDescription next() {
        synchronized (messages) {
            return messages.pollFirst();
        }
    }
}
