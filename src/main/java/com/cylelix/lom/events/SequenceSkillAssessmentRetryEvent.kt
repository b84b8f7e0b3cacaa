package com.cylelix.lom.events

class SequenceSkillAssessmentRetryEvent
