package com.cylelix.lom.events

/** The learner leaves a skill assessment's end card: its session data and result are to be uploaded. */
class SequenceSkillAssessmentCompletedEvent(val sessionData: Map<String, Any?>?, val profilingResult: Map<String, Any?>?)
