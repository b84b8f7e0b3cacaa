/*
 * Stores a skill in Realm as a node of a tree. Each skill has an optional parent skill, a list of
 * child skills, a list of sequence-skill links, a title, a localized title and a timestamp.
 * Getters and setters forward to realmGet$/realmSet$ accessors, which Realm's generated proxy
 * overrides on managed objects to use the database.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmSkill extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmSkillRealmProxyInterface {

    private String uid;
    /**
     * parent and children are set independently: setParent does not add this skill to the parent's
     * children list, and setChildren does not set each child's parent, so both directions have to
     * be written.
     */
    private RealmSkill parent;
    private RealmList<RealmSkill> children;
    /**
     * Like children, this list is replaced as a whole by its setter; the old list is not merged
     * into the new one.
     */
    private RealmList<RealmSequenceSkill> sequencesSkills;
    private String title;
    private String localizedTitle;
    private long timestamp;
    
    /**
     * The Realm object context is injected only when this instance is a generated proxy; a plain
     * new skill skips the block.
     */
    public RealmSkill(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

	public String getUid() {
		return realmGet$uid();
	}

	public RealmSkill getParent() {
		return realmGet$parent();
	}

	public RealmList<RealmSkill> getChildren() {
		return realmGet$children();
	}

	public RealmList<RealmSequenceSkill> getSequencesSkills() {
		return realmGet$sequencesSkills();
	}

	public String getTitle() {
		return realmGet$title();
	}

	public String getLocalizedTitle() {
		return realmGet$localizedTitle();
	}

	public long getTimestamp() {
		return realmGet$timestamp();
	}
	
	///< Setters
    
    public void setUid(String uid) {
    	realmSet$uid(uid);
    }

    public void setParent(RealmSkill parent) {
    	realmSet$parent(parent);
    }

    public void setChildren(RealmList<RealmSkill> children) {
    	realmSet$children(children);
    }

    public void setSequencesSkills(RealmList<RealmSequenceSkill> sequencesSkills) {
    	realmSet$sequencesSkills(sequencesSkills);
    }

    public void setTitle(String title) {
    	realmSet$title(title);
    }

    public void setLocalizedTitle(String localizedTitle) {
    	realmSet$localizedTitle(localizedTitle);
    }

    public void setTimestamp(long timestamp) {
    	realmSet$timestamp(timestamp) ;
    }
	
	///< Realm Proxy methods
	public RealmList realmGet$children() {
		// children and sequencesSkills are held as raw RealmList here; the public getters return
		// them typed with their element classes.
		return this.children;
	}

	public String realmGet$localizedTitle() {
		return this.localizedTitle;
	}

	public RealmSkill realmGet$parent() {
		return this.parent;
	}

	public RealmList realmGet$sequencesSkills() {
		return this.sequencesSkills;
	}

	public long realmGet$timestamp() {
		return this.timestamp;
	}

	public String realmGet$title() {
		return this.title;
	}

	public String realmGet$uid() {
		return this.uid;
	}

	public void realmSet$children(RealmList value) {
		this.children = value;
	}

	public void realmSet$localizedTitle(String value) {
		this.localizedTitle = value;
	}

	public void realmSet$parent(RealmSkill value) {
		this.parent = value;
	}

	public void realmSet$sequencesSkills(RealmList value) {
		this.sequencesSkills = value;
	}

	public void realmSet$timestamp(long value) {
		this.timestamp = value;
	}

	public void realmSet$title(String value) {
		this.title = value;
	}

	public void realmSet$uid(String value) {
		this.uid = value;
	}

}
