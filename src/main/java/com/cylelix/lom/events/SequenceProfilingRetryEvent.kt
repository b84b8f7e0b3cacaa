package com.cylelix.lom.events

import android.view.View

/** The learner starts a profiling again from the view that showed its last result. */
class SequenceProfilingRetryEvent(val view: View)
