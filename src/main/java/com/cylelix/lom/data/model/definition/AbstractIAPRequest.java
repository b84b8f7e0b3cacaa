/*
 * Wraps a persisted Realm IAP request record, forwarding each getter and setter to the backing
 * realmObject. Its date is a plain long rather than a Date, and that long is the sort key for
 * compareTo. The products payload is kept in the record as an archived string, with an unarchived
 * copy in cachedProducts that getProducts and setProducts keep in step.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.impl.IAPRequest;
import com.cylelix.lom.data.model.realm.RealmIAPRequest;

import java.util.Map;

public abstract class AbstractIAPRequest extends RootObject {

    public static final String REFERENCE_KEY = "reference";
    public static final String DATE_KEY = "date";
    public static final String PRODUCTS_KEY = "products";
    public static final String UID_KEY = "id";
    public static final String CURRENCY_CODE_KEY = "currencyCode";
    public static final String AMOUNT_KEY = "amount";
    public static final String LEARNER_ID_KEY = "learnerId";
    public static final String TRAINING_ID_KEY = "trainingId";
    public static final String UPLOADING_KEY = "uploading";


    public static final Class REALM_CLASS = RealmIAPRequest.class;
    public static final String ENTITY_NAME = "IAPRequest";
    public static final String PRODUCTS_ATTRIBUTE = "products";
    public static final String CURRENCY_CODE_ATTRIBUTE = "currencyCode";
    public static final String AMOUNT_ATTRIBUTE = "amount";
    public static final String DATE_ATTRIBUTE = "date";
    public static final String UPLOADING_ATTRIBUTE = "uploading";
    public static final String TRAINING_ID_ATTRIBUTE = "trainingId";
    public static final String REFERENCE_ATTRIBUTE = "reference";
    public static final String LEARNER_ID_ATTRIBUTE = "learnerId";
    public static final String UID_ATTRIBUTE = "uid";


    /**
     * Backing row holding every stored value; only the products cache lives in this wrapper.
     */
    protected RealmIAPRequest realmObject;
    protected ArchivableObject cachedProducts;

    protected AbstractIAPRequest(RealmIAPRequest realmObject) {
        this.realmObject = realmObject;
    }

    /**
     * Starts date at 0, amount at 0 and uploading at false. The string fields and products keep
     * whatever the backing object already holds.
     */
    @Override
    public void configureWithDefaultValues() {

        setDate(0L);
        setAmount(0);
        setUploading(false);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Sorts oldest first by the long date, e.g. 1000 against 2000 gives a negative result. A
     * request still at the default date 0 sorts before any positive date.
     */
    public int compareTo(IAPRequest object) {
        return new Long(getDate()).compareTo(new Long(object.getDate()));
    }

    /**
     * After deletion, isRealmObjectValid returns false and Realm rejects access through the
     * accessors.
     */
    @Override
    public void delete() {
        realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    public long getDate() {
        return realmObject.getDate();
    }

    public String getReference() {
        return realmObject.getReference();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    public double getAmount() {
        return realmObject.getAmount();
    }

    public String getLearnerId() {
        return realmObject.getLearnerId();
    }

    public String getTrainingId() {
        return realmObject.getTrainingId();
    }

    public boolean isUploading() {
        return realmObject.isUploading();
    }

    public String getCurrencyCode() {
        return realmObject.getCurrencyCode();
    }

    /**
     * Unarchives the stored string on first use and reuses the result. A null result leaves the
     * cache empty, so the next call tries again.
     */
    public ArchivableObject getProducts() {
        if(cachedProducts == null) {
            cachedProducts = ObjectArchiver.unarchiveObject(realmObject.getProducts());
        }
        return cachedProducts;
    }

    public void setDate(long date) {
        realmObject.setDate(date);
    }

    public void setReference(String reference) {
        realmObject.setReference(reference);
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setAmount(double amount) {
        realmObject.setAmount(amount);
    }

    public void setLearnerId(String learnerId) {
        realmObject.setLearnerId(learnerId);
    }

    public void setTrainingId(String trainingId) {
        realmObject.setTrainingId(trainingId);
    }

    public void setUploading(boolean uploading) {
        realmObject.setUploading(uploading);
    }

    public void setCurrencyCode(String currencyCode) {
        realmObject.setCurrencyCode(currencyCode);
    }

    /**
     * Null stores an empty string and clears the cache. Otherwise the caller's instance is cached
     * and archived into the record, so getProducts then returns that same instance.
     */
    public void setProducts(ArchivableObject products) {
        if(products == null) {
            realmObject.setProducts("");
            cachedProducts = null;
        } else {
            cachedProducts = products;
            realmObject.setProducts(ObjectArchiver.archiveObject(products));
        }
    }

}
