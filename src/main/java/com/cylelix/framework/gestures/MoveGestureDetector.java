package com.cylelix.framework.gestures;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows a drag of one or more fingers. The focus is the mean x of the fingers down; getFocusX
 * gives how far it has moved since the gesture began.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public static class SimpleOnMoveGestureListener implements OnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {
        }
    }

    private final OnMoveGestureListener listener;
    private boolean inProgress;
    private float startFocusX;
    private float focusX;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                inProgress = true;
                startFocusX = meanX(event, -1);
                focusX = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The mean jumps when a finger is added or lifted: the start moves by the same
                // amount so the displacement stays continuous.
                int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
                startFocusX = meanX(event, lifted) - focusX;
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    focusX = meanX(event, -1) - startFocusX;
                    listener.onMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onMoveEnd(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float meanX(MotionEvent event, int skipIndex) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipIndex) {
                sum += event.getX(i);
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    public float getFocusX() {
        return focusX;
    }
}
