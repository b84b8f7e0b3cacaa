package com.cylelix.lom.events

class SequenceSkillAssessmentCompletedEvent
