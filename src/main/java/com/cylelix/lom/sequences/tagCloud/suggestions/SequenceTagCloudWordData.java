/*
 * Holds one tag cloud word as public mutable fields, with no logic. The suggestions fragment sets
 * created in seconds since the epoch.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

/**
 * One word of a tag cloud as a row shows it: the learner's own words while answering, everyone's
 * on the results screen.
 */
public class SequenceTagCloudWordData {
    public String id;
    public String word;
    public String avatar;
    public boolean showAvatar;
    public boolean isOwnWord;
    public boolean isLiked;
    public boolean isResults;
    public boolean isFromTrainer;
    public int likesCount;
    public long created;
}
