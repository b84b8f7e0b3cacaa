/*
 * Presents a RealmSequence row as the SequenceOpenURL entity. Every getter reads from the wrapped
 * realmObject and every setter writes to it, so the entity keeps no field values of its own apart
 * from unarchived caches of the archived parameter, color-theme and previous-result columns.
 * updateWithMap is the import path: it copies each non-null map entry through ValuesUtils or
 * ObjectArchiver into the matching setter. Related entities are built on demand by wrapping realm
 * rows with EntitiesFactory. Public relationship setters edit this side's lists and links, then
 * call the other entity's inverse hook so both sides agree. The protected ...InverseRelationship
 * hooks do the reverse: they update only this side and call nothing back.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This "abstract" class defines basic properties accessors.
 */
public abstract class AbstractSequenceOpenURL extends Sequence {

    /**
     * Instances are backed by RealmSequence rows, the type the constructor takes, even though
     * ENTITY_NAME names a distinct variant. The open-URL fields below are read and written as
     * columns on that same row through the realmObject accessors.
     */
    public static final Class REALM_CLASS = RealmSequence.class;

    public static final String ENTITY_NAME = "SequenceOpenURL";

    /**
     * Each field below has a pair of constants. The _KEY string is what updateWithMap looks up in
     * incoming maps, and the _ATTRIBUTE string currently holds the same text. Renaming one without
     * the other makes the pair diverge.
     */
    public static final String ANDROID_DOWNLOAD_URL_ATTRIBUTE = "androidDownloadURL";
    public static final String ANDROID_DOWNLOAD_URL_KEY = "androidDownloadURL";

    public static final String ANDROID_APPLICATION_SCHEME_ATTRIBUTE = "androidApplicationScheme";
    public static final String ANDROID_APPLICATION_SCHEME_KEY = "androidApplicationScheme";

    public static final String ANDROID_REQUESTED_APPLICATION_NAME_ATTRIBUTE = "androidRequestedApplicationName";
    public static final String ANDROID_REQUESTED_APPLICATION_NAME_KEY = "androidRequestedApplicationName";

    public static final String ANDROID_APPLICATION_PACKAGE_NAME_ATTRIBUTE = "androidApplicationPackageName";
    public static final String ANDROID_APPLICATION_PACKAGE_NAME_KEY = "androidApplicationPackageName";

    /**
     * The two parameter fields differ from the plain strings around them. On import they become an
     * ArchivableObject rather than a string, are stored on the row in archived form, and get an
     * unarchived copy cached in the fields declared below.
     */
    public static final String ANDROID_PARAMETERS_ATTRIBUTE = "androidParameters";
    public static final String ANDROID_PARAMETERS_KEY = "androidParameters";

    public static final String IOS_DOWNLOAD_URL_ATTRIBUTE = "iosDownloadURL";
    public static final String IOS_DOWNLOAD_URL_KEY = "iosDownloadURL";

    public static final String MISSING_APPLICATION_MESSAGE_ATTRIBUTE = "missingApplicationMessage";
    public static final String MISSING_APPLICATION_MESSAGE_KEY = "missingApplicationMessage";

    public static final String IOS_APPLICATION_SCHEME_ATTRIBUTE = "iosApplicationScheme";
    public static final String IOS_APPLICATION_SCHEME_KEY = "iosApplicationScheme";

    public static final String IOS_PARAMETERS_ATTRIBUTE = "iosParameters";
    public static final String IOS_PARAMETERS_KEY = "iosParameters";

    public static final String IOS_REQUESTED_APPLICATION_NAME_ATTRIBUTE = "iosRequestedApplicationName";
    public static final String IOS_REQUESTED_APPLICATION_NAME_KEY = "iosRequestedApplicationName";

    /**
     * Unarchived copies of the stored Android and iOS parameters. The getters fill them lazily and
     * the setters replace them. They are the only fields this class declares, so code that writes
     * the row's parameter columns without going through these setters leaves them stale until the
     * entity is recreated.
     */
    protected ArchivableObject cachedAndroidParameters;
    protected ArchivableObject cachedIosParameters;

    /**
     * Wraps an existing row and keeps no copy of its values. The row must stay managed and valid
     * for as long as this entity is used, which isRealmObjectValid reports.
     */
    protected AbstractSequenceOpenURL(RealmSequence realmObject) {
        super(realmObject);
    }

    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Each key is applied only when its value is non-null. A partial map therefore updates
        // just the fields it names, and a missing or null entry never clears a stored value. For
        // example, a map holding only iosDownloadURL changes that one column and leaves every
        // Android field as it was.
        Object androidDownloadURL = map.get(ANDROID_DOWNLOAD_URL_KEY);
        if (androidDownloadURL != null) {
            this.setAndroidDownloadURL(ValuesUtils.stringFromObject(androidDownloadURL));
        }
        Object androidApplicationScheme = map.get(ANDROID_APPLICATION_SCHEME_KEY);
        if (androidApplicationScheme != null) {
            this.setAndroidApplicationScheme(ValuesUtils.stringFromObject(androidApplicationScheme));
        }
        Object androidRequestedApplicationName = map.get(ANDROID_REQUESTED_APPLICATION_NAME_KEY);
        if (androidRequestedApplicationName != null) {
            this.setAndroidRequestedApplicationName(ValuesUtils.stringFromObject(androidRequestedApplicationName));
        }
        Object androidApplicationPackageName = map.get(ANDROID_APPLICATION_PACKAGE_NAME_KEY);
        if (androidApplicationPackageName != null) {
            this.setAndroidApplicationPackageName(ValuesUtils.stringFromObject(androidApplicationPackageName));
        }
        // Parameters are not converted to text. They are made archivable, and setAndroidParameters
        // both caches that object and writes its archived form to the row.
        Object androidParameters = map.get(ANDROID_PARAMETERS_KEY);
        if (androidParameters != null) {
            this.setAndroidParameters(ObjectArchiver.makeObjectArchivable(androidParameters));
        }
        Object iosDownloadURL = map.get(IOS_DOWNLOAD_URL_KEY);
        if (iosDownloadURL != null) {
            this.setIosDownloadURL(ValuesUtils.stringFromObject(iosDownloadURL));
        }
        Object missingApplicationMessage = map.get(MISSING_APPLICATION_MESSAGE_KEY);
        if (missingApplicationMessage != null) {
            this.setMissingApplicationMessage(ValuesUtils.stringFromObject(missingApplicationMessage));
        }
        Object iosApplicationScheme = map.get(IOS_APPLICATION_SCHEME_KEY);
        if (iosApplicationScheme != null) {
            this.setIosApplicationScheme(ValuesUtils.stringFromObject(iosApplicationScheme));
        }
        Object iosParameters = map.get(IOS_PARAMETERS_KEY);
        if (iosParameters != null) {
            this.setIosParameters(ObjectArchiver.makeObjectArchivable(iosParameters));
        }
        Object iosRequestedApplicationName = map.get(IOS_REQUESTED_APPLICATION_NAME_KEY);
        if (iosRequestedApplicationName != null) {
            this.setIosRequestedApplicationName(ValuesUtils.stringFromObject(iosRequestedApplicationName));
        }
        // From here on the keys are the base sequence fields, looked up by literal names rather
        // than by constants.
        Object typeName = map.get("typeName");
        if (typeName != null) {
            this.setTypeName(ValuesUtils.stringFromObject(typeName));
        }
        Object title = map.get("title");
        if (title != null) {
            this.setTitle(ValuesUtils.stringFromObject(title));
        }
        Object sequenceIntroductionTitle = map.get("sequenceIntroductionTitle");
        if (sequenceIntroductionTitle != null) {
            this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitle));
        }
        // The incoming key is "id", but its value is stored through setUid.
        Object uid = map.get("id");
        if (uid != null) {
            this.setUid(ValuesUtils.stringFromObject(uid));
        }
        Object colorTheme = map.get("colorTheme");
        if (colorTheme != null) {
            // Like the parameter fields, the color theme goes through ObjectArchiver and
            // setColorTheme, so it ends up both cached and archived.
            this.setColorTheme(ObjectArchiver.makeObjectArchivable(colorTheme));
        }
        Object picto = map.get("picto");
        if (picto != null) {
            this.setPicto(ValuesUtils.stringFromObject(picto));
        }
        // This is the value isUpToDate later compares with, so importing a map with a later
        // timestamp moves the point at which the entity counts as current.
        Object timestamp = map.get("timestamp");
        if (timestamp != null) {
            this.setTimestamp(ValuesUtils.longFromObject(timestamp));
        }
        // Several incoming keys map to properties with other names. sequenceConclusionTitle feeds
        // the completion title, introduction feeds the sequence introduction, order feeds
        // position, and description feeds the completion text. A renamed setter must keep reading
        // the same map key.
        Object sequenceConclusionTitle = map.get("sequenceConclusionTitle");
        if (sequenceConclusionTitle != null) {
            this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceConclusionTitle));
        }
        Object isLive = map.get("isLive");
        if (isLive != null) {
            // isLive is converted with booleanFromObject and stored as the liveEnabled flag.
            this.setLiveEnabled(ValuesUtils.booleanFromObject(isLive));
        }
        Object introduction = map.get("introduction");
        if (introduction != null) {
            this.setSequenceIntroduction(ValuesUtils.stringFromObject(introduction));
        }
        Object order = map.get("order");
        if (order != null) {
            // order is converted with integerFromObject and stored as the position.
            this.setPosition(ValuesUtils.integerFromObject(order));
        }
        Object description = map.get("description");
        if (description != null) {
            this.setSequenceCompletion(ValuesUtils.stringFromObject(description));
        }
    }

    @Override
    public void delete() {
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid() {
        // Delegates to Realm's isValid, which turns false once the object has been deleted or its
        // Realm closed. After that, the row accessors used throughout this class cannot be relied
        // on.
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long timestamp) {
        // Up to date means the stored timestamp is at least the given one. Stored 1500 checked
        // against 1500 gives true, and against 1501 gives false, so an equal timestamp counts as
        // current.
        return this.getTimestamp() >= timestamp;
    }

    // MARK: accessors

    public String getAndroidDownloadURL() {
        return realmObject.getAndroidDownloadURL();
    }

    public String getAndroidApplicationScheme() {
        return realmObject.getAndroidApplicationScheme();
    }

    public String getAndroidRequestedApplicationName() {
        return realmObject.getAndroidRequestedApplicationName();
    }

    public String getAndroidApplicationPackageName() {
        return realmObject.getAndroidApplicationPackageName();
    }

    public ArchivableObject getAndroidParameters() {
        // The stored text is unarchived only on the first call and reused afterwards. If
        // unarchiving yields null, the cache stays empty and the work is repeated on every call.
        if (cachedAndroidParameters == null) {
            cachedAndroidParameters = ObjectArchiver.unarchiveObject(realmObject.getAndroidParameters());
        }
        return cachedAndroidParameters;
    }

    public String getIosDownloadURL() {
        return realmObject.getIosDownloadURL();
    }

    public String getMissingApplicationMessage() {
        return realmObject.getMissingApplicationMessage();
    }

    public String getIosApplicationScheme() {
        return realmObject.getIosApplicationScheme();
    }

    public ArchivableObject getIosParameters() {
        // Same lazy cache as the Android parameters, kept in cachedIosParameters and reset by
        // setIosParameters.
        if (cachedIosParameters == null) {
            cachedIosParameters = ObjectArchiver.unarchiveObject(realmObject.getIosParameters());
        }
        return cachedIosParameters;
    }

    public String getIosRequestedApplicationName() {
        return realmObject.getIosRequestedApplicationName();
    }

    @Override
    public boolean isHelpDisplayed() {
        return realmObject.isHelpDisplayed();
    }

    @Override
    public ArchivableObject getPreviousResult() {
        // cachedPreviousResult is inherited rather than declared here, but it follows the same
        // lazy pattern and is kept in step by setPreviousResult.
        if (cachedPreviousResult == null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
    }

    @Override
    public int getCardsCount() {
        return realmObject.getCardsCount();
    }

    @Override
    public String getTypeName() {
        return realmObject.getTypeName();
    }

    @Override
    public long getLastSessionTime() {
        return realmObject.getLastSessionTime();
    }

    @Override
    public double getUserScore() {
        return realmObject.getUserScore();
    }

    @Override
    public String getTitle() {
        return realmObject.getTitle();
    }

    @Override
    public int getType() {
        return realmObject.getType();
    }

    @Override
    public String getSequenceIntroductionTitle() {
        return realmObject.getSequenceIntroductionTitle();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    @Override
    public boolean isLastSequence() {
        return realmObject.isLastSequence();
    }

    @Override
    public ArchivableObject getColorTheme() {
        // The color theme cache is also inherited and follows the same first-call unarchive, reset
        // by setColorTheme.
        if (cachedColorTheme == null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
    }

    @Override
    public boolean isLocked() {
        return realmObject.isLocked();
    }

    @Override
    public int getViewedCardsCount() {
        return realmObject.getViewedCardsCount();
    }

    @Override
    public int getSessionsCount() {
        return realmObject.getSessionsCount();
    }

    @Override
    public String getPicto() {
        return realmObject.getPicto();
    }

    @Override
    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    @Override
    public boolean isFirstSequence() {
        return realmObject.isFirstSequence();
    }

    @Override
    public boolean isVisible() {
        return realmObject.isVisible();
    }

    @Override
    public boolean isCompleted() {
        return realmObject.isCompleted();
    }

    @Override
    public String getSequenceCompletionTitle() {
        return realmObject.getSequenceCompletionTitle();
    }

    @Override
    public double getOverallTimeSpent() {
        return realmObject.getOverallTimeSpent();
    }

    @Override
    public int getLayout() {
        return realmObject.getLayout();
    }

    @Override
    public boolean isLiveEnabled() {
        return realmObject.isLiveEnabled();
    }

    @Override
    public Date getLastAccessDate() {
        return realmObject.getLastAccessDate();
    }

    @Override
    public String getSequenceIntroduction() {
        return realmObject.getSequenceIntroduction();
    }

    @Override
    public long getTotalPoints() {
        return realmObject.getTotalPoints();
    }

    @Override
    public int getPosition() {
        return realmObject.getPosition();
    }

    @Override
    public String getSequenceCompletion() {
        return realmObject.getSequenceCompletion();
    }

    @Override
    public int getStatus() {
        return realmObject.getStatus();
    }

    @Override
    public boolean isSucceeded() {
        return realmObject.isSucceeded();
    }

    @Override
    public ImmutableList<Badge> getBadges() {
        // Builds a fresh list on every call by wrapping each RealmBadge through EntitiesFactory. A
        // list returned earlier does not see later changes to the relationship, and an empty
        // relationship yields an empty list rather than null.
        List<Badge> list = new ArrayList<>();
        for (RealmBadge object : realmObject.getBadges()) {
            // The cast relies on EntitiesFactory returning a Badge for a RealmBadge. Any other
            // result throws ClassCastException here and aborts the whole list.
            list.add((Badge) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Card> getCards() {
        List<Card> list = new ArrayList<>();
        for (RealmCard object : realmObject.getCards()) {
            list.add((Card) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> list = new ArrayList<>();
        for (RealmNotion object : realmObject.getNotions()) {
            list.add((Notion) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> list = new ArrayList<>();
        for (RealmProfile object : realmObject.getProfiles()) {
            list.add((Profile) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public Coaching getCoaching() {
        // To-one links are checked first, so an unset coaching returns null instead of passing
        // null to the factory.
        if (realmObject.getCoaching() == null) {
            return null;
        }
        return (Coaching) EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
    }

    @Override
    public Step getStep() {
        // Same null guard for the step link. Without it the factory would be asked to wrap a
        // missing row.
        if (realmObject.getStep() == null) {
            return null;
        }
        return (Step) EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
    }

    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        // Triggered unlock conditions and the plain unlock conditions further down are two
        // separate lists on the row holding the same entity type. Their setters maintain different
        // back-links on the condition side.
        for (RealmUnlockCondition object : realmObject.getTriggeredUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> list = new ArrayList<>();
        for (RealmTip object : realmObject.getTips()) {
            list.add((Tip) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object : realmObject.getUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public Card getLastDisplayedCard() {
        // The last displayed card is read with the same null guard. It is a separate link from the
        // cards list returned by getCards.
        if (realmObject.getLastDisplayedCard() == null) {
            return null;
        }
        return (Card) EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
    }

    // MARK: mutators

    public void setAndroidDownloadURL(String androidDownloadURL) {
        realmObject.setAndroidDownloadURL(androidDownloadURL);
    }

    public void setAndroidApplicationScheme(String androidApplicationScheme) {
        realmObject.setAndroidApplicationScheme(androidApplicationScheme);
    }

    public void setAndroidRequestedApplicationName(String androidRequestedApplicationName) {
        realmObject.setAndroidRequestedApplicationName(androidRequestedApplicationName);
    }

    public void setAndroidApplicationPackageName(String androidApplicationPackageName) {
        realmObject.setAndroidApplicationPackageName(androidApplicationPackageName);
    }

    public void setAndroidParameters(ArchivableObject androidParameters) {
        // Keeps the cache and the stored column in step. Null writes an empty string and clears
        // the cache, so the next get re-reads the column. Any other value is cached exactly as
        // given and its archived form is written to the row.
        if (androidParameters == null) {
            realmObject.setAndroidParameters("");
            cachedAndroidParameters = null;
        } else {
            cachedAndroidParameters = androidParameters;
            realmObject.setAndroidParameters(ObjectArchiver.archiveObject(androidParameters));
        }
    }

    public void setIosDownloadURL(String iosDownloadURL) {
        realmObject.setIosDownloadURL(iosDownloadURL);
    }

    public void setMissingApplicationMessage(String missingApplicationMessage) {
        realmObject.setMissingApplicationMessage(missingApplicationMessage);
    }

    public void setIosApplicationScheme(String iosApplicationScheme) {
        realmObject.setIosApplicationScheme(iosApplicationScheme);
    }

    public void setIosParameters(ArchivableObject iosParameters) {
        // Mirrors setAndroidParameters for the iOS column and cachedIosParameters, with the same
        // null rule.
        if (iosParameters == null) {
            realmObject.setIosParameters("");
            cachedIosParameters = null;
        } else {
            cachedIosParameters = iosParameters;
            realmObject.setIosParameters(ObjectArchiver.archiveObject(iosParameters));
        }
    }

    public void setIosRequestedApplicationName(String iosRequestedApplicationName) {
        realmObject.setIosRequestedApplicationName(iosRequestedApplicationName);
    }

    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {
        realmObject.setHelpDisplayed(helpDisplayed);
    }

    @Override
    public void setPreviousResult(ArchivableObject previousResult) {
        // Same null and cache rule as the parameter setters, applied to the inherited
        // previous-result cache.
        if (previousResult == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        } else {
            cachedPreviousResult = previousResult;
            realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
        }
    }

    @Override
    public void setCardsCount(int cardsCount) {
        realmObject.setCardsCount(cardsCount);
    }

    @Override
    public void setTypeName(String typeName) {
        realmObject.setTypeName(typeName);
    }

    @Override
    public void setLastSessionTime(long lastSessionTime) {
        realmObject.setLastSessionTime(lastSessionTime);
    }

    @Override
    public void setUserScore(double userScore) {
        realmObject.setUserScore(userScore);
    }

    @Override
    public void setTitle(String title) {
        realmObject.setTitle(title);
    }

    @Override
    public void setType(int type) {
        realmObject.setType(type);
    }

    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    @Override
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    @Override
    public void setLastSequence(boolean lastSequence) {
        realmObject.setLastSequence(lastSequence);
    }

    @Override
    public void setColorTheme(ArchivableObject colorTheme) {
        // Same rule again for the color theme. Clearing the cache on null matters because
        // getColorTheme only re-reads the column when the cache is empty.
        if (colorTheme == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = colorTheme;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }

    @Override
    public void setLocked(boolean locked) {
        realmObject.setLocked(locked);
    }

    @Override
    public void setViewedCardsCount(int viewedCardsCount) {
        realmObject.setViewedCardsCount(viewedCardsCount);
    }

    @Override
    public void setSessionsCount(int sessionsCount) {
        realmObject.setSessionsCount(sessionsCount);
    }

    @Override
    public void setPicto(String picto) {
        realmObject.setPicto(picto);
    }

    @Override
    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    @Override
    public void setFirstSequence(boolean firstSequence) {
        realmObject.setFirstSequence(firstSequence);
    }

    @Override
    public void setVisible(boolean visible) {
        realmObject.setVisible(visible);
    }

    @Override
    public void setCompleted(boolean completed) {
        realmObject.setCompleted(completed);
    }

    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    @Override
    public void setOverallTimeSpent(double overallTimeSpent) {
        realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    @Override
    public void setLayout(int layout) {
        realmObject.setLayout(layout);
    }

    @Override
    public void setLiveEnabled(boolean liveEnabled) {
        realmObject.setLiveEnabled(liveEnabled);
    }

    @Override
    public void setLastAccessDate(Date lastAccessDate) {
        realmObject.setLastAccessDate(lastAccessDate);
    }

    @Override
    public void setSequenceIntroduction(String sequenceIntroduction) {
        realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    @Override
    public void setTotalPoints(long totalPoints) {
        realmObject.setTotalPoints(totalPoints);
    }

    @Override
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    @Override
    public void setSequenceCompletion(String sequenceCompletion) {
        realmObject.setSequenceCompletion(sequenceCompletion);
    }

    @Override
    public void setStatus(int status) {
        realmObject.setStatus(status);
    }

    @Override
    public void setSucceeded(boolean succeeded) {
        realmObject.setSucceeded(succeeded);
    }

    @Override
    public void setBadges(List<Badge> list) {
        // Replaces the badge list wholesale. Existing entries are cleared first, so a null list
        // leaves the relationship empty rather than unchanged. Unlike cards or notions, no inverse
        // hook is called on the badges.
        RealmList<RealmBadge> relationship = realmObject.getBadges();
        relationship.clear();
        if (list == null) {
            return;
        }
        // Declaring the loop variable as AbstractBadge compiles because each Badge is one. That
        // declaration is what gives access to each element's realmObject.
        for (AbstractBadge object : list) {
            relationship.add(object.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge object) {
        // Appends without checking for an existing entry, so adding the same badge twice leaves it
        // listed twice. A single removeBadgesObject call then removes only the first occurrence.
        realmObject.getBadges().add(object.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> objectList) {
        for (Badge object : objectList) {
            realmObject.getBadges().add(object.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge object) {
        realmObject.getBadges().remove(object.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> objectList) {
        for (Badge object : objectList) {
            realmObject.getBadges().remove(object.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int position, Badge object) {
        // Position follows the List contract: 0 up to the current size inclusive. Anything else
        // throws IndexOutOfBoundsException before any inverse work is done.
        realmObject.getBadges().add(position, object.realmObject);
    }

    @Override
    protected void setCardsInverseRelationship(AbstractCard object) {
        // Inverse hook called from the card side. It only appends the card here, skipping it if it
        // is already present, and calls nothing back, which keeps the two sides from recursing
        // into each other.
        if (!this.realmObject.getCards().contains(object.realmObject)) {
            this.realmObject.getCards().add(object.realmObject);
        }
    }

    @Override
    public void setCards(List<Card> list) {
        RealmList<RealmCard> relationship = realmObject.getCards();
        // Each current card's link to this sequence is cleared before the list is emptied. Doing
        // this after clear() would lose track of the old members and leave them pointing here.
        for (RealmCard object : relationship) {
            object.setSequence(null);
        }
        relationship.clear();
        // A null list stops after the clear, which is the same outcome as passing an empty list.
        if (list == null) {
            return;
        }
        for (AbstractCard object : list) {
            relationship.add(object.realmObject);
            // After the row is added, the card's own inverse hook receives this sequence so that
            // the card side can record the link.
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addCardsObject(Card object) {
        // Unlike setCardsInverseRelationship, this does not check contains first, so adding a card
        // that is already listed creates a second entry.
        realmObject.getCards().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> objectList) {
        for (Card object : objectList) {
            realmObject.getCards().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeCardsObject(Card object) {
        // The card's link is cleared only when remove reports that the card was actually in this
        // list. Removing a card that belongs to another sequence therefore leaves its link alone.
        if (realmObject.getCards().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> objectList) {
        for (Card object : objectList) {
            if (realmObject.getCards().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardsObject(int position, Card object) {
        realmObject.getCards().add(position, object.realmObject);
        // The inverse hook is called only after the insert succeeds. An out-of-range position
        // throws first, and the card side is left untouched.
        object.setSequenceInverseRelationship(this);
    }

    @Override
    protected void setNotionsInverseRelationship(AbstractNotion object) {
        // Called from the notion side when that side adds this sequence. The contains check
        // prevents a duplicate entry if the sequence side has already listed the notion.
        if (!this.realmObject.getNotions().contains(object.realmObject)) {
            this.realmObject.getNotions().add(object.realmObject);
        }
    }

    @Override
    public void setNotions(List<Notion> list) {
        RealmList<RealmNotion> relationship = realmObject.getNotions();
        // Notions are many-to-many. Each current notion drops this sequence from its own sequences
        // list, working on the realm rows directly, before this side is cleared.
        for (RealmNotion object : relationship) {
            object.getSequences().remove(realmObject);
        }
        relationship.clear();
        if (list == null) {
            return;
        }
        for (AbstractNotion object : list) {
            relationship.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion object) {
        realmObject.getNotions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> objectList) {
        for (Notion object : objectList) {
            realmObject.getNotions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeNotionsObject(Notion object) {
        // Removal edits the notion's row directly instead of calling an inverse hook, and only
        // when this side actually contained the notion.
        if (realmObject.getNotions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> objectList) {
        for (Notion object : objectList) {
            if (realmObject.getNotions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int position, Notion object) {
        realmObject.getNotions().add(position, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setProfilesInverseRelationship(AbstractProfile object) {
        // Profiles follow the same many-to-many pattern as notions: this hook only appends, and
        // only when the profile is not already listed.
        if (!this.realmObject.getProfiles().contains(object.realmObject)) {
            this.realmObject.getProfiles().add(object.realmObject);
        }
    }

    @Override
    public void setProfiles(List<Profile> list) {
        RealmList<RealmProfile> relationship = realmObject.getProfiles();
        for (RealmProfile object : relationship) {
            // Each current profile drops this sequence from its sequences list before the list
            // here is cleared, so no profile keeps a stale entry.
            object.getSequences().remove(realmObject);
        }
        relationship.clear();
        if (list == null) {
            return;
        }
        for (AbstractProfile object : list) {
            relationship.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile object) {
        realmObject.getProfiles().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> objectList) {
        for (Profile object : objectList) {
            realmObject.getProfiles().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeProfilesObject(Profile object) {
        // As with notions, the profile's back-list is edited only when the profile was really
        // removed from this side.
        if (realmObject.getProfiles().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> objectList) {
        for (Profile object : objectList) {
            if (realmObject.getProfiles().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int position, Profile object) {
        realmObject.getProfiles().add(position, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching object) {
        // Hook used from the coaching side. It detaches this sequence from the previous coaching's
        // sequences list, then stores the new link. It does not touch the new coaching's list,
        // because the caller on that side handles it.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }

        if (object == null) {
            this.realmObject.setCoaching(null);
        } else {
              this.realmObject.setCoaching(object.realmObject);
        }
    }

    @Override
    public void setCoaching(Coaching object) {
        // The public setter performs the same detach of the old coaching. After storing the new
        // link, it calls the coaching's inverse hook so that side can record this sequence.
        // Passing null only detaches.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }

        if (object == null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    protected void setStepInverseRelationship(AbstractStep object) {
        // One-to-one with Step. The previous step's back-link is cleared before the new step is
        // stored, so two steps never both point here through this setter.
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }

        if (object != null) {
            this.realmObject.setStep(object.realmObject);
        } else {
          this.realmObject.setStep(null);
        }
    }

    @Override
    public void setStep(Step object) {
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }

        if (object == null) {
            this.realmObject.setStep(null);
        } else {
            this.realmObject.setStep(object.realmObject);
            // Only the public setter notifies the new step. The protected hook above leaves the
            // step side to its caller.
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        // Called from the condition side. The contains check keeps the triggered list free of
        // duplicates when both sides add the link.
        if (!this.realmObject.getTriggeredUnlockConditions().contains(object.realmObject)) {
            this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        }
    }

    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> relationship = realmObject.getTriggeredUnlockConditions();
        // Triggered conditions point back through their sequences list, so each one is removed
        // from that list before this side is cleared.
        for (RealmUnlockCondition object : relationship) {
            object.getSequences().remove(realmObject);
        }
        relationship.clear();
        if (list == null) {
            return;
        }
        for (AbstractUnlockCondition object : list) {
            relationship.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> objectList) {
        for (UnlockCondition object : objectList) {
            realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        // The condition's sequences list is edited only when the condition was actually in the
        // triggered list.
        if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> objectList) {
        for (UnlockCondition object : objectList) {
            if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int position, UnlockCondition object) {
        realmObject.getTriggeredUnlockConditions().add(position, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setTipsInverseRelationship(AbstractTip object) {
        // Same guarded append for tips as for cards, with no call back to the tip.
        if (!this.realmObject.getTips().contains(object.realmObject)) {
            this.realmObject.getTips().add(object.realmObject);
        }
    }

    @Override
    public void setTips(List<Tip> list) {
        RealmList<RealmTip> relationship = realmObject.getTips();
        // Tips are one-to-many like cards, so each current tip's sequence link is set to null
        // before the list is cleared.
        for (RealmTip object : relationship) {
            object.setSequence(null);
        }
        relationship.clear();
        if (list == null) {
            return;
        }
        for (AbstractTip object : list) {
            relationship.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip object) {
        realmObject.getTips().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> objectList) {
        for (Tip object : objectList) {
            realmObject.getTips().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeTipsObject(Tip object) {
        // As with cards, the tip is unlinked only when it really was in this sequence's tips.
        if (realmObject.getTips().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> objectList) {
        for (Tip object : objectList) {
            if (realmObject.getTips().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int position, Tip object) {
        realmObject.getTips().add(position, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        // Guarded append for the plain unlock-conditions list, which the condition side reaches
        // through its unlocked-sequence link.
        if (!this.realmObject.getUnlockConditions().contains(object.realmObject)) {
            this.realmObject.getUnlockConditions().add(object.realmObject);
        }
    }

    @Override
    public void setUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> relationship = realmObject.getUnlockConditions();
        // These conditions link back through unlockedSequence, not sequences. This setter
        // therefore nulls that field on each current condition before clearing. Confusing it with
        // setTriggeredUnlockConditions would edit the wrong back-link.
        for (RealmUnlockCondition object : relationship) {
            object.setUnlockedSequence(null);
        }
        relationship.clear();
        if (list == null) {
            return;
        }
        for (AbstractUnlockCondition object : list) {
            relationship.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition object) {
        realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> objectList) {
        for (UnlockCondition object : objectList) {
            realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeUnlockConditionsObject(UnlockCondition object) {
        // The unlocked-sequence link is cleared only when the condition was actually removed from
        // this list.
        if (realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> objectList) {
        for (UnlockCondition object : objectList) {
            if (realmObject.getUnlockConditions().remove(object.realmObject)) {
                object.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int position, UnlockCondition object) {
        realmObject.getUnlockConditions().add(position, object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void setLastDisplayedCard(Card object) {
        // The last displayed card is a plain link with no inverse: no card is told about it, and
        // nothing checks that the card is in getCards().
        if (object == null) {
            this.realmObject.setLastDisplayedCard(null);
        } else {
            this.realmObject.setLastDisplayedCard(object.realmObject);
        }
    }

    @Override
    public int compareTo(Sequence o) {
        return 0;
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }


}
