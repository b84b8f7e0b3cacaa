/*
 * Wraps a RealmNotion record, passing attributes through and filling uid, title and timestamp from
 * an incoming map. It keeps three relationships consistent on both sides: a single training, a
 * many-to-many list of sequences, and a list of sequence notions that each point back at one
 * notion. Public set, add and insert methods change this record, then call the other side's
 * ...InverseRelationship method. Those inverse methods change only their own side and never call
 * back, which stops recursion. delete detaches all three relationships before the record is
 * removed.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceNotion;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceNotion;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractNotion extends RootObject
{
	// Model keys
	public static final String UID_KEY = "id";
	public static final String CARDS_COUNT_KEY = "cardsCount";
	public static final String TITLE_KEY = "title";
	public static final String CHECKED_CARDS_KEY = "checkedCards";
	public static final String TIMESTAMP_KEY = "timestamp";

	// Entity Name
	public static final String ENTITY_NAME = "Notion";
	public static final Class REALM_CLASS = RealmNotion.class;


	// Attributes
	public static final String UID_ATTRIBUTE = "uid";
	public static final String CARDS_COUNT_ATTRIBUTE = "cardsCount";
	public static final String TITLE_ATTRIBUTE = "title";
	public static final String CHECKED_CARDS_ATTRIBUTE = "checkedCards";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";


	// Relationships
	public static final String TRAINING_RELATIONSHIP = "training";
	public static final String SEQUENCES_RELATIONSHIP = "sequences";
	public static final String SEQUENCE_NOTIONS_RELATIONSHIP = "sequenceNotions";

	private static Map<String,String> mapRelationshipsMapping = new HashMap<String, String>();
	private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<String, String>();

	static
	{
		// Only training and sequences have incoming key names; looking up "sequenceNotions" gives
		// null.
		mapRelationshipsKeyMapping.put("training", "training_id");
		mapRelationshipsKeyMapping.put("sequences", "relatedSequences");
	}

	public static String relationshipsKeyMapping(String relationshipName)
	{
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName)
	{
		return mapRelationshipsMapping.get(relationshipName);
	}

	protected RealmNotion realmObject;

	protected AbstractNotion(RealmNotion realmObject)
	{
		this.realmObject = realmObject;
	}


	@Override
	public void configureWithDefaultValues()
	{
		// Card counts are not read by updateWithMap, so they stay at these zeros unless set
		// directly.
		setCardsCount(0);
		setCheckedCards(0);
		setTimestamp(0);
	}

	@Override
	public void updateWithMap(Map<String, Object> dict)
	{
		Object uidObject =  dict.get(UID_KEY);
		if (uidObject != null)
		{
			setUid(ValuesUtils.stringFromObject(uidObject));
		}

		Object titleObject =  dict.get(TITLE_KEY);
		if (titleObject != null)
		{
			setTitle(ValuesUtils.stringFromObject(titleObject));
		}

		Object timestampObject =  dict.get(TIMESTAMP_KEY);
		if (timestampObject != null)
		{
			setTimestamp(ValuesUtils.longFromObject(timestampObject));
		}

	}


	@Override
	public void delete()
	{
		// Unlinking runs before deleteFromRealm, while the record is still valid, so no training,
		// sequence or sequence notion keeps a reference to a deleted record.
		setTraining(null);
		setSequences(null);
		setSequenceNotions(null);
		realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid()
	{
		return realmObject.isValid();
	}

	@Override
	public boolean isUpToDate(long timestamp)
	{
		// Equal timestamps count as current: stored 2000 with incoming 2000 gives true, incoming
		// 2001 gives false.
		return getTimestamp() >= timestamp;
	}

	@Override
	public Map<String, Object> convertToMap()
	{
		return null;
	}

	// Getter Methods
	@Override
	public String getUid()
	{
		return realmObject.getUid();
	}

	public int getCardsCount()
	{
		return realmObject.getCardsCount();
	}

	public String getTitle()
	{
		return realmObject.getTitle();
	}

	public int getCheckedCards()
	{
		return realmObject.getCheckedCards();
	}

	public long getTimestamp()
	{
		return realmObject.getTimestamp();
	}

	public Training getTraining()
	{
		if (realmObject.getTraining()==null) return null;
		return (Training) EntitiesFactory.entityForRealmObject(realmObject.getTraining());
	}

	public com.cylelix.lom.data.types.ImmutableList<Sequence> getSequences()
	{
		// Builds a new list of factory wrappers on each call; links are changed only through the
		// setters and add, remove and insert methods, not through this list.
		List<Sequence> result = new ArrayList<>();
		RealmList<RealmSequence> realmList = realmObject.getSequences();
		for (RealmSequence item : realmList)
		{
			Sequence object = (Sequence) EntitiesFactory.entityForRealmObject(item);
			result.add(object);
		}
		return new com.cylelix.lom.data.types.ImmutableList<>(result);
	}

	public com.cylelix.lom.data.types.ImmutableList<SequenceNotion> getSequenceNotions()
	{
		List<SequenceNotion> result = new ArrayList<>();
		RealmList<RealmSequenceNotion> realmList = realmObject.getSequenceNotions();
		for (RealmSequenceNotion item : realmList)
		{
			SequenceNotion object = (SequenceNotion) EntitiesFactory.entityForRealmObject(item);
			result.add(object);
		}
		return new com.cylelix.lom.data.types.ImmutableList<>(result);
	}


	// Setter Methods
	public void setUid(String value)
	{
		realmObject.setUid(value);
	}

	public void setCardsCount(int value)
	{
		realmObject.setCardsCount(value);
	}

	public void setTitle(String value)
	{
		realmObject.setTitle(value);
	}

	public void setCheckedCards(int value)
	{
		realmObject.setCheckedCards(value);
	}

	public void setTimestamp(long value)
	{
		realmObject.setTimestamp(value);
	}


	// Relationships
	protected void setTrainingInverseRelationship(AbstractTraining sourceObject)
	{
		// Called from the training side; it changes only this record and does not call back.
		if (realmObject.getTraining() != null)
		{
			// Remove this notion from the previous training
			realmObject.getTraining().getNotions().remove(realmObject);
		}

		if (sourceObject == null)
		{
			// The current reference has to be removed
			realmObject.setTraining(null);
		}
		else
		{
			realmObject.setTraining(sourceObject.realmObject);
		}
	}

	public void setTraining(Training value)
	{
		if (realmObject.getTraining() != null)
		{
			// Remove this notion from the previous training
			realmObject.getTraining().getNotions().remove(realmObject);
		}

		if (value == null)
		{
			// The current reference has to be removed
			realmObject.setTraining(null);
		}
		else
		{
			realmObject.setTraining(value.realmObject);
			// Called after the record points at the new training, so the training can update its
			// own notions list.
			value.setNotionsInverseRelationship(this);
		}
	}

	protected void setSequencesInverseRelationship(AbstractSequence sourceObject)
	{
		// Without this check, a call in from the sequence side would add the same sequence a
		// second time.
		if (!realmObject.getSequences().contains(sourceObject.realmObject))
		{
			realmObject.getSequences().add(sourceObject.realmObject);
		}
	}

	public void setSequences(List<Sequence> value)
	{
		RealmList<RealmSequence> realmList = realmObject.getSequences();
		// This notion is removed from each current sequence's notions list before this side is
		// cleared, so no sequence is left pointing back here.
		for (RealmSequence item : realmList)
		{
			item.getNotions().remove(realmObject);
		}
		realmObject.getSequences().clear();

		// A null list just clears every link, which is how delete uses it.
		if( value == null ) return;

		for (Sequence item : value)
		{
			realmList.add(item.realmObject);
			item.setNotionsInverseRelationship(this);
		}
	}

	public void addSequencesObject(Sequence value)
	{
		RealmList<RealmSequence> realmList = realmObject.getSequences();
		// Unlike the inverse method, this does not check for an existing entry, so adding the same
		// sequence twice lists it twice on this side.
		realmList.add(value.realmObject);
		value.setNotionsInverseRelationship(this);
	}

	public void addSequencesList(List<Sequence> value)
	{
		RealmList<RealmSequence> realmList = realmObject.getSequences();
		for (Sequence obj : value)
		{
			realmList.add(obj.realmObject);
			obj.setNotionsInverseRelationship(this);
		}
	}

	public void removeSequencesObject(Sequence value)
	{
		RealmList<RealmSequence> realmList = realmObject.getSequences();

		// remove returns true only if the sequence was in the list; only then is this notion taken
		// out of that sequence's notions, so an unknown sequence changes nothing.
		if (realmList.remove(((AbstractSequence) value).realmObject))
		{
			((AbstractSequence) value).realmObject.getNotions().remove(realmObject);
		}
	}

	public void removeSequencesList(List<Sequence> value)
	{
		RealmList<RealmSequence> realmList = realmObject.getSequences();

		for (Sequence obj : value)
		{
			if (realmList.remove(((AbstractSequence) obj).realmObject))
			{
				((AbstractSequence) obj).realmObject.getNotions().remove(realmObject);
			}
		}
	}

	public void insertSequencesObject(int index, Sequence value)
	{
		RealmList<RealmSequence> realmList = realmObject.getSequences();
		// The index must be from 0 to the list size, or the list add throws
		// IndexOutOfBoundsException.
		realmList.add(index, ((AbstractSequence) value).realmObject);
		value.setNotionsInverseRelationship(this);
	}

	protected void setSequenceNotionsInverseRelationship(AbstractSequenceNotion sourceObject)
	{
		// Same duplicate guard as for sequences, for calls coming from the sequence notion side.
		if (!realmObject.getSequenceNotions().contains(sourceObject.realmObject))
		{
			realmObject.getSequenceNotions().add(sourceObject.realmObject);
		}
	}

	public void setSequenceNotions(List<SequenceNotion> value)
	{
		RealmList<RealmSequenceNotion> realmList = realmObject.getSequenceNotions();
		// Each current sequence notion record has its notion pointer cleared directly before this
		// list is emptied.
		for (RealmSequenceNotion item : realmList)
		{
			item.setNotion(null);
		}
		realmObject.getSequenceNotions().clear();

		if( value == null ) return;

		for (SequenceNotion item : value)
		{
			realmList.add(item.realmObject);
			item.setNotionInverseRelationship(this);
		}
	}

	public void addSequenceNotionsObject(SequenceNotion value)
	{
		RealmList<RealmSequenceNotion> realmList = realmObject.getSequenceNotions();
		realmList.add(value.realmObject);
		value.setNotionInverseRelationship(this);
	}

	public void addSequenceNotionsList(List<SequenceNotion> value)
	{
		RealmList<RealmSequenceNotion> realmList = realmObject.getSequenceNotions();
		for (SequenceNotion obj : value)
		{
			realmList.add(obj.realmObject);
			obj.setNotionInverseRelationship(this);
		}
	}

	public void removeSequenceNotionsObject(SequenceNotion value)
	{
		RealmList<RealmSequenceNotion> realmList = realmObject.getSequenceNotions();

		if (realmList.remove(value.realmObject))
		{
			// Only a sequence notion that was actually in the list has its back pointer cleared.
			value.setNotionInverseRelationship(null);
		}
	}

	public void removeSequenceNotionsList(List<SequenceNotion> value)
	{
		RealmList<RealmSequenceNotion> realmList = realmObject.getSequenceNotions();

		for (SequenceNotion obj : value)
		{
			if (realmList.remove(obj.realmObject))
			{
				obj.setNotionInverseRelationship(null);
			}
		}
	}

	public void insertSequenceNotionsObject(int index, SequenceNotion value)
	{
		RealmList<RealmSequenceNotion> realmList = realmObject.getSequenceNotions();
		// As with sequences, an index outside 0 to the list size throws before the back pointer is
		// set.
		realmList.add(index, value.realmObject);
		value.setNotionInverseRelationship(this);
	}

}
