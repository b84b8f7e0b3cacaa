/*
 * Maps the completion-type strings "standard" and "allQuestionsCompleted" to enum constants, and
 * falls back to Standard for null or unknown values.
 */
package com.cylelix.lom.data.quizManager.types;

public enum QuizCompletionType
{
    Standard("standard"),
    AllQuestionsPresented("allQuestionsCompleted"),
    ;

    private String value;

    QuizCompletionType(String value)
    {
        this.value=value;
    }

    /**
     * Matches only the stored string, case-sensitively: "allQuestionsCompleted" returns
     * AllQuestionsPresented, but "AllQuestionsPresented" returns Standard.
     */
    public static QuizCompletionType completionTypeForValue(String value)
    {
        if (value==null) return Standard;
        for (QuizCompletionType completionType:values()) {
            if (completionType.value.equals(value)) return completionType;
        }
        return Standard;
    }
}
