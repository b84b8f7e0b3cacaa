/*
 * Holds one category of the sushi game in Realm: a name, an image, a position, the sequence it
 * belongs to, and a list of items with an item count stored beside it. Each public getter and
 * setter only forwards to the realmGet$/realmSet$ pair for its field. When Realm hands out its
 * generated proxy subclass for a managed object, that subclass replaces those pairs, so reads and
 * writes go to the database instead of the plain fields below.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;


public class RealmSequenceSushiGameCategory extends RealmObject
implements com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxyInterface{

	private String uid;
	private RealmSequence sequence;
	
	private String name;
	private String image;
	private int position;
	
	/**
	 * itemsCount is its own stored column, not derived from items; setItems leaves it unchanged,
	 * so it can differ from items.size() unless both setters are called.
	 */
	private long itemsCount;
	private RealmList<RealmSequenceSushiGameCategoryItem> items;
	/**
	 * The instanceof test is true only for Realm's generated proxy subclass, which then gets its
	 * object context injected; for a plain new object it is false and every field keeps its Java
	 * default (null or 0).
	 */
	public RealmSequenceSushiGameCategory(){
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getImage() {
		return realmGet$image();
	}

	public String getUid() {
		return realmGet$uid();
	}

	public RealmSequence getSequence() {
		return realmGet$sequence();
	}

	public String getName() {
		return realmGet$name();
	}

	public int getPosition() {
		return realmGet$position();
	}

	public RealmList<RealmSequenceSushiGameCategoryItem> getItems() {
		return realmGet$items();
	}

	public long getItemsCount() {
		return realmGet$itemsCount();
	}
	
    ///< Setters
    
    public void setImage(String image) {
    	realmSet$image(image);
    }

    public void setUid(String uid) {
    	realmSet$uid(uid);
    }

    public void setSequence(RealmSequence sequence) {
    	realmSet$sequence(sequence) ;
    }

    public void setName(String name) {
    	realmSet$name(name);
    }

    public void setPosition(int position) {
    	realmSet$position(position);
    }

    public void setItems(RealmList<RealmSequenceSushiGameCategoryItem> items) {
    	realmSet$items(items);
    }
 
    public void setItemsCount(long itemsCount) {
    	realmSet$itemsCount(itemsCount);
    }
    ///< Realm proxy
	public String realmGet$image() {
		return this.image;
	}

	/**
	 * On an unmanaged object these accessors read and write the fields directly; this raw
	 * RealmList is what getItems returns typed as RealmList<RealmSequenceSushiGameCategoryItem>.
	 */
	public RealmList realmGet$items() {
		return this.items;
	}

	public long realmGet$itemsCount() {
		return this.itemsCount;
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

	public void realmSet$image(String value) {
		this.image = value;
	}

	public void realmSet$items(RealmList value) {
		this.items = value;
	}

	public void realmSet$itemsCount(long value) {
		this.itemsCount = value;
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
}
