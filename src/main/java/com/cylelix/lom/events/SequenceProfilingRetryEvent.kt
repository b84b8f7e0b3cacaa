package com.cylelix.lom.events

class SequenceProfilingRetryEvent
