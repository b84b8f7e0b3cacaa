/*
 * Wraps a stored product record and exposes its fields as typed getters and setters, with static
 * tables that map relationship names to storage key names. Plain fields read and write straight
 * through to the record. The localized name, the localized description and params are stored as
 * archived strings, and each instance keeps their unarchived values in caches. updateWithMap
 * copies recognised values from an incoming map, and setTraining keeps the product and its
 * training linked from both sides. delete unlinks the training before it removes the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Product;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmProduct;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractProduct extends RootObject 
{	
	public static final Class REALM_CLASS = RealmProduct.class;
	public static final String ENTITY_NAME = "Product";
	
	// Relationships
	public static final String TRAINING_RELATIONSHIP = "training";
	// Attributes
	public static final String LOCALIZED_NAME_ATTRIBUTE = "localizedName";
	public static final String LOCALIZED_PRODUCT_DESCRIPTION_ATTRIBUTE = "localizedProductDescription";
	public static final String PURCHASED_ATTRIBUTE = "purchased";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String PARAMS_ATTRIBUTE = "params";
	public static final String SKU_ATTRIBUTE = "sku";
	public static final String PRODUCT_DESCRIPTION_ATTRIBUTE = "productDescription";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";
	public static final String UID_ATTRIBUTE = "uid";
	// Keys
	public static final String LOCALIZED_NAME_KEY = "name";
	public static final String LOCALIZED_PRODUCT_DESCRIPTION_KEY = "description";
	public static final String PURCHASED_KEY = "purchased";
	public static final String NAME_KEY = "name";
	public static final String PARAMS_KEY = "params";
	public static final String SKU_KEY = "sku";
	public static final String PRODUCT_DESCRIPTION_KEY = "description";
	public static final String TIMESTAMP_KEY = "timestamp";
	public static final String UID_KEY = "id";
	
	/**
	 * Returns the stored key name for a relationship: "training" gives "training_id", and any name
	 * not put in by the static block gives null.
	 */
	public static String relationshipsKeyMapping(String relationship)
	{
		return mapRelationshipsKeyMapping.get(relationship);
	}

	public static String relationshipsMapping(String relationship)
	{
		return mapRelationshipsMapping.get(relationship);
	}
	
	private static Map<String,String> mapRelationshipsMapping = new HashMap<String, String>();

	private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<String, String>();

	/**
	 * This block depends on the two map declarations above coming first, because static
	 * initializers run in source order.
	 */
	static
	{
		mapRelationshipsKeyMapping.put("training", "training_id");
	
	
	}
			
    /**
     * Every accessor reads and writes this record. It is protected so that the training class in
     * this package can link it directly.
     */
    protected RealmProduct realmObject;
    protected AbstractProduct(RealmProduct realmObject)
    {
    	this.realmObject = realmObject;	
    }
    
	@Override
	public boolean isRealmObjectValid(){return realmObject.isValid();}

	/**
	 * True when the stored timestamp is at or after the given one, so equal timestamps count as
	 * up to date.
	 */
	public boolean isUpToDate(long updateTimestamp) 
	{
	
		return getTimestamp() >= updateTimestamp;
		
	}
	
	@Override
	public String getUid() {
		return realmObject.getUid();
	}
	/**
	 * Timestamp 0 means any update timestamp of 0 or less makes isUpToDate true.
	 */
	public void configureWithDefaultValues()
	{	
		this.setPurchased(false);
		this.setTimestamp(0);
	}

                                        
/**
 * Holds the unarchived value after the first read. Only setLocalizedName updates it, so once it is
 * filled, a change made to the record by other code is not seen here.
 */
protected ArchivableObject cachedLocalizedName;
public ArchivableObject getLocalizedName()
{
	if (cachedLocalizedName == null){
		// If unarchiving yields null, the cache stays empty and the next call unarchives again.
		cachedLocalizedName = ObjectArchiver.unarchiveObject(realmObject.getLocalizedName());
	}
	return cachedLocalizedName;
}
                                        
protected ArchivableObject cachedLocalizedProductDescription;
public ArchivableObject getLocalizedProductDescription()
{
	if (cachedLocalizedProductDescription == null){
		cachedLocalizedProductDescription = ObjectArchiver.unarchiveObject(realmObject.getLocalizedProductDescription());
	}
	return cachedLocalizedProductDescription;
}
                                        
public boolean isPurchased() {
		return realmObject.isPurchased();
		
	}
                                        
public String getName() {
		return realmObject.getName();
		
	}
                                        
protected ArchivableObject cachedParams;
public ArchivableObject getParams()
{
	if (cachedParams == null){
		cachedParams = ObjectArchiver.unarchiveObject(realmObject.getParams());
	}
	return cachedParams;
}
                                        
public String getSku() {
		return realmObject.getSku();
		
	}
                                        
public String getProductDescription() {
		return realmObject.getProductDescription();
		
	}
                                        
public long getTimestamp() {
		return realmObject.getTimestamp();
		
	}
                                        
	/**
	 * Wraps the linked record through the entity factory on each call, and returns null when no
	 * training is linked.
	 */
	public Training getTraining() {
		if (realmObject.getTraining() == null)
		{
			return null;
		}
		else
		{
			return (Training)EntitiesFactory.entityForRealmObject((realmObject.getTraining()));
		}
	}
                                        
	public void setUid(String uid)
	{
		realmObject.setUid(uid);
	}
                                        
/**
 * A null value is stored as an empty string and clears the cache. Otherwise the cache takes the
 * given object and the record takes its archived string, so a later get returns this same instance
 * without unarchiving.
 */
public void setLocalizedName(ArchivableObject localizedName) {
		if (localizedName == null) {
			realmObject.setLocalizedName("");
			cachedLocalizedName = null;
		}else{
			cachedLocalizedName = localizedName;
			realmObject.setLocalizedName(ObjectArchiver.archiveObject(localizedName));
		}
		
	}
                                        
public void setLocalizedProductDescription(ArchivableObject localizedProductDescription) {
		if (localizedProductDescription == null) {
			realmObject.setLocalizedProductDescription("");
			cachedLocalizedProductDescription = null;
		}else{
			cachedLocalizedProductDescription = localizedProductDescription;
			realmObject.setLocalizedProductDescription(ObjectArchiver.archiveObject(localizedProductDescription));
		}
		
	}
                                        
public void setPurchased(boolean purchased) {
		realmObject.setPurchased(purchased);
		
	}
                                        
public void setName(String name) {
		realmObject.setName(name);
		
	}
                                        
/**
 * Uses the same null handling as the localized setters: an empty string is stored and the cache is
 * cleared.
 */
public void setParams(ArchivableObject params) {
		if (params == null) {
			realmObject.setParams("");
			cachedParams = null;
		}else{
			cachedParams = params;
			realmObject.setParams(ObjectArchiver.archiveObject(params));
		}
		
	}
                                        
public void setSku(String sku) {
		realmObject.setSku(sku);
		
	}
                                        
public void setProductDescription(String productDescription) {
		realmObject.setProductDescription(productDescription);
		
	}
                                        
public void setTimestamp(long timestamp) {
		realmObject.setTimestamp(timestamp);
		
	}

															/** inverse One-To-Many relationship **/
protected void setTrainingInverseRelationship(AbstractTraining newTraining)
{
	if (realmObject.getTraining() != null)
	{
		// The product is removed from the old training's list before relinking, so it is not left
		// listed under two trainings.
		realmObject.getTraining().getProducts().remove(realmObject);
	}
	if (newTraining == null)
	{
		realmObject.setTraining(null);
	}else{
		realmObject.setTraining(newTraining.realmObject);
	}
}

/**
 * After the same unlink and relink, asks the new training to record this product on its side, so
 * both directions agree. A null training only unlinks.
 */
public void setTraining(Training newTraining)
{
	if (realmObject.getTraining() != null)
	{
		realmObject.getTraining().getProducts().remove(realmObject);
	}
	if (newTraining == null)
	{
		realmObject.setTraining(null);
	}else{
		realmObject.setTraining(newTraining.realmObject);
		newTraining.setProductsInverseRelationship(this);
	}

}

/**
 * Orders products by name using String.compareTo, so the comparison is case-sensitive: for
 * example, "Zeta" sorts before "alpha".
 */
public int compareTo(Product product) 
{
       return this.getName().compareTo(product.getName());
}
	
	@Override
	public void updateWithMap(Map<String,Object> dictionary)
	{
                
		// Each value is applied only when it is present and non-null, so a partial map leaves the
		// other fields unchanged. The map's "id" entry fills the uid.
		Object objUid = dictionary.get("id");
		if (objUid != null)
		{
			this.setUid(ValuesUtils.stringFromObject(objUid));
		}
                
                
		// The map's "name" and "description" entries go to the localized, archived fields. This
		// method never sets name or productDescription.
		Object objlocalizedName = dictionary.get("name");
		if (objlocalizedName != null)
		{
			this.setLocalizedName(ObjectArchiver.makeObjectArchivable(objlocalizedName));
		}
                
                
		Object objlocalizedProductDescription = dictionary.get("description");
		if (objlocalizedProductDescription != null)
		{
			this.setLocalizedProductDescription(ObjectArchiver.makeObjectArchivable(objlocalizedProductDescription));
		}
                
                
		Object objPurchased = dictionary.get("purchased");
		if (objPurchased != null)
		{
			this.setPurchased(ValuesUtils.booleanFromObject(objPurchased));
		}
                
                
		Object objParams = dictionary.get("params");
		if (objParams != null)
		{
			this.setParams(ObjectArchiver.makeObjectArchivable(objParams));
		}
                
                
		Object objSku = dictionary.get("sku");
		if (objSku != null)
		{
			this.setSku(ValuesUtils.stringFromObject(objSku));
		}
                
                
		Object objTimestamp = dictionary.get("timestamp");
		if (objTimestamp != null)
		{
			this.setTimestamp(ValuesUtils.longFromObject(objTimestamp));
		}
                
	}

	@Override
	public Map<String,Object> convertToMap()
	{
		return null;
        
	}

	
	
	/**
	 * Unlinks the training while the record is still valid, because once deleteFromRealm runs, the
	 * record can no longer be read or changed.
	 */
	public void delete()
	{	
		this.setTraining(null);


        this.realmObject.deleteFromRealm();
	}
}
