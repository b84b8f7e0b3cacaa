/*
 * A subclass does its work in startProcess and ends it with onStepCompletion or onStepFailure,
 * which post an UpdateManagerEvent carrying the step itself on the default EventBus. The status is
 * captured when the step is built, so it still names this stage even if executeCompletion later
 * changes the update's status.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.types.TrainingUpdateStatus;
import com.cylelix.lom.events.UpdateManagerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One stage of a training update, for the status the update had when the step was made. A step
 * reports its end to the UpdateManager, which then moves the update on through executeCompletion.
 */
public abstract class UpdateManagerStep {

    private static final String TAG = UpdateManagerStep.class.getSimpleName();

    private final TrainingUpdateStatus status;

    public UpdateManagerStep(TrainingUpdate trainingUpdate) {
        this.status = trainingUpdate.getUpdateStatus();
    }

    public TrainingUpdateStatus status() {
        return status;
    }

    public abstract void startProcess();

    public abstract void cancelProcess();

    public abstract void executeCompletion(TrainingUpdate trainingUpdate);

    protected void onStepCompletion() {
        EventBus.getDefault().post(new UpdateManagerEvent(UpdateManagerEvent.EventType.StepCompleted, this, null));
    }

    protected void onStepFailure(Throwable error) {
        // A null error is logged as failed downloads; the event carries no file.
        LogUtils.e(TAG, "Step <" + status + "> failed: " + (error == null ? "downloads failed" : error.toString()));
        EventBus.getDefault().post(new UpdateManagerEvent(UpdateManagerEvent.EventType.StepFailure, this, null));
    }
}
