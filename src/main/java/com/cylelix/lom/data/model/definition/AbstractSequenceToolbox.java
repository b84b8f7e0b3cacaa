/*
 * Wraps a Realm-stored RealmSequence as the toolbox kind of Sequence entity, adding a color
 * attribute and a link to a ToolboxCategory to the inherited sequence fields. Every getter and
 * setter reads or writes the wrapped realmObject directly, so apart from the unarchived caches for
 * the color theme and previous result the entity keeps no state of its own. Related Realm objects
 * come out through EntitiesFactory as entity wrappers and go in as their realmObject. Each
 * relationship has a public setter that also updates the other side, and a protected inverse
 * setter, called from that other side, that only touches this side, so a paired update ends after
 * one round trip.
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
import com.cylelix.lom.data.model.impl.ToolboxCategory;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class AbstractSequenceToolbox extends Sequence  {
	
	/**
	 * Name of this entity type; REALM_CLASS records that it is stored as a RealmSequence, the same
	 * class the constructor and every accessor below work on.
	 */
	public static final String ENTITY_NAME = "SequenceToolbox";
	public static final Class REALM_CLASS = RealmSequence.class;
	

		/** attributes **/
	public static final String COLOR_ATTRIBUTE = "color";
	/**
	 * Both constants hold "color". updateWithMap reads the literal key rather than either
	 * constant, so renaming a constant does not change how maps are parsed.
	 */
	public static final String COLOR_KEY = "color";
		/** relationships **/
	public static final String TOOLBOX_CATEGORY_RELATIONSHIP = "toolboxCategory";

	/**
	 * Static, so shared by every instance. The static block below ties the toolbox category
	 * relationship to its foreign key name "toolbox_category_id".
	 */
	private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

	static{
		mapRelationshipsKeyMapping.put(TOOLBOX_CATEGORY_RELATIONSHIP, "toolbox_category_id");
	}

	/**
	 * Plain HashMap lookup: it gives "toolbox_category_id" for TOOLBOX_CATEGORY_RELATIONSHIP and
	 * null for any name not put in the static block.
	 */
	public static String relationshipsKeyMapping(String relationshipName){
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName){
		return mapRelationshipsMapping.get(relationshipName);
	}

	/**
	 * Hands the Realm object to Sequence. The accessors in this class use the inherited
	 * realmObject with no null check.
	 */
	protected AbstractSequenceToolbox(RealmSequence realmObject) {
		super(realmObject);
	}

  /**
   * Adds no defaults of its own, so color keeps whatever the Realm object already holds.
   */
  @Override
  public void configureWithDefaultValues(){
      super.configureWithDefaultValues();
  }

  /**
   * Copies only keys that are present with a non-null value; an absent or null key leaves the
   * stored field unchanged, so a partial map updates just those fields. Several keys differ from
   * the setter they feed: "id" sets the uid, "isLive" sets the live flag, "order" sets the
   * position, "sequenceConclusionTitle" sets the completion title and "description" sets the
   * completion text. ValuesUtils converts each raw value.
   */
  @Override
	public void updateWithMap(Map<String,Object> dictionary){
		// Each condition assigns this variable afresh, so every branch sees only the value for its
		// own key.
		Object attributeValue = null;
		if((attributeValue = dictionary.get("color")) != null)
			setColor(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("typeName")) != null)
			setTypeName(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("title")) != null)
			setTitle(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("sequenceIntroductionTitle")) != null)
			setSequenceIntroductionTitle(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("id")) != null)
			setUid(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("colorTheme")) != null)
			setColorTheme(ObjectArchiver.makeObjectArchivable(attributeValue));
		if((attributeValue = dictionary.get("picto")) != null)
			setPicto(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("timestamp")) != null)
			setTimestamp(ValuesUtils.longFromObject(attributeValue));
		if((attributeValue = dictionary.get("sequenceConclusionTitle")) != null)
			setSequenceCompletionTitle(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("isLive")) != null)
			setLiveEnabled(ValuesUtils.booleanFromObject(attributeValue));
		if((attributeValue = dictionary.get("introduction")) != null)
			setSequenceIntroduction(ValuesUtils.stringFromObject(attributeValue));
		if((attributeValue = dictionary.get("order")) != null)
			setPosition(ValuesUtils.integerFromObject(attributeValue));
		if((attributeValue = dictionary.get("description")) != null)
			setSequenceCompletion(ValuesUtils.stringFromObject(attributeValue));
	}

	/**
	 * The category link is cleared first. That removes this sequence's Realm object from the old
	 * category's sequences list, so the list holds no entry for it by the time the superclass
	 * deletion runs.
	 */
	@Override
	public void delete() {
		setToolboxCategory(null);
    	super.delete();
	}

    /**
     * Realm reports false once the underlying object has been deleted or its Realm closed. Callers
     * can check this before using any accessor.
     */
    @Override
    public boolean isRealmObjectValid() {
    	return realmObject.isValid();
    }

	/**
	 * True when the stored timestamp is at least the given one. With 1500 stored, 1500 or 1400
	 * gives true and 1600 gives false, so an equal timestamp counts as current.
	 */
	@Override
	public boolean isUpToDate(long timestamp) {
		return	(getTimestamp() >= timestamp);
	}

		/** access methods **/

	public String getColor() {
		return realmObject.getColor();
	}

	/**
	 * The null guard means the factory is only asked to wrap an existing Realm object; a sequence
	 * with no category gives null. Each call asks EntitiesFactory for the wrapper again.
	 */
	public ToolboxCategory getToolboxCategory() {
		if(realmObject.getToolboxCategory() == null) return null;
		return (ToolboxCategory) EntitiesFactory.entityForRealmObject(realmObject.getToolboxCategory());
	}

	@Override public boolean isHelpDisplayed(){return realmObject.isHelpDisplayed();}


	/**
	 * Unarchives the stored string on the first read and keeps the result in cachedPreviousResult.
	 * Later reads skip ObjectArchiver until setPreviousResult replaces the cache.
	 */
	@Override public ArchivableObject getPreviousResult() {
		if(cachedPreviousResult == null){
			cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
		}
		return cachedPreviousResult;
	}
	/**
	 * These scalar getters read the Realm object on every call with no caching, so they reflect
	 * the stored value at that moment. Only colorTheme and previousResult go through a cache.
	 */
	@Override public int getCardsCount(){return realmObject.getCardsCount();}
	@Override public String getTypeName(){return realmObject.getTypeName();}
	@Override public long getLastSessionTime(){return realmObject.getLastSessionTime();}
	@Override public double getUserScore(){return realmObject.getUserScore();}
	@Override public String getTitle(){return realmObject.getTitle();}
	@Override public int getType(){return realmObject.getType();}
	@Override public String getSequenceIntroductionTitle(){return realmObject.getSequenceIntroductionTitle();}
	@Override public String getUid(){return realmObject.getUid();}
	@Override public boolean isLastSequence(){return realmObject.isLastSequence();}



	/**
	 * Same lazy caching as getPreviousResult, kept in cachedColorTheme and replaced by
	 * setColorTheme.
	 */
	@Override
	public ArchivableObject getColorTheme() {
		if(cachedColorTheme == null){
			cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
		}
		return cachedColorTheme;
	}

	@Override public boolean isLocked() {return realmObject.isLocked();}
	@Override public int getViewedCardsCount(){return realmObject.getViewedCardsCount();}
	@Override public int getSessionsCount(){return realmObject.getSessionsCount();}
	@Override public String getPicto(){return realmObject.getPicto();}
	@Override public long getTimestamp(){return realmObject.getTimestamp();}
	@Override public boolean isFirstSequence(){return realmObject.isFirstSequence();}
	@Override public boolean isVisible(){return realmObject.isVisible();}
	@Override public boolean isCompleted(){return realmObject.isCompleted();}
	@Override public String getSequenceCompletionTitle(){return realmObject.getSequenceCompletionTitle();}
	@Override public double getOverallTimeSpent(){return realmObject.getOverallTimeSpent();}
	@Override public int getLayout(){return realmObject.getLayout();}
	@Override public boolean isLiveEnabled(){return realmObject.isLiveEnabled();}
	@Override public Date getLastAccessDate(){return realmObject.getLastAccessDate();}
	@Override public String getSequenceIntroduction(){return realmObject.getSequenceIntroduction();}
	@Override public long getTotalPoints(){return realmObject.getTotalPoints();}
	@Override public int getPosition(){return realmObject.getPosition();}
	@Override public String getSequenceCompletion(){return realmObject.getSequenceCompletion();}
	@Override public int getStatus(){return realmObject.getStatus();}
	@Override public boolean isSucceeded(){return realmObject.isSucceeded();}
	/**
	 * Builds a new list on each call by wrapping every RealmBadge through EntitiesFactory, in
	 * Realm list order. Membership is captured at call time, so an item added to the Realm list
	 * later does not appear in a list already returned. The other to-many getters below follow the
	 * same pattern.
	 */
	@Override public ImmutableList<Badge> getBadges(){
		List<Badge> contentList = new ArrayList<>();
		for(RealmBadge object : realmObject.getBadges())
			contentList.add((Badge) EntitiesFactory.entityForRealmObject(object));
		return new ImmutableList<Badge>(contentList);
	}
	@Override public ImmutableList<Card> getCards(){
		List<Card> contentList = new ArrayList<>();
		for(RealmCard object : realmObject.getCards())
			contentList.add((Card) EntitiesFactory.entityForRealmObject(object));
		return new ImmutableList<Card>(contentList);
	}
	@Override public ImmutableList<Notion> getNotions(){
		List<Notion> contentList = new ArrayList<>();
		for(RealmNotion object : realmObject.getNotions())
			contentList.add((Notion) EntitiesFactory.entityForRealmObject(object));
		return new ImmutableList<Notion>(contentList);
	}
	@Override public ImmutableList<Profile> getProfiles(){
		List<Profile> contentList = new ArrayList<>();
		for(RealmProfile object : realmObject.getProfiles())
			contentList.add((Profile) EntitiesFactory.entityForRealmObject(object));
		return new ImmutableList<Profile>(contentList);
	}
	/**
	 * Coaching, step and last displayed card are to-one links. Each getter returns null when the
	 * Realm link is empty instead of passing null to the factory.
	 */
	@Override public Coaching getCoaching(){
		if(realmObject.getCoaching() == null) return null;
		return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
	}
	@Override public Step getStep(){
		if(realmObject.getStep() == null) return null;
		return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
	}
	@Override public ImmutableList<UnlockCondition> getTriggeredUnlockConditions(){
		List<UnlockCondition> contentList = new ArrayList<>();
		for(RealmUnlockCondition object : realmObject.getTriggeredUnlockConditions())
			contentList.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
		return new ImmutableList<UnlockCondition>(contentList);
	}
	@Override public ImmutableList<Tip> getTips(){
		List<Tip> contentList = new ArrayList<>();
		for(RealmTip object : realmObject.getTips())
			contentList.add((Tip) EntitiesFactory.entityForRealmObject(object));
		return new ImmutableList<Tip>(contentList);
	}
	@Override public ImmutableList<UnlockCondition> getUnlockConditions(){
		List<UnlockCondition> contentList = new ArrayList<>();
		for(RealmUnlockCondition object : realmObject.getUnlockConditions())
			contentList.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
		return new ImmutableList<UnlockCondition>(contentList);
	}
	@Override public Card getLastDisplayedCard(){
		if(realmObject.getLastDisplayedCard() == null) return null;
		return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
	}


	/** modify methods **/
	public void setColor(String newColor) {
		realmObject.setColor(newColor);
	}

	/** inverse **/
	protected void setToolboxCategoryInverseRelationship(final AbstractToolboxCategory newToolboxCategory) {
		if(realmObject.getToolboxCategory() != null){
			realmObject.getToolboxCategory().getSequences().remove(realmObject);
		}
		if(newToolboxCategory == null){
			realmObject.setToolboxCategory(null);
		}else{
			realmObject.setToolboxCategory(newToolboxCategory.realmObject);
		}
	}

	/**
	 * Public way to link a category, in three ordered steps: detach from the old category's
	 * sequences list, store the new link, then ask the new category's inverse setter to record
	 * this sequence. Passing null only detaches. Example: moving from category A to category B
	 * drops the sequence from A's list, sets B, and hands the sequence to B's inverse setter.
	 */
	public void setToolboxCategory(final ToolboxCategory newToolboxCategory) {
		if(realmObject.getToolboxCategory() != null){
			realmObject.getToolboxCategory().getSequences().remove(realmObject);
		}
		if(newToolboxCategory == null){
			realmObject.setToolboxCategory(null);
		}else{
			realmObject.setToolboxCategory(newToolboxCategory.realmObject);
			newToolboxCategory.setSequencesInverseRelationship(this);
		}
	}

	@Override public void setHelpDisplayed(boolean helpDisplayed){realmObject.setHelpDisplayed(helpDisplayed);}
	/**
	 * Keeps the cache and the stored string in step. Null stores an empty string and clears the
	 * cache, so the next read goes back through ObjectArchiver. A non-null value is cached as
	 * given and stored in archived form.
	 */
	@Override public void setPreviousResult(ArchivableObject previousResult){
		if(previousResult == null){
			realmObject.setPreviousResult("");
			cachedPreviousResult = null;
		}else {
			cachedPreviousResult = previousResult;
			realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
		}
	}
	/**
	 * Scalar setters write straight into the Realm object. Realm requires writes to a managed
	 * object to run inside a write transaction, and this class opens none itself.
	 */
	@Override public void setCardsCount(int cardsCount){realmObject.setCardsCount(cardsCount);}
	@Override public void setTypeName(String typeName){realmObject.setTypeName(typeName);}
	@Override public void setLastSessionTime(long lastSessionTime){realmObject.setLastSessionTime(lastSessionTime);}
	@Override public void setUserScore(double userScore){realmObject.setUserScore(userScore);}
	@Override public void setTitle(String title){realmObject.setTitle(title);}
	@Override public void setType(int type){realmObject.setType(type);}
	@Override public void setSequenceIntroductionTitle(String sequenceIntroductionTitle){realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);}
	@Override public void setUid(String uid){realmObject.setUid(uid);}
	@Override public void setLastSequence(boolean lastSequence){realmObject.setLastSequence(lastSequence);}
	/**
	 * Same pairing of cache and archived string as setPreviousResult, here for the color theme.
	 */
	@Override public void setColorTheme(ArchivableObject colorTheme){
		if(colorTheme == null){
			realmObject.setColorTheme("");
			cachedColorTheme = null;
		}else {
			cachedColorTheme = colorTheme;
			realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
		}
	}
	@Override public void setLocked(boolean locked){realmObject.setLocked(locked);}
	@Override public void setViewedCardsCount(int viewedCardsCount){realmObject.setViewedCardsCount(viewedCardsCount);}
	@Override public void setSessionsCount(int sessionsCount){realmObject.setSessionsCount(sessionsCount);}
	@Override public void setPicto(String picto){realmObject.setPicto(picto);}
	@Override public void setTimestamp(long timestamp){realmObject.setTimestamp(timestamp);}
	@Override public void setFirstSequence(boolean firstSequence){realmObject.setFirstSequence(firstSequence);}
	@Override public void setVisible(boolean visible){realmObject.setVisible(visible);}
	@Override public void setCompleted(boolean completed){realmObject.setCompleted(completed);}
	@Override public void setSequenceCompletionTitle(String sequenceCompletionTitle){realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);}
	@Override public void setOverallTimeSpent(double overallTimeSpent){realmObject.setOverallTimeSpent(overallTimeSpent);}
	@Override public void setLayout(int layout){realmObject.setLayout(layout);}
	@Override public void setLiveEnabled(boolean liveEnabled){realmObject.setLiveEnabled(liveEnabled);}
	@Override public void setLastAccessDate(Date lastAccessDate){realmObject.setLastAccessDate(lastAccessDate);}
	@Override public void setSequenceIntroduction(String sequenceIntroduction){realmObject.setSequenceIntroduction(sequenceIntroduction);}
	@Override public void setTotalPoints(long totalPoints){realmObject.setTotalPoints(totalPoints);}
	@Override public void setPosition(int position){realmObject.setPosition(position);}
	@Override public void setSequenceCompletion(String sequenceCompletion){realmObject.setSequenceCompletion(sequenceCompletion);}
	@Override public void setStatus(int status){realmObject.setStatus(status);}
	@Override public void setSucceeded(boolean succeeded){realmObject.setSucceeded(succeeded);}
	/**
	 * Replaces the whole badge list. Because the list is cleared first, null leaves the sequence
	 * with no badges. Badges get no inverse update here, unlike cards or notions, so only this
	 * side of the link changes.
	 */
	@Override public void setBadges( List<Badge> badgesList) {
		  RealmList<RealmBadge> badges = realmObject.getBadges();
		  badges.clear();
		  if(
		  badgesList == null) return ;
		  for(AbstractBadge object:badgesList) {
            badges.add(object.realmObject);
		  }
	  }
	/**
	 * Appends to the end. Badges have no inverse side to update.
	 */
	@Override public void addBadgesObject(Badge object) {
	      realmObject.getBadges().add(object.realmObject);
	  }
	@Override public void addBadgesList(List<Badge> list) {
		  for(Badge object:list) {
            realmObject.getBadges().add(object.realmObject);
		  }
	  }
	/**
	 * RealmList follows List.remove(Object), which drops only the first matching entry. A badge
	 * that is not in the list leaves the list unchanged.
	 */
	@Override public void removeBadgesObject(Badge object) {
		  realmObject.getBadges().remove(object.realmObject);
	  }
	@Override public void removeBadgesList(List<Badge> list) {
		  for(Badge object:list) {
		      realmObject.getBadges().remove(object.realmObject);
		  }
	  }
	/**
	 * location follows List.add(int, E): it must lie between 0 and the current size, and later
	 * entries shift one place to the right.
	 */
	@Override public void insertBadgesObject(int location, Badge object) {
            realmObject.getBadges().add(location, object.realmObject);
	  }
	/** inverse **/
	@Override
	protected void setCardsInverseRelationship(final AbstractCard newCards) {
		if(!realmObject.getCards().contains(newCards.realmObject)){
			realmObject.getCards().add(newCards.realmObject);
		}
	}
	/**
	 * Each current card has its sequence link cleared on the Realm side before the list is
	 * emptied, so cards dropped from the set no longer point at this sequence. Each new card is
	 * then appended and pointed back here through its inverse setter. Null leaves the sequence
	 * with no cards.
	 */
	@Override public void setCards( List<Card> cardsList) {
		  RealmList<RealmCard> cards = realmObject.getCards();
		  for(RealmCard object:cards){
			  	object.setSequence(null);
		  }
		  cards.clear();
		  if(
		  cardsList == null) return ;
		  for(AbstractCard object:cardsList) {
            cards.add(object.realmObject);
			  object.setSequenceInverseRelationship(this);
		  }
	  }
	/**
	 * Appends to the Realm list, then points the card at this sequence through its inverse setter.
	 */
	@Override public void addCardsObject(Card object) {
	      realmObject.getCards().add(object.realmObject);
		  object.setSequenceInverseRelationship(this);
	  }
	@Override public void addCardsList(List<Card> list) {
		  for(Card object:list) {
            realmObject.getCards().add(object.realmObject);
			  object.setSequenceInverseRelationship(this);
		  }
	  }
	/**
	 * The card's sequence is cleared only when remove returned true, so a card that was not in
	 * this list keeps whatever sequence it points to.
	 */
	@Override public void removeCardsObject(Card object) {
		  if(realmObject.getCards().remove(object.realmObject)){
            	object.setSequenceInverseRelationship(null);
		  }
	  }
	@Override public void removeCardsList(List<Card> list) {
		  for(Card object:list) {
		      if(realmObject.getCards().remove(object.realmObject)){
                   	object.setSequenceInverseRelationship(null);
		      }
		  }
	  }
	/**
	 * Inserts at location within the List.add(int, E) bounds, then links the card back to this
	 * sequence.
	 */
	@Override public void insertCardsObject(int location, Card object) {
            realmObject.getCards().add(location, object.realmObject);
            object.setSequenceInverseRelationship(this);
	  }
	/** inverse **/
	@Override
	protected void setNotionsInverseRelationship(final AbstractNotion newNotions) {
		if(!realmObject.getNotions().contains(newNotions.realmObject)){
			realmObject.getNotions().add(newNotions.realmObject);
		}
	}
	/**
	 * Notions and sequences are many-to-many, so there is no single link to clear. Instead, each
	 * current notion has this sequence removed from its own sequences list before this list is
	 * cleared. New notions are appended and told, through their inverse setter, to record this
	 * sequence. Null leaves no notions.
	 */
	@Override public void setNotions( List<Notion> notionsList) {
		  RealmList<RealmNotion> notions = realmObject.getNotions();
		  for(RealmNotion object:notions){
			  	object.getSequences().remove(realmObject);
		  }
		  notions.clear();
		  if(
		  notionsList == null) return ;
		  for(AbstractNotion object:notionsList) {
            notions.add(object.realmObject);
			  object.setSequencesInverseRelationship(this);
		  }
	  }
	@Override public void addNotionsObject(Notion object) {
	      realmObject.getNotions().add(object.realmObject);
		  object.setSequencesInverseRelationship(this);
	  }
	@Override public void addNotionsList(List<Notion> list) {
		  for(Notion object:list) {
            realmObject.getNotions().add(object.realmObject);
			  object.setSequencesInverseRelationship(this);
		  }
	  }
	/**
	 * On a successful removal, the notion's sequences list is edited directly on its Realm object
	 * to drop this sequence. When the notion was not listed, both sides stay unchanged.
	 */
	@Override public void removeNotionsObject(Notion object) {
		  if(realmObject.getNotions().remove(object.realmObject)){
            object.realmObject.getSequences().remove(realmObject);
		  }
	  }
	@Override public void removeNotionsList(List<Notion> list) {
		  for(Notion object:list) {
		      if(realmObject.getNotions().remove(object.realmObject)){
                   object.realmObject.getSequences().remove(realmObject);
		      }
		  }
	  }
	@Override public void insertNotionsObject(int location, Notion object) {
            realmObject.getNotions().add(location, object.realmObject);
            object.setSequencesInverseRelationship(this);
	  }
	/** inverse **/
	@Override
	protected void setProfilesInverseRelationship(final AbstractProfile newProfiles) {
		if(!realmObject.getProfiles().contains(newProfiles.realmObject)){
			realmObject.getProfiles().add(newProfiles.realmObject);
		}
	}
	/**
	 * Same two-sided replacement as setNotions: this sequence leaves each old profile's sequences
	 * list, the list is cleared, and each new profile is appended and linked back.
	 */
	@Override public void setProfiles( List<Profile> profilesList) {
		  RealmList<RealmProfile> profiles = realmObject.getProfiles();
		  for(RealmProfile object:profiles){
			  	object.getSequences().remove(realmObject);
		  }
		  profiles.clear();
		  if(
		  profilesList == null) return ;
		  for(AbstractProfile object:profilesList) {
            profiles.add(object.realmObject);
			  object.setSequencesInverseRelationship(this);
		  }
	  }
	@Override public void addProfilesObject(Profile object) {
	      realmObject.getProfiles().add(object.realmObject);
		  object.setSequencesInverseRelationship(this);
	  }
	@Override public void addProfilesList(List<Profile> list) {
		  for(Profile object:list) {
            realmObject.getProfiles().add(object.realmObject);
			  object.setSequencesInverseRelationship(this);
		  }
	  }
	/**
	 * Removes this sequence from the profile's own list only when the profile was listed here.
	 */
	@Override public void removeProfilesObject(Profile object) {
		  if(realmObject.getProfiles().remove(object.realmObject)){
            object.realmObject.getSequences().remove(realmObject);
		  }
	  }
	@Override public void removeProfilesList(List<Profile> list) {
		  for(Profile object:list) {
		      if(realmObject.getProfiles().remove(object.realmObject)){
                   object.realmObject.getSequences().remove(realmObject);
		      }
		  }
	  }
	@Override public void insertProfilesObject(int location, Profile object) {
            realmObject.getProfiles().add(location, object.realmObject);
            object.setSequencesInverseRelationship(this);
	  }
	/** inverse **/
	@Override
	protected void setCoachingInverseRelationship(final AbstractCoaching newCoaching) {
		if(realmObject.getCoaching() != null){
			realmObject.getCoaching().getSequences().remove(realmObject);
		}
		if(newCoaching == null){
			realmObject.setCoaching(null);
		}else{
			realmObject.setCoaching(newCoaching.realmObject);
		}
	}
	@Override
	public void setCoaching(final Coaching newCoaching) {
		if(realmObject.getCoaching() != null){
			realmObject.getCoaching().getSequences().remove(realmObject);
		}
		if(newCoaching == null){
			realmObject.setCoaching(null);
		}else{
			realmObject.setCoaching(newCoaching.realmObject);
			newCoaching.setSequencesInverseRelationship(this);
		}
	}
	/** inverse **/
	@Override
	protected void setStepInverseRelationship(final AbstractStep newStep) {
		if(realmObject.getStep() != null){
			realmObject.getStep().setSequence(null);
		}
		if(newStep != null){
			realmObject.setStep(newStep.realmObject);
		}else{
			realmObject.setStep(null);
		}
	}
	@Override
	public void setStep(final Step newStep) {
		  if(realmObject.getStep() != null){
			  	realmObject.getStep().setSequence(null);
		  }
		  if(newStep == null){
	      		realmObject.setStep(null);
		  }else{
            realmObject.setStep(newStep.realmObject);
			  newStep.setSequenceInverseRelationship(this);
		  }
	  }
	/** inverse **/
	@Override
	protected void setTriggeredUnlockConditionsInverseRelationship(final AbstractUnlockCondition newTriggeredUnlockConditions) {
		if(!realmObject.getTriggeredUnlockConditions().contains(newTriggeredUnlockConditions.realmObject)){
			realmObject.getTriggeredUnlockConditions().add(newTriggeredUnlockConditions.realmObject);
		}
	}
	@Override
	public void setTriggeredUnlockConditions( List<UnlockCondition> triggeredUnlockConditionsList) {
		RealmList<RealmUnlockCondition> triggeredUnlockConditions = realmObject.getTriggeredUnlockConditions();
		for(RealmUnlockCondition object:triggeredUnlockConditions){
			object.getSequences().remove(realmObject);
		}
		triggeredUnlockConditions.clear();
		if(
				triggeredUnlockConditionsList == null) return ;
		for(AbstractUnlockCondition object:triggeredUnlockConditionsList) {
			triggeredUnlockConditions.add(object.realmObject);
			object.setSequencesInverseRelationship(this);
		}
	}
	@Override
	public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
		realmObject.getTriggeredUnlockConditions().add(object.realmObject);
		object.setSequencesInverseRelationship(this);
	}
	@Override
	public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
		for(UnlockCondition object:list) {
			realmObject.getTriggeredUnlockConditions().add(object.realmObject);
			object.setSequencesInverseRelationship(this);
		}
	}
	@Override
	public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
		// Only a condition actually removed from the triggered list has this sequence dropped from
		// its sequences list.
		if(realmObject.getTriggeredUnlockConditions().remove(object.realmObject)){
			object.realmObject.getSequences().remove(realmObject);
		}
	}
	@Override
	public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
		for(UnlockCondition object:list) {
			if(realmObject.getTriggeredUnlockConditions().remove(object.realmObject)){
				object.realmObject.getSequences().remove(realmObject);
			}
		}
	}
	@Override
	public void insertTriggeredUnlockConditionsObject(int location, UnlockCondition object) {
		realmObject.getTriggeredUnlockConditions().add(location, object.realmObject);
		object.setSequencesInverseRelationship(this);
	}
	/** inverse **/
	@Override
	protected void setTipsInverseRelationship(final AbstractTip newTips) {
		if(!realmObject.getTips().contains(newTips.realmObject)){
			realmObject.getTips().add(newTips.realmObject);
		}
	}
	@Override
	public void setTips( List<Tip> tipsList) {
		// Each old tip's sequence is set to null on the Realm side before the list is cleared, so
		// replaced tips stop pointing here. New tips are appended and linked back. Null leaves no
		// tips.
		RealmList<RealmTip> tips = realmObject.getTips();
		for(RealmTip object:tips){
			object.setSequence(null);
		}
		tips.clear();
		if(
				tipsList == null) return ;
		for(AbstractTip object:tipsList) {
			tips.add(object.realmObject);
			object.setSequenceInverseRelationship(this);
		}
	}
	@Override
	public void addTipsObject(Tip object) {
		realmObject.getTips().add(object.realmObject);
		object.setSequenceInverseRelationship(this);
	}
	@Override
	public void addTipsList(List<Tip> list) {
		for(Tip object:list) {
			realmObject.getTips().add(object.realmObject);
			object.setSequenceInverseRelationship(this);
		}
	}
	@Override
	public void removeTipsObject(Tip object) {
		// The tip's sequence is cleared only when the tip was listed here.
		if(realmObject.getTips().remove(object.realmObject)){
			object.setSequenceInverseRelationship(null);
		}
	}
	@Override
	public void removeTipsList(List<Tip> list) {
		for(Tip object:list) {
			if(realmObject.getTips().remove(object.realmObject)){
				object.setSequenceInverseRelationship(null);
			}
		}
	}
	@Override
	public void insertTipsObject(int location, Tip object) {
		realmObject.getTips().add(location, object.realmObject);
		object.setSequenceInverseRelationship(this);
	}
	/** inverse **/
	@Override
	protected void setUnlockConditionsInverseRelationship(final AbstractUnlockCondition newUnlockConditions) {
		// Unlike the triggered list, these conditions point back through a single unlockedSequence
		// link. This side-only add skips a condition that is already listed.
		if(!realmObject.getUnlockConditions().contains(newUnlockConditions.realmObject)){
			realmObject.getUnlockConditions().add(newUnlockConditions.realmObject);
		}
	}
	@Override
	public void setUnlockConditions( List<UnlockCondition> unlockConditionsList) {
		// Each old condition's unlockedSequence is cleared before the list is emptied. Each new
		// condition is then appended and pointed here through
		// setUnlockedSequenceInverseRelationship. Null leaves no unlock conditions.
		RealmList<RealmUnlockCondition> unlockConditions = realmObject.getUnlockConditions();
		for(RealmUnlockCondition object:unlockConditions){
			object.setUnlockedSequence(null);
		}
		unlockConditions.clear();
		if(
				unlockConditionsList == null) return ;
		for(AbstractUnlockCondition object:unlockConditionsList) {
			unlockConditions.add(object.realmObject);
			object.setUnlockedSequenceInverseRelationship(this);
		}
	}
	@Override
	public void addUnlockConditionsObject(UnlockCondition object) {
		realmObject.getUnlockConditions().add(object.realmObject);
		object.setUnlockedSequenceInverseRelationship(this);
	}
	@Override
	public void addUnlockConditionsList(List<UnlockCondition> list) {
		for(UnlockCondition object:list) {
			realmObject.getUnlockConditions().add(object.realmObject);
			object.setUnlockedSequenceInverseRelationship(this);
		}
	}
	@Override
	public void removeUnlockConditionsObject(UnlockCondition object) {
		// Clears the condition's unlockedSequence only when it was actually removed from this
		// list.
		if(realmObject.getUnlockConditions().remove(object.realmObject)){
			object.setUnlockedSequenceInverseRelationship(null);
		}
	}
	@Override
	public void removeUnlockConditionsList(List<UnlockCondition> list) {
		for(UnlockCondition object:list) {
			if(realmObject.getUnlockConditions().remove(object.realmObject)){
				object.setUnlockedSequenceInverseRelationship(null);
			}
		}
	}
	@Override
	public void insertUnlockConditionsObject(int location, UnlockCondition object) {
		// Inserts at location within the List.add(int, E) bounds, then sets the condition's
		// unlockedSequence to this sequence.
		realmObject.getUnlockConditions().add(location, object.realmObject);
		object.setUnlockedSequenceInverseRelationship(this);
	}
	@Override
	public void setLastDisplayedCard(Card lastDisplayedCard) {
		// Stores only this side of the link; the card is not told which sequence last displayed
		// it. Null clears the link.
		if(lastDisplayedCard == null){
			realmObject.setLastDisplayedCard(null);
		}else{
			realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
	   	}
	}
	@Override public int compareTo( Sequence object) {return 0;}
	@Override public Map<String,Object> convertToMap(){return null; }
}
