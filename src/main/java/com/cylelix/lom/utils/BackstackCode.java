/*
 * Plain string constants, each spelling its own name; the private constructor leaves the class as
 * a holder with no instances.
 */
package com.cylelix.lom.utils;

/**
 * Names of the back stack entries a screen can be returned to with NavigationUtils.goBack(code).
 */
public final class BackstackCode {

    public static final String TRAINING_DETAIL = "TRAINING_DETAIL";
    public static final String COMMUNICATION_LIST = "COMMUNICATION_LIST";
    public static final String SEQUENCE_QUIZ = "SEQUENCE_QUIZ";
    public static final String SEQUENCE_TAG_CLOUD = "SEQUENCE_TAG_CLOUD";

    private BackstackCode() {
    }
}
