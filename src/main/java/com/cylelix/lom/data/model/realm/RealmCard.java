/*
 * Defines the stored form of one card for the Realm database: Realm persists each private field as
 * a column, and reaches linked objects through the sequence link and the RealmList fields. The
 * class holds no logic; every accessor reads or writes one field as is, so any rule about values
 * is kept by the callers. On a managed card, Realm routes these accessors to the database, and any
 * setter call must sit inside a write transaction. An unmanaged card made with new keeps plain
 * Java values until it is copied into a Realm.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm needs the implicit public no-argument constructor, and the private fields should be
 * touched only through the accessors, because on a managed object Realm replaces the accessors and
 * the raw fields are not filled.
 */
public class RealmCard extends RealmObject {
    /**
     * No field carries a primary key annotation, so finding a card by uid takes a query, and Realm
     * does not reject two cards with the same uid.
     */
    private String uid;
    /**
     * Stored as given: no setter checks a range, so a value outside the set the readers expect is
     * persisted unchanged.
     */
    private int type;
    private boolean checked;
    private String question;
    private String image;
    private String situation;
    private boolean commentEnabled;
    private int commentThreshold;
    private boolean noAnswerAllowed;
    private String commentCaption;
    private String buttonCaption;
    private long timestamp;
    /**
     * Starts at 0 and changes only through setPresentedCount; to count one more showing, read and
     * write back inside the same write transaction, or two writers can each store the same
     * incremented value.
     */
    private int presentedCount;
    private boolean displayed;
    private boolean toBeDone;
    private int layout;
    private boolean rightAnswered;
    private int position;
    private String background;

    /**
     * The three centering flags are separate columns with no link between them, so setting
     * centerContent leaves the recto and verso flags as they were.
     */
    private boolean centerContent;
    private boolean centerRectoContent;
    private boolean centerVersoContent;

    //sequence
    private RealmSequence sequence;

    //answers
    private RealmList<RealmSequenceMultipleChoiceAnswer> answers;

    //blocks
    private RealmList<RealmBlock> blocks;
    /**
     * Each block list is its own relation, so one block can sit in several of them at once; on an
     * unmanaged card every list stays null until its setter is called.
     */
    private RealmList<RealmBlock> blocksQuestion;
    private RealmList<RealmBlock> blocksAnswers;
    private RealmList<RealmBlock> blocksComment;
    private RealmList<RealmBlock> blocksRecto;
    private RealmList<RealmBlock> blocksVerso;
    private RealmList<RealmBlock> cardBlocks;

    //related
    private RealmList<RealmSequenceNotion> relatedSequenceNotions;
    /**
     * Holds links only: removing a sequence from this list leaves that sequence stored in the
     * database.
     */
    private RealmList<RealmSequence> relatedSequences;

    /**
     * On a managed card each getter reads the current stored value at call time, not a snapshot
     * taken when the card was loaded.
     */
    public String getButtonCaption() {
        return buttonCaption;
    }

    public RealmList<RealmSequenceMultipleChoiceAnswer> getAnswers() {
        return answers;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public RealmList<RealmSequence> getRelatedSequences() {
        return relatedSequences;
    }

    public boolean isNoAnswerAllowed() {
        return noAnswerAllowed;
    }

    public RealmList<RealmBlock> getBlocksRecto() {
        return blocksRecto;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCenterRectoContent() {
        return centerRectoContent;
    }

    public String getSituation() {
        return situation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public boolean isCenterVersoContent() {
        return centerVersoContent;
    }

    public String getImage() {
        return image;
    }

    public String getQuestion() {
        return question;
    }

    public RealmList<RealmBlock> getBlocks() {
        return blocks;
    }

    public boolean isCenterContent() {
        return centerContent;
    }

    public RealmList<RealmSequenceNotion> getRelatedSequenceNotions() {
        return relatedSequenceNotions;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public boolean isToBeDone() {
        return toBeDone;
    }

    public RealmList<RealmBlock> getBlocksAnswers() {
        return blocksAnswers;
    }

    public String getCommentCaption() {
        return commentCaption;
    }

    public int getPresentedCount() {
        return presentedCount;
    }

    public int getLayout() {
        return layout;
    }

    public RealmSequence getSequence() {
        return sequence;
    }

    public RealmList<RealmBlock> getBlocksComment() {
        return blocksComment;
    }

    public RealmList<RealmBlock> getBlocksVerso() {
        return blocksVerso;
    }

    public String getBackground() {
        return background;
    }

    public int getCommentThreshold() {
        return commentThreshold;
    }

    public RealmList<RealmBlock> getCardBlocks() {
        return cardBlocks;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRightAnswered() {
        return rightAnswered;
    }

    public RealmList<RealmBlock> getBlocksQuestion() {
        return blocksQuestion;
    }

    /**
     * Like every setter here, on a managed card this throws if called outside a write transaction.
     */
    public void setButtonCaption(String buttonCaption) {
        this.buttonCaption = buttonCaption;
    }

    public void setAnswers(RealmList<RealmSequenceMultipleChoiceAnswer> answers) {
        this.answers = answers;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRelatedSequences(RealmList<RealmSequence> relatedSequences) {
        this.relatedSequences = relatedSequences;
    }

    public void setNoAnswerAllowed(boolean noAnswerAllowed) {
        this.noAnswerAllowed = noAnswerAllowed;
    }

    public void setBlocksRecto(RealmList<RealmBlock> blocksRecto) {
        this.blocksRecto = blocksRecto;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCenterRectoContent(boolean centerRectoContent) {
        this.centerRectoContent = centerRectoContent;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setCenterVersoContent(boolean centerVersoContent) {
        this.centerVersoContent = centerVersoContent;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * The list given here replaces the whole relation, so anything held only in the old list is no
     * longer linked from this card.
     */
    public void setBlocks(RealmList<RealmBlock> blocks) {
        this.blocks = blocks;
    }

    public void setCenterContent(boolean centerContent) {
        this.centerContent = centerContent;
    }

    public void setRelatedSequenceNotions(RealmList<RealmSequenceNotion> relatedSequenceNotions) {
        this.relatedSequenceNotions = relatedSequenceNotions;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public void setToBeDone(boolean toBeDone) {
        this.toBeDone = toBeDone;
    }

    public void setBlocksAnswers(RealmList<RealmBlock> blocksAnswers) {
        this.blocksAnswers = blocksAnswers;
    }

    public void setCommentCaption(String commentCaption) {
        this.commentCaption = commentCaption;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setPresentedCount(int presentedCount) {
        this.presentedCount = presentedCount;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Passing null clears the link to the sequence without deleting the sequence itself.
     */
    public void setSequence(RealmSequence sequence) {
        this.sequence = sequence;
    }

    public void setBlocksComment(RealmList<RealmBlock> blocksComment) {
        this.blocksComment = blocksComment;
    }

    public void setBlocksVerso(RealmList<RealmBlock> blocksVerso) {
        this.blocksVerso = blocksVerso;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCommentThreshold(int commentThreshold) {
        this.commentThreshold = commentThreshold;
    }

    public void setCardBlocks(RealmList<RealmBlock> cardBlocks) {
        this.cardBlocks = cardBlocks;
    }

    /**
     * Nothing here keeps positions unique or gap-free among sibling cards, so ordering code must
     * deal with ties.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setRightAnswered(boolean rightAnswered) {
        this.rightAnswered = rightAnswered;
    }

    /**
     * Sets the last block relation; the question, answer and comment lists are independent, and
     * setting one does not touch the others.
     */
    public void setBlocksQuestion(RealmList<RealmBlock> blocksQuestion) {
        this.blocksQuestion = blocksQuestion;
    }
}
