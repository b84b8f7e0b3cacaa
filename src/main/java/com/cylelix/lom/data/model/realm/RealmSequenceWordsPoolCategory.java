/*
 * Stores one category of the words pool in Realm: a name, a category image, a position, the owning
 * sequence, and its words as one string with a separate int count. Getters and setters forward to
 * realmGet$/realmSet$ accessors, so Realm's generated proxy can route reads and writes on managed
 * objects to the database. None of them validates input, so nulls and negative numbers are stored
 * as given.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmSequenceWordsPoolCategory extends RealmObject
implements com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxyInterface{
	private String uid;
	private RealmSequence sequence;
	
	/**
	 * words is a single String; nothing in this class splits it, and setWords does not touch
	 * wordsCount.
	 */
	private String words;
	
	private String name;
	private String categoryImage;
	
	/**
	 * wordsCount is stored, not computed. It keeps whatever setWordsCount last wrote, or 0 on a
	 * new unmanaged object, even after setWords changes the words.
	 */
	private int wordsCount;
	private int position;
	
	/**
	 * Only a Realm proxy instance gets its object context injected here; a plain new object skips
	 * the block.
	 */
	public RealmSequenceWordsPoolCategory(){
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public int getWordsCount() {
		return realmGet$wordsCount();
	}

	public String getUid() {
		return realmGet$uid();
	}

	public RealmSequence getSequence() {
		return realmGet$sequence();
	}

	public String getCategoryImage() {
		return realmGet$categoryImage();
	}

	public String getName() {
		return realmGet$name();
	}

	public String getWords() {
		return realmGet$words();
	}

	public int getPosition() {
		return realmGet$position();
	}
	
	///< Setters
    
    public void setWordsCount(int wordsCount) {
    	realmSet$wordsCount(wordsCount);
    }

    public void setUid(String uid) {
    	realmSet$uid(uid);
    }

    public void setSequence(RealmSequence sequence) {
    	realmSet$sequence(sequence);
    }

    public void setCategoryImage(String categoryImage) {
    	realmSet$categoryImage(categoryImage);
    }

    public void setName(String name) {
    	realmSet$name(name);
    }

    public void setWords(String words) {
    	realmSet$words(words);
    }

    public void setPosition(int position) {
    	realmSet$position(position);
    }
    ///< Realm proxy
	public String realmGet$categoryImage() {
		// These accessors act as the plain-field fallback on unmanaged objects; the proxy subclass
		// overrides each one.
		return this.categoryImage;
	}

	public String realmGet$name() {
		return this.name;
	}

	public int realmGet$position() {
		return this.position;
	}

	public RealmSequence realmGet$sequence() {
		return this.sequence;
	}

	public String realmGet$uid() {
		return this.uid;
	}

	public String realmGet$words() {
		return this.words;
	}

	public int realmGet$wordsCount() {
		return this.wordsCount;
	}

	public void realmSet$categoryImage(String value) {
		this.categoryImage = value;
	}

	public void realmSet$name(String value) {
		this.name = value;
	}

	public void realmSet$position(int value) {
		this.position = value;
	}

	public void realmSet$sequence(RealmSequence value) {
		this.sequence = value;
	}

	public void realmSet$uid(String value) {
		this.uid = value;
	}

	public void realmSet$words(String value) {
		this.words = value;
	}

	public void realmSet$wordsCount(int value) {
		this.wordsCount = value;
	}

}
