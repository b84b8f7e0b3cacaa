/*
 * An immutable carrier: the constructor sets eventType, step and file once. Which of step and file
 * a subscriber finds depends only on the sender.
 */
package com.cylelix.lom.events;

import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerStep;

import java.io.File;

/**
 * Sent by the steps of a training update to the UpdateManager: a file downloaded (file), a
 * download failed, a step failed or completed (step).
 */
public class UpdateManagerEvent {

    public enum EventType {
        FileDownloaded,
        FileDownloadDidFail,
        StepFailure,
        StepCompleted
    }

    private final EventType eventType;
    private final UpdateManagerStep step;
    private final File file;

    /**
     * Nothing is checked, so any combination of values, nulls included, is stored exactly as
     * given.
     */
    public UpdateManagerEvent(EventType eventType, UpdateManagerStep step, File file) {
        this.eventType = eventType;
        this.step = step;
        this.file = file;
    }

    public EventType getEventType() {
        return eventType;
    }

    public UpdateManagerStep getStep() {
        return step;
    }

    public File getFile() {
        return file;
    }
}
