package com.cylelix.lom.events

import android.view.View

/** The learner starts a skill assessment again from the view that showed its last result. */
class SequenceSkillAssessmentRetryEvent(val view: View)
