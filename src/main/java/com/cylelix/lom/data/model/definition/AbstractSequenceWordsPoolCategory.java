/*
 * Wraps a Realm category record in an entity whose getters and setters read and write that record
 * directly. The words value is kept in the record as an archived string and held decoded in
 * cachedWords, which getWords fills lazily and setWords replaces. updateWithMap copies fields from
 * an input map, and configureWithDefaultValues zeroes the count and position. setSequence removes
 * this record from the old parent's category list before linking the new parent.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceWordsPool;
import com.cylelix.lom.data.model.impl.SequenceWordsPoolCategory;
import com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public abstract class AbstractSequenceWordsPoolCategory extends RootObject
{
	public static final String WORDS_COUNT_ATTRIBUTE = "wordsCount";
	public static final String UID_ATTRIBUTE = "uid";
	public static final String CATEGORY_IMAGE_ATTRIBUTE = "categoryImage";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String WORDS_ATTRIBUTE = "words";
	public static final String POSITION_ATTRIBUTE = "position";

	public static final String ENTITY_NAME = "SequenceWordsPoolCategory";

	public static final String UID_KEY = "id";
	public static final String CATEGORY_IMAGE_KEY = "image";
	public static final String NAME_KEY = "name";
	public static final String WORDS_KEY = "words";
	public static final String POSITION_KEY = "order";
	public static final String WORDS_COUNT_KEY = "wordsCount";

	public static final String SEQUENCE_RELATIONSHIP = "sequence";

	final static public Class REALM_CLASS = RealmSequenceWordsPoolCategory.class;

	/**
	 * Has no entries here, so relationshipsMapping returns null for any name.
	 */
	private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();

	/**
	 * Maps a relationship name to its key column. Only "sequence" is present, so
	 * relationshipsKeyMapping gives "sequence_words_pool_id" for it and null for every other name.
	 */
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>()
	{
		{
			put(SEQUENCE_RELATIONSHIP, "sequence_words_pool_id");
		}
	};

	public static String relationshipsKeyMapping(String relationshipName)
	{
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName)
	{
		return mapRelationshipsMapping.get(relationshipName);
	}

	protected RealmSequenceWordsPoolCategory realmObject;

	@Override
	public void configureWithDefaultValues()
	{
		this.setWordsCount(0);
		this.setPosition(0);
	}

	@Override
	public void updateWithMap(Map<String, Object> map)
	{
		// A field is set only when its key is present with a non-null value, so a partial map
		// leaves the other fields as they were. The uid is read from "id" and position from
		// "order", and wordsCount is not read at all.
		Object object = map.get(UID_KEY);
		if(object != null)
		{
			this.setUid(ValuesUtils.stringFromObject(object));
		}
		object = map.get(CATEGORY_IMAGE_KEY);
		if(object != null)
		{
			this.setCategoryImage(ValuesUtils.stringFromObject(object));
		}
		object = map.get(NAME_KEY);
		if(object != null)
		{
			this.setName(ValuesUtils.stringFromObject(object));
		}
		object = map.get(WORDS_KEY);
		if(object != null)
		{
			this.setWords(ObjectArchiver.makeObjectArchivable(object));
		}
		object = map.get(POSITION_KEY);
		if(object != null)
		{
			this.setPosition(ValuesUtils.integerFromObject(object));
		}
	}

	/**
	 * Orders by position ascending, boxing both as Long for the comparison; for example, positions
	 * 2 and 5 give a negative result.
	 */
	public int compareTo(SequenceWordsPoolCategory object)
	{
		return Long.valueOf(this.getPosition()).compareTo(Long.valueOf(object.getPosition()));
	}

	@Override
	public void delete()
	{
		// Detaching first removes this record from the parent's category list while the record is
		// still valid, because after deleteFromRealm the Realm object can no longer be read or
		// changed.
		this.setSequence(null);
		this.realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid()
	{
		return this.realmObject.isValid();
	}

	@Override
	public Map<String, Object> convertToMap()
	{
		return null;
	}

	protected AbstractSequenceWordsPoolCategory(RealmSequenceWordsPoolCategory realmObject)
	{
		this.realmObject = realmObject;
	}

	public int getWordsCount()
	{
		return this.realmObject.getWordsCount();
	}

	@Override
	public String getUid()
	{
		return this.realmObject.getUid();
	}

	public String getCategoryImage()
	{
		return this.realmObject.getCategoryImage();
	}

	public String getName()
	{
		return this.realmObject.getName();
	}

	public ArchivableObject getWords()
	{
		// Decodes only while the cache is null, so a change to the stored string made other than
		// through setWords is not seen here.
		if(this.cachedWords == null)
		{
			this.cachedWords = ObjectArchiver.unarchiveObject(this.realmObject.getWords());
		}
		return this.cachedWords;
	}

	public int getPosition()
	{
		return this.realmObject.getPosition();
	}

	public SequenceWordsPool getSequence()
	{
		if(this.realmObject.getSequence() == null)
		{
			return null;
		}
		else
		{
			return (SequenceWordsPool)EntitiesFactory.entityForRealmObject(this.realmObject.getSequence());
		}
	}

	public void setWordsCount(int wordsCount)
	{
		this.realmObject.setWordsCount(wordsCount);
	}

	public void setUid(String uid)
	{
		this.realmObject.setUid(uid);
	}

	public void setCategoryImage(String categoryImage)
	{
		this.realmObject.setCategoryImage(categoryImage);
	}

	public void setName(String name)
	{
		this.realmObject.setName(name);
	}

	protected ArchivableObject cachedWords;
	/**
	 * Null stores an empty string and clears the cache, so the next getWords decodes from the
	 * record again. Otherwise the cache and the archived string are set together.
	 */
	public void setWords(ArchivableObject words)
	{
		if(words == null)
		{
			this.realmObject.setWords("");
			this.cachedWords = null;
		}
		else
		{
			this.cachedWords = words;
			this.realmObject.setWords(ObjectArchiver.archiveObject(words));
		}
	}

	public void setPosition(int position)
	{
		this.realmObject.setPosition(position);
	}

	/**
	 * Unlinks and relinks like setSequence but makes no call back on the pool, so it sets only
	 * this side of the link.
	 */
	protected void setSequenceInverseRelationship(AbstractSequenceWordsPool sequence)
	{
		if(this.realmObject.getSequence() != null)
		{
			this.realmObject.getSequence().getWordsPoolCategories().remove(this.realmObject);
		}
		if(sequence == null)
			this.realmObject.setSequence(null);
		else
		{
			this.realmObject.setSequence(sequence.realmObject);
		}
	}

	public void setSequence(SequenceWordsPool sequence)
	{
		if(this.realmObject.getSequence() != null)
		{
			this.realmObject.getSequence().getWordsPoolCategories().remove(this.realmObject);
		}
		if(sequence == null)
		{
			this.realmObject.setSequence(null);
		}
		else
		{
			this.realmObject.setSequence(sequence.realmObject);
			// Runs after this record's link already points at the new pool.
			sequence.setWordsPoolCategoriesInverseRelationship(this);
		}
	}

}
