/*
 * Stores one level of the words picker game in Realm: the sequence it belongs to, the correct and
 * the wrong words each held as one string, background and cursor images, an introduction text, a
 * position and a timestamp. Each public getter or setter forwards to a realmGet$/realmSet$ method.
 * Realm's generated proxy overrides those methods for managed objects so values go to and from the
 * database, while a plain object just uses the fields below. No setter checks its input, so null
 * strings and any int or long value pass through unchanged.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmSequenceWordsPickerLevel extends RealmObject
implements com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxyInterface{
	private String uid;
	private RealmSequence sequence;
	
	/**
	 * Each word list is kept as one String; this class never splits or parses it, so its format is
	 * set only by the code that writes it.
	 */
	private String correctWords;
	private String wrongWords;
	
	private String backgroundImage;
	private String cursorImage;
	private String introduction;
	
	/**
	 * position is an int and timestamp a long; on a new unmanaged object both start at 0 until
	 * their setters are called.
	 */
	private int position;
	private long timestamp;

	/**
	 * The constructor only injects the object context when Realm has built this instance as its
	 * proxy subclass.
	 */
	public RealmSequenceWordsPickerLevel(){
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getUid() {
		return realmGet$uid();
	}

	public RealmSequence getSequence() {
		return realmGet$sequence();
	}

	public String getWrongWords() {
		return realmGet$wrongWords();
	}

	public String getCursorImage() {
		return realmGet$cursorImage();
	}

	public String getCorrectWords() {
		return realmGet$correctWords();
	}

	public String getBackgroundImage() {
		return realmGet$backgroundImage();
	}

	public int getPosition() {
		return realmGet$position();
	}

	public String getIntroduction() {
		return realmGet$introduction();
	}

	public long getTimestamp() {
		return realmGet$timestamp();
	}
	
	///< Setters

    
    public void setUid(String uid) {
    	realmSet$uid(uid);
    }

    public void setSequence(RealmSequence sequence) {
    	realmSet$sequence(sequence);
    }


    public void setWrongWords(String wrongWords) {
    	realmSet$wrongWords(wrongWords);
    }

    public void setCursorImage(String cursorImage) {
    	realmSet$cursorImage(cursorImage);
    }

    public void setCorrectWords(String correctWords) {
    	realmSet$correctWords(correctWords);
    }

    public void setBackgroundImage(String backgroundImage) {
    	realmSet$backgroundImage(backgroundImage);
    }

 
    public void setPosition(int position) {
    	realmSet$position(position);
    }

    public void setIntroduction(String introduction) {
    	realmSet$introduction(introduction);
    }

    public void setTimestamp(long timestamp) {
    	realmSet$timestamp(timestamp);
    }
	///< Realm proxy
	public String realmGet$backgroundImage() {
		// The proxy accessors from here on read and write the plain fields; only the Realm proxy
		// subclass replaces them with database access.
		return this.backgroundImage;
	}

	public String realmGet$correctWords() {
		return this.correctWords;
	}

	public String realmGet$cursorImage() {
		return this.cursorImage;
	}

	public String realmGet$introduction() {
		return this.introduction;
	}

	public int realmGet$position() {
		return this.position;
	}

	public RealmSequence realmGet$sequence() {
		return this.sequence;
	}

	public long realmGet$timestamp() {
		return this.timestamp;
	}

	public String realmGet$uid() {
		return this.uid;
	}

	public String realmGet$wrongWords() {
		return this.wrongWords;
	}

	public void realmSet$backgroundImage(String value) {
		this.backgroundImage = value;
	}

	public void realmSet$correctWords(String value) {
		this.correctWords = value;
	}

	public void realmSet$cursorImage(String value) {
		this.cursorImage = value;
	}

	public void realmSet$introduction(String value) {
		this.introduction = value;
	}

	public void realmSet$position(int value) {
		this.position = value;
	}

	public void realmSet$sequence(RealmSequence value) {
		this.sequence = value;
	}

	public void realmSet$timestamp(long value) {
		this.timestamp = value;
	}

	public void realmSet$uid(String value) {
		this.uid = value;
	}

	public void realmSet$wrongWords(String value) {
		this.wrongWords = value;
	}

}
