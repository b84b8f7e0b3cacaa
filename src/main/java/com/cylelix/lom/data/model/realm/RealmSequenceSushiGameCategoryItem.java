/*
 * Stores one item of a sushi game category in Realm as a type string and a value string, with a
 * uid and a link back to its category. The getters and setters go through the realmGet$/realmSet$
 * accessors, so a managed proxy object reads and writes the database while a plain object uses
 * these fields.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmSequenceSushiGameCategoryItem extends RealmObject
implements com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxyInterface{
	private String uid;
	/**
	 * This is a back-link only: setCategory does not add this item to the category's items list,
	 * so each side has to be set on its own.
	 */
	private RealmSequenceSushiGameCategory category;
	private String type;
	private String value;
	/**
	 * Injects the Realm object context only when this instance is a generated proxy; a plain new
	 * object skips the block.
	 */
	public RealmSequenceSushiGameCategoryItem(){
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getUid() {
		return realmGet$uid();
	}

	public String getType() {
		return realmGet$type();
	}

	public RealmSequenceSushiGameCategory getCategory() {
		return realmGet$category();
	}

	public String getValue() {
		return realmGet$value();
	}
	
	///< Setters
    
    public void setUid(String uid) {
    	realmSet$uid(uid);
    }

    public void setType(String type) {
    	realmSet$type(type);
    }

    public void setCategory(RealmSequenceSushiGameCategory category) {
    	realmSet$category(category);
    }

    public void setValue(String value) {
    	realmSet$value(value);
    }
    ///< Realm proxy
	public RealmSequenceSushiGameCategory realmGet$category() {
		return this.category;
	}

	public String realmGet$type() {
		return this.type;
	}

	public String realmGet$uid() {
		return this.uid;
	}

	public String realmGet$value() {
		return this.value;
	}

	public void realmSet$category(RealmSequenceSushiGameCategory value) {
		this.category = value;
	}

	public void realmSet$type(String value) {
		this.type = value;
	}

	public void realmSet$uid(String value) {
		this.uid = value;
	}

	public void realmSet$value(String value) {
		this.value = value;
	}

}
