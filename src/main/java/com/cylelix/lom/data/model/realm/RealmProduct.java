/*
 * Describes a purchasable product as a Realm object, with identifiers, plain and localized names
 * and descriptions, a free-form params string, a purchased flag and a link to one RealmTraining.
 * Callers fill it through setters that store values as given without checks, and read it back
 * through the matching getters.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmProduct extends RealmObject {

    private String uid;

    /**
     * The localized name and description are kept apart from name and productDescription, so both
     * versions are stored, and nothing here copies one into the other.
     */
    private String localizedProductDescription;
    private boolean purchased;
    private String name;
    private String localizedName;
    /**
     * params is a single opaque string, and this class does no parsing of it.
     */
    private String params;
    private String productDescription;
    private String sku;
    private long timestamp;

    /**
     * This to-one Realm link stores a reference to a RealmTraining rather than a copy of its
     * fields.
     */
    private RealmTraining training;

    public String getUid() {
        return uid;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getLocalizedProductDescription() {
        return localizedProductDescription;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public String getName() {
        return name;
    }

    public RealmTraining getTraining() {
        return training;
    }

    public String getParams() {
        return params;
    }

    public String getSku() {
        return sku;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    public void setLocalizedProductDescription(String localizedProductDescription) {
        this.localizedProductDescription = localizedProductDescription;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTraining(RealmTraining training) {
        this.training = training;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
