/*
 * Keeps one request as a Realm record with a uid, a long date, a reference, a double amount with
 * its currency code, learner and training ids, a products string and an uploading flag. Fields
 * pass through plain getters and setters with no validation. Setting them on a managed instance
 * requires a Realm write transaction.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

public class RealmIAPRequest extends RealmObject
{
    private String uid;

    /**
     * date is a raw long rather than a Date, so its unit and origin are whatever the writer chose,
     * and an unset record reads 0.
     */
    private long date;
    private String reference;
    /**
     * amount is a double, so a value like 0.1 is held in binary floating point and may not compare
     * exactly after arithmetic.
     */
    private double amount;
    private String learnerId;
    private String trainingId;
    /**
     * uploading starts as false and changes only through setUploading.
     */
    private boolean uploading;
    private String currencyCode;
    private String products;

    public long getDate()
    {
        return date;
    }

    public String getReference()
    {
        return reference;
    }

    public String getUid()
    {
        return uid;
    }

    public double getAmount()
    {
        return amount;
    }

    public String getLearnerId()
    {
        return learnerId;
    }

    public String getTrainingId()
    {
        return trainingId;
    }

    public boolean isUploading()
    {
        return uploading;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getProducts()
    {
        return products;
    }

    public void setDate(long date)
    {
        this.date = date;
    }

    public void setReference(String reference)
    {
        this.reference = reference;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setAmount(double amount)
    {
        this.amount = amount;
    }

    public void setLearnerId(String learnerId)
    {
        this.learnerId = learnerId;
    }

    public void setTrainingId(String trainingId)
    {
        this.trainingId = trainingId;
    }

    public void setUploading(boolean uploading)
    {
        this.uploading = uploading;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public void setProducts(String products)
    {
        this.products = products;
    }
}
