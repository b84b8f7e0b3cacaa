/*
 * Defines a Realm model for one sequence record. It extends RealmObject, so each field is stored
 * as a property, the RealmObject-typed fields are to-one links and the RealmList fields are
 * ordered to-many links to other Realm model classes. The class has no logic of its own: every
 * method reads or assigns exactly one field, with no check, conversion or default. Values can be
 * set on an unmanaged instance before it is copied into a Realm, or on a managed instance inside a
 * write transaction. On a managed instance, Realm's generated proxy routes these accessors to the
 * stored row, so reads always reflect the database and writes outside a transaction throw.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Because this extends RealmObject, its fields form the stored schema: renaming, adding, removing
 * or retyping a field changes that schema, and an existing database then needs a migration or a
 * reset before it will open.
 */
public class RealmSequence extends RealmObject {

    private String uid;
    /**
     * Primitive boolean, int, long and double fields are required columns and can never hold null;
     * a fresh instance starts at false or 0 until a setter runs.
     */
    private boolean locked;
    private boolean visible;
    private String typeName;
    private String quizMode;
    /**
     * The String fields for images, texts and links are nullable, and nothing here rejects null or
     * an empty string.
     */
    private String cursorImage;
    private String drawMethod;
    private String targetImage;
    /**
     * No unit or range is enforced; setDuration stores any int, including zero or a negative
     * value.
     */
    private int duration;
    private String end;
    private String itemsImages;
    private String fallingImage;
    private String sequenceIntroduction;
    private boolean firstSequence;
    private String tutorialFile;
    private boolean tutorialPassed;
    private String color;
    private boolean lastSequence;
    private String title;
    private String picto;
    private String sequenceConclusionSuccess;
    private String sequenceConclusionFailure;
    private String sequenceConclusionPerfect;
    private String sequenceCompletionTitle;
    private String sequenceIntroductionTitle;
    private boolean helpDisplayed;
    private boolean succeeded;
    /**
     * Kept as a bare int with no bounds, so any numbering of states is up to the code that reads
     * and writes it.
     */
    private int status;
    private double userScore;

    /**
     * Realm stores java.util.Date with millisecond precision; this field is independent of
     * timestamp below, and setting one never updates the other.
     */
    private Date lastAccessDate;
    private long timestamp;
    private boolean completed;
    /**
     * The setter replaces the count rather than adding to it, so an increment is a read then a
     * write, for example 3 read, setSessionsCount(4) written, done inside one transaction on a
     * managed object.
     */
    private int sessionsCount;

    private long lastSessionTime;

    private boolean correctionEnabled;
    private boolean showNavigationBar;

    private String sequenceCompletion;
    private boolean showToolbar;
    private int layout;
    private String noRecommandationText;
    private boolean liveEnabled;
    private String colorTheme;

    /**
     * Platform launch details are stored per platform as separate strings; the Android and iOS
     * values are not linked, so changing one leaves the other as it was.
     */
    private String indexFilename;
    private String androidApplicationPackageName;
    private String androidApplicationScheme;
    private String androidRequestedApplicationName;
    private String androidDownloadURL;
    private String androidParameters;
    private String iosApplicationScheme;
    private String iosRequestedApplicationName;
    private String iosDownloadURL;
    private String iosParameters;

    /**
     * A to-one link: null means no coaching object is linked.
     */
    private RealmCoaching coaching;

    /**
     * These counters are stored on their own and are not derived from list sizes; cardsCount is
     * not computed from cards.size(), and nothing in this class keeps them in agreement.
     */
    private int checkedCards;
    private int viewedCardsCount;
    private int categoriesCount;
    private int cardsCount;
    private int questionsCount;
    private int type;
    private double overallTimeSpent;

    /**
     * The thresholds are plain ints with no check against userScore or against each other, so
     * quitThreshold may be set above successThreshold.
     */
    private int successThreshold;
    private int quitThreshold;
    private String profilingResult;
    private String previousResult;
    private String profilingImage;
    private boolean showsDetailedResult;
    private String missingApplicationMessage;
    private String rootPath;
    private String scoreUnchangedCaption;
    private String scoreIncreasedCaption;
    private String scoreDecreasedCaption;
    private boolean multipleLaunchesEnabled;
    private String backgroundTopImage;
    private String backgroundMiddleImage;
    private String backgroundBottomImage;
    private String opponentCursorImage;

    private String backgroundImage;

    /**
     * The position is stored as given; nothing here keeps it unique among sequences or shifts
     * other sequences when it changes.
     */
    private int position;
    private boolean updatesTrainingPath;
    private boolean anonymousEnabled;
    private int generatedStepsPeriod;
    private boolean globalEvaluationEnabled;
    private boolean ignoresEmptyProfiles;

    /**
     * totalPoints is a long while startPoints and maxPoints are ints, so maxPoints tops out at
     * 2,147,483,647 but totalPoints can go past it, and a comparison between them widens the int.
     */
    private long totalPoints;
    /**
     * The three word counts are independent columns: the class accepts 7 correct and 2 wrong with
     * a total of 10, so any sum rule must be kept by callers.
     */
    private int totalCorrectWordsCount;
    private int totalWrongWordsCount;
    private int totalWordsCount;
    private int startPoints;
    private int maxPoints;

    /**
     * A single link held apart from the cards list; nothing checks that the linked card is also an
     * element of cards.
     */
    private RealmCard lastDisplayedCard;

    /**
     * None of these lists is initialised here, so on an unmanaged instance each stays null until
     * its setter runs; on a managed instance Realm returns a live list that is never null.
     */
    private RealmList<RealmSequenceNotion> sequenceNotions;
    private RealmList<RealmCard> cards;
    private RealmList<RealmSequenceGapFillSentence> sentences;
    private RealmList<RealmNotion> notions;
    private RealmList<RealmSequenceSushiGameCategory> sushiGameCategories;
    private RealmList<RealmSequenceWordsPickerLevel> levels;
    private RealmList<RealmSequenceQuizQuestion> questions;
    private RealmList<RealmSequenceWordsPoolCategory> wordsPoolCategories;
    private RealmList<RealmTrainingGameResult> results;
    private RealmList<RealmRecommendationQuizResult> globalEvaluation;
    private RealmList<RealmSkillAssessmentResult> skillResults;
    private RealmList<RealmProfile> profiles;
    private RealmList<RealmSequenceProfile> sequenceProfiles;
    /**
     * Both lists hold RealmUnlockCondition links, but they are separate columns, so the same
     * condition may appear in either, both or neither.
     */
    private RealmList<RealmUnlockCondition> triggeredUnlockConditions;
    private RealmList<RealmUnlockCondition> unlockConditions;
    private RealmList<RealmTip> tips;
    private RealmList<RealmSequenceSkill> sequencesSkills;
    private RealmList<RealmRecommendationQuizTheme> sequencesThemes;
    private RealmList<RealmBadge> badges;


    /**
     * Two more to-one links; each reads as null when nothing is linked.
     */
    private RealmStep step;
    private RealmToolboxCategory toolboxCategory;

    /**
     * Realm needs a public no-argument constructor to build instances and its proxies, so this
     * must stay even though it sets nothing and leaves every field at its Java default.
     */
    public RealmSequence() {

    }

    // <editor-fold desc="Getter">

    public RealmList<RealmTip> getTips() {
        // On a managed object this returns the live list itself, not a snapshot; adding or
        // removing through it changes the stored links and must happen inside a write transaction.
        return tips;
    }

    public long getTimestamp() {
        // Returns the raw long exactly as last set; this class gives it no unit.
        return timestamp;
    }

    public RealmList<RealmRecommendationQuizResult> getGlobalEvaluation() {
        return globalEvaluation;
    }

    public RealmList<RealmSkillAssessmentResult> getSkillResults() {
        return skillResults;
    }

    public RealmList<RealmUnlockCondition> getTriggeredUnlockConditions() {
        return triggeredUnlockConditions;
    }

    public RealmList<RealmUnlockCondition> getUnlockConditions() {
        return unlockConditions;
    }

    public RealmList<RealmSequenceSkill> getSequencesSkills() {
        return sequencesSkills;
    }

    public RealmList<RealmRecommendationQuizTheme> getSequencesThemes() {
        return sequencesThemes;
    }

    /**
     * Returns null when no step is linked, so callers must check before dereferencing.
     */
    public RealmStep getStep() {
        return step;
    }

    public RealmToolboxCategory getToolboxCategory() {
        return toolboxCategory;
    }

    public boolean isHelpDisplayed() {
        return helpDisplayed;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getRootPath() {
        return rootPath;
    }

    public int getPosition() {
        return position;
    }

    public double getOverallTimeSpent() {
        return overallTimeSpent;
    }

    public String getSequenceIntroduction() {
        return sequenceIntroduction;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public String getTutorialFile() {
        return tutorialFile;
    }

    public boolean isLastSequence() {
        return lastSequence;
    }

    public String getIndexFilename() {
        return indexFilename;
    }

    /**
     * May return null, since uid is never required and no constructor assigns it.
     */
    public String getUid() {
        return uid;
    }

    public String getAndroidParameters() {
        return androidParameters;
    }

    public String getIosParameters() {
        return iosParameters;
    }

    public String getIosDownloadURL() {
        return iosDownloadURL;
    }

    public String getAndroidDownloadURL() {
        return androidDownloadURL;
    }

    /**
     * Returned as stored; no clamping against the thresholds or maxPoints happens here.
     */
    public double getUserScore() {
        return userScore;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getColor() {
        return color;
    }

    public String getItemsImages() {
        return itemsImages;
    }

    public boolean isFirstSequence() {
        return firstSequence;
    }

    /**
     * Returns null when the date was never set or was set to null.
     */
    public Date getLastAccessDate() {
        return lastAccessDate;
    }

    public long getLastSessionTime() {
        return lastSessionTime;
    }

    public String getSequenceCompletion() {
        return sequenceCompletion;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public boolean isCorrectionEnabled() {
        return correctionEnabled;
    }

    public String getColorTheme() {
        return colorTheme;
    }

    public String getIosApplicationScheme() {
        return iosApplicationScheme;
    }

    public int getSessionsCount() {
        return sessionsCount;
    }

    public String getSequenceCompletionTitle() {
        return sequenceCompletionTitle;
    }

    public String getSequenceIntroductionTitle() {
        return sequenceIntroductionTitle;
    }

    /**
     * Returns null when no coaching object is linked.
     */
    public RealmCoaching getCoaching() {
        return coaching;
    }

    public boolean isTutorialPassed() {
        return tutorialPassed;
    }

    public String getTargetImage() {
        return targetImage;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getQuizMode() {
        return quizMode;
    }

    public RealmList<RealmNotion> getNotions() {
        return notions;
    }

    public String getFallingImage() {
        return fallingImage;
    }

    public int getViewedCardsCount() {
        return viewedCardsCount;
    }

    public boolean isShowsDetailedResult() {
        return showsDetailedResult;
    }

    public int getSuccessThreshold() {
        return successThreshold;
    }

    public String getProfilingResult() {
        return profilingResult;
    }

    public String getMissingApplicationMessage() {
        return missingApplicationMessage;
    }

    public String getAndroidApplicationPackageName() {
        return androidApplicationPackageName;
    }

    public String getAndroidRequestedApplicationName() {
        return androidRequestedApplicationName;
    }

    public String getAndroidApplicationScheme() {
        return androidApplicationScheme;
    }

    public String getOpponentCursorImage() {
        return opponentCursorImage;
    }

    public boolean isShowNavigationBar() {
        return showNavigationBar;
    }

    public String getSequenceConclusionSuccess() {
        return sequenceConclusionSuccess;
    }

    public String getSequenceConclusionPerfect() {
        return sequenceConclusionPerfect;
    }

    public String getSequenceConclusionFailure() {
        return sequenceConclusionFailure;
    }

    public boolean isMultipleLaunchesEnabled() {
        return multipleLaunchesEnabled;
    }

    public String getScoreUnchangedCaption() {
        return scoreUnchangedCaption;
    }

    public String getScoreIncreasedCaption() {
        return scoreIncreasedCaption;
    }

    public String getScoreDecreasedCaption() {
        return scoreDecreasedCaption;
    }

    public int getQuitThreshold() {
        return quitThreshold;
    }

    public String getPreviousResult() {
        return previousResult;
    }

    public String getProfilingImage() {
        return profilingImage;
    }

    public int getQuestionsCount() {
        return questionsCount;
    }

    public int getCategoriesCount() {
        return categoriesCount;
    }

    public String getBackgroundMiddleImage() {
        return backgroundMiddleImage;
    }

    public String getBackgroundTopImage() {
        return backgroundTopImage;
    }

    public String getBackgroundBottomImage() {
        return backgroundBottomImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getEnd() {
        return end;
    }

    public String getIosRequestedApplicationName() {
        return iosRequestedApplicationName;
    }

    public boolean isAnonymousEnabled() {
        return anonymousEnabled;
    }

    public boolean isUpdatesTrainingPath() {
        return updatesTrainingPath;
    }

    public int getGeneratedStepsPeriod() {
        return generatedStepsPeriod;
    }

    public int getDuration() {
        return duration;
    }

    public String getCursorImage() {
        return cursorImage;
    }

    public String getDrawMethod() {
        return drawMethod;
    }

    public boolean isGlobalEvaluationEnabled() {
        return globalEvaluationEnabled;
    }

    public boolean isIgnoresEmptyProfiles() {
        return ignoresEmptyProfiles;
    }

    public RealmList<RealmSequenceWordsPoolCategory> getWordsPoolCategories() {
        return wordsPoolCategories;
    }

    public RealmList<RealmTrainingGameResult> getResults() {
        return results;
    }

    /**
     * The list and getCardsCount are read separately; their values can differ because neither
     * updates the other.
     */
    public RealmList<RealmCard> getCards() {
        return cards;
    }

    /**
     * Reports the stored counter, not the current size of the cards list.
     */
    public int getCardsCount() {
        return cardsCount;
    }

    public int getCheckedCards() {
        return checkedCards;
    }

    public String getPicto() {
        return picto;
    }

    public RealmList<RealmSequenceSushiGameCategory> getSushiGameCategories() {
        return sushiGameCategories;
    }

    public RealmList<RealmSequenceWordsPickerLevel> getLevels() {
        return levels;
    }

    public int getTotalCorrectWordsCount() {
        return totalCorrectWordsCount;
    }

    public int getTotalWrongWordsCount() {
        return totalWrongWordsCount;
    }

    public int getTotalWordsCount() {
        return totalWordsCount;
    }

    /**
     * If the linked card is deleted from the Realm, Realm clears the link, so this returns null
     * even though it was set.
     */
    public RealmCard getLastDisplayedCard() {
        return lastDisplayedCard;
    }

    /**
     * Returns a long; assigning the result to an int can silently truncate values above the int
     * range.
     */
    public long getTotalPoints() {
        return totalPoints;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    public int getStartPoints() {
        return startPoints;
    }

    public RealmList<RealmProfile> getProfiles() {
        return profiles;
    }

    public RealmList<RealmSequenceProfile> getSequenceProfiles() {
        return sequenceProfiles;
    }

    public String getNoRecommandationText() {
        return noRecommandationText;
    }

    public RealmList<RealmSequenceNotion> getSequenceNotions() {
        return sequenceNotions;
    }

    public int getLayout() {
        return layout;
    }

    public RealmList<RealmSequenceQuizQuestion> getQuestions() {
        return questions;
    }

    public RealmList<RealmSequenceGapFillSentence> getSentences() {
        return sentences;
    }

    public RealmList<RealmBadge> getBadges() {
        return badges;
    }

    // </editor-fold>

    // <editor-fold desc="Setter">


    public void setSequenceCompletion(String sequenceCompletion) {
        // Assigns the string as given; null is accepted and stored.
        this.sequenceCompletion = sequenceCompletion;
    }

    /**
     * Stores the long as given with no unit conversion; it does not touch lastAccessDate or
     * timestamp.
     */
    public void setLastSessionTime(long lastSessionTime) {
        this.lastSessionTime = lastSessionTime;
    }

    public void setTutorialPassed(boolean tutorialPassed) {
        this.tutorialPassed = tutorialPassed;
    }

    public void setSequenceConclusionFailure(String sequenceConclusionFailure) {
        this.sequenceConclusionFailure = sequenceConclusionFailure;
    }

    public void setSequenceConclusionSuccess(String sequenceConclusionSuccess) {
        this.sequenceConclusionSuccess = sequenceConclusionSuccess;
    }

    public void setSequenceIntroduction(String sequenceIntroduction) {
        this.sequenceIntroduction = sequenceIntroduction;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstSequence(boolean firstSequence) {
        this.firstSequence = firstSequence;
    }

    public void setLastSequence(boolean lastSequence) {
        this.lastSequence = lastSequence;
    }

    public void setIndexFilename(String indexFilename) {
        this.indexFilename = indexFilename;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Accepts null, which clears the stored date.
     */
    public void setLastAccessDate(Date lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    /**
     * Sets only the completed flag; succeeded and status keep their values and must be set
     * separately when they should change together.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Changes only this flag; the unlock condition lists are not consulted or updated.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHelpDisplayed(boolean helpDisplayed) {
        this.helpDisplayed = helpDisplayed;
    }

    /**
     * Passing null removes the link but does not delete the step object from the Realm.
     */
    public void setStep(RealmStep step) {
        this.step = step;
    }

    /**
     * Nothing stops two sequences from being given the same uid, because the field is not a
     * primary key.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        this.sequenceCompletionTitle = sequenceCompletionTitle;
    }

    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        this.sequenceIntroductionTitle = sequenceIntroductionTitle;
    }

    /**
     * Stores any double, with no check against successThreshold, quitThreshold or maxPoints.
     */
    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setColorTheme(String colorTheme) {
        this.colorTheme = colorTheme;
    }

    public void setCoaching(RealmCoaching coaching) {
        this.coaching = coaching;
    }

    public void setIosApplicationScheme(String iosApplicationScheme) {
        this.iosApplicationScheme = iosApplicationScheme;
    }

    /**
     * Replaces the stored count; callers that want to add one must read it first, for example read
     * 3 and pass 4.
     */
    public void setSessionsCount(int sessionsCount) {
        this.sessionsCount = sessionsCount;
    }

    public void setTargetImage(String targetImage) {
        this.targetImage = targetImage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * On a managed object, assigning a list replaces the stored links with the given elements; on
     * an unmanaged object it only swaps the field reference.
     */
    public void setNotions(RealmList<RealmNotion> notions) {
        this.notions = notions;
    }

    public void setFallingImage(String fallingImage) {
        this.fallingImage = fallingImage;
    }

    public void setViewedCardsCount(int viewedCardsCount) {
        this.viewedCardsCount = viewedCardsCount;
    }

    public void setShowsDetailedResult(boolean showsDetailedResult) {
        this.showsDetailedResult = showsDetailedResult;
    }

    /**
     * Stored as given; no relation to quitThreshold or userScore is enforced.
     */
    public void setSuccessThreshold(int successThreshold) {
        this.successThreshold = successThreshold;
    }

    public void setProfilingResult(String profilingResult) {
        this.profilingResult = profilingResult;
    }

    public void setMissingApplicationMessage(String missingApplicationMessage) {
        this.missingApplicationMessage = missingApplicationMessage;
    }

    public void setAndroidApplicationPackageName(String androidApplicationPackageName) {
        this.androidApplicationPackageName = androidApplicationPackageName;
    }

    public void setAndroidRequestedApplicationName(String androidRequestedApplicationName) {
        this.androidRequestedApplicationName = androidRequestedApplicationName;
    }

    public void setOpponentCursorImage(String opponentCursorImage) {
        this.opponentCursorImage = opponentCursorImage;
    }

    public void setShowNavigationBar(boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }

    public void setSequenceConclusionPerfect(String sequenceConclusionPerfect) {
        this.sequenceConclusionPerfect = sequenceConclusionPerfect;
    }

    public void setMultipleLaunchesEnabled(boolean multipleLaunchesEnabled) {
        this.multipleLaunchesEnabled = multipleLaunchesEnabled;
    }

    public void setScoreUnchangedCaption(String scoreUnchangedCaption) {
        this.scoreUnchangedCaption = scoreUnchangedCaption;
    }

    public void setScoreIncreasedCaption(String scoreIncreasedCaption) {
        this.scoreIncreasedCaption = scoreIncreasedCaption;
    }

    public void setScoreDecreasedCaption(String scoreDecreasedCaption) {
        this.scoreDecreasedCaption = scoreDecreasedCaption;
    }

    /**
     * Stored independently of successThreshold.
     */
    public void setQuitThreshold(int quitThreshold) {
        this.quitThreshold = quitThreshold;
    }

    public void setPreviousResult(String previousResult) {
        this.previousResult = previousResult;
    }

    public void setProfilingImage(String profilingImage) {
        this.profilingImage = profilingImage;
    }

    public void setQuestionsCount(int questionsCount) {
        this.questionsCount = questionsCount;
    }

    public void setCategoriesCount(int categoriesCount) {
        this.categoriesCount = categoriesCount;
    }

    public void setCursorImage(String cursorImage) {
        this.cursorImage = cursorImage;
    }

    public void setQuizMode(String quizMode) {
        this.quizMode = quizMode;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public void setIosRequestedApplicationName(String iosRequestedApplicationName) {
        this.iosRequestedApplicationName = iosRequestedApplicationName;
    }

    public void setAndroidApplicationScheme(String androidApplicationScheme) {
        this.androidApplicationScheme = androidApplicationScheme;
    }

    public void setAndroidDownloadURL(String androidDownloadURL) {
        this.androidDownloadURL = androidDownloadURL;
    }

    public void setAndroidParameters(String androidParameters) {
        this.androidParameters = androidParameters;
    }

    public void setIosParameters(String iosParameters) {
        this.iosParameters = iosParameters;
    }

    public void setIosDownloadURL(String iosDownloadURL) {
        this.iosDownloadURL = iosDownloadURL;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setOverallTimeSpent(double overallTimeSpent) {
        this.overallTimeSpent = overallTimeSpent;
    }

    /**
     * Independent of setLastAccessDate; callers that keep both must set each one.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAnonymousEnabled(boolean anonymousEnabled) {
        this.anonymousEnabled = anonymousEnabled;
    }

    public void setUpdatesTrainingPath(boolean updatesTrainingPath) {
        this.updatesTrainingPath = updatesTrainingPath;
    }

    public void setGeneratedStepsPeriod(int generatedStepsPeriod) {
        this.generatedStepsPeriod = generatedStepsPeriod;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDrawMethod(String drawMethod) {
        this.drawMethod = drawMethod;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setGlobalEvaluationEnabled(boolean globalEvaluationEnabled) {
        this.globalEvaluationEnabled = globalEvaluationEnabled;
    }

    public void setIgnoresEmptyProfiles(boolean ignoresEmptyProfiles) {
        this.ignoresEmptyProfiles = ignoresEmptyProfiles;
    }

    public void setWordsPoolCategories(RealmList<RealmSequenceWordsPoolCategory> wordsPoolCategories) {
        this.wordsPoolCategories = wordsPoolCategories;
    }

    public void setSentences(RealmList<RealmSequenceGapFillSentence> sentences) {
        this.sentences = sentences;
    }

    public void setResults(RealmList<RealmTrainingGameResult> results) {
        this.results = results;
    }

    /**
     * Changes only the counter; the cards list is untouched.
     */
    public void setCardsCount(int cardsCount) {
        this.cardsCount = cardsCount;
    }

    public void setPicto(String picto) {
        this.picto = picto;
    }

    /**
     * Stores the value as given, even if it is larger than cardsCount or than the size of cards.
     */
    public void setCheckedCards(int checkedCards) {
        this.checkedCards = checkedCards;
    }

    public void setSushiGameCategories(RealmList<RealmSequenceSushiGameCategory> sushiGameCategories) {
        this.sushiGameCategories = sushiGameCategories;
    }

    public void setLevels(RealmList<RealmSequenceWordsPickerLevel> levels) {
        this.levels = levels;
    }

    public void setCorrectionEnabled(boolean correctionEnabled) {
        this.correctionEnabled = correctionEnabled;
    }

    /**
     * Does not adjust totalWordsCount; the three word counts are updated one by one.
     */
    public void setTotalCorrectWordsCount(int totalCorrectWordsCount) {
        this.totalCorrectWordsCount = totalCorrectWordsCount;
    }

    public void setTotalWrongWordsCount(int totalWrongWordsCount) {
        this.totalWrongWordsCount = totalWrongWordsCount;
    }

    /**
     * Stored as given, without comparing it to the correct and wrong counts.
     */
    public void setTotalWordsCount(int totalWordsCount) {
        this.totalWordsCount = totalWordsCount;
    }

    /**
     * Links any card, including one not in cards; passing null clears the link without deleting
     * the card.
     */
    public void setLastDisplayedCard(RealmCard lastDisplayedCard) {
        this.lastDisplayedCard = lastDisplayedCard;
    }

    /**
     * Takes a long, so a total above the int range is kept intact.
     */
    public void setTotalPoints(long totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * An int bound; nothing compares it with startPoints or totalPoints.
     */
    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    /**
     * Stored as given; it is not copied into totalPoints.
     */
    public void setStartPoints(int startPoints) {
        this.startPoints = startPoints;
    }

    public void setProfiles(RealmList<RealmProfile> profiles) {
        this.profiles = profiles;
    }

    public void setSequenceProfiles(RealmList<RealmSequenceProfile> sequenceProfiles) {
        this.sequenceProfiles = sequenceProfiles;
    }

    public void setItemsImages(String itemsImages) {
        this.itemsImages = itemsImages;
    }

    public void setNoRecommandationText(String noRecommandationText) {
        this.noRecommandationText = noRecommandationText;
    }

    public void setSequenceNotions(RealmList<RealmSequenceNotion> sequenceNotions) {
        this.sequenceNotions = sequenceNotions;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setTutorialFile(String tutorialFile) {
        this.tutorialFile = tutorialFile;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundMiddleImage(String backgroundMiddleImage) {
        this.backgroundMiddleImage = backgroundMiddleImage;
    }

    public void setBackgroundTopImage(String backgroundTopImage) {
        this.backgroundTopImage = backgroundTopImage;
    }

    public void setBackgroundBottomImage(String backgroundBottomImage) {
        this.backgroundBottomImage = backgroundBottomImage;
    }

    /**
     * Other sequences keep their positions, so duplicates or gaps are possible.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestions(RealmList<RealmSequenceQuizQuestion> questions) {
        this.questions = questions;
    }

    public void setTips(RealmList<RealmTip> tips) {
        this.tips = tips;
    }

    /**
     * Replaces only the triggered list; unlockConditions is left as it was.
     */
    public void setTriggeredUnlockConditions(RealmList<RealmUnlockCondition> triggeredUnlockConditions) {
        this.triggeredUnlockConditions = triggeredUnlockConditions;
    }

    public void setGlobalEvaluation(RealmList<RealmRecommendationQuizResult> globalEvaluation) {
        this.globalEvaluation = globalEvaluation;
    }

    public void setSkillResults(RealmList<RealmSkillAssessmentResult> skillResults) {
        this.skillResults = skillResults;
    }

    /**
     * Replaces only this list; triggeredUnlockConditions is left as it was.
     */
    public void setUnlockConditions(RealmList<RealmUnlockCondition> unlockConditions) {
        this.unlockConditions = unlockConditions;
    }

    public void setBadges(RealmList<RealmBadge> badges) {
        this.badges = badges;
    }

    public void setSequencesSkills(RealmList<RealmSequenceSkill> sequencesSkills) {
        this.sequencesSkills = sequencesSkills;
    }

    public void setSequencesThemes(RealmList<RealmRecommendationQuizTheme> sequencesThemes) {
        this.sequencesThemes = sequencesThemes;
    }

    public void setToolboxCategory(RealmToolboxCategory toolboxCategory) {
        this.toolboxCategory = toolboxCategory;
    }

    /**
     * Replaces the list without touching cardsCount, checkedCards or lastDisplayedCard, which
     * callers must update themselves when they should match.
     */
    public void setCards(RealmList<RealmCard> cards) {
        this.cards = cards;
    }

    // </editor-fold>

}
