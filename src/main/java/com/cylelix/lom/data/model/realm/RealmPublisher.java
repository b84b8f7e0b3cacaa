/*
 * Keeps a publisher's name, image, email, description and timestamp in Realm, together with a
 * to-many list linking it to RealmTraining objects. Each accessor reads or writes one field
 * directly.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmPublisher extends RealmObject {

    private String uid;
    private String name;
    /**
     * image is held as a plain string, and this class neither loads nor checks it.
     */
    private String image;
    /**
     * This is a RealmList of links, and its setter replaces the whole list reference instead of
     * adding to it.
     */
    private RealmList<RealmTraining> trainings;
    private String email;
    private String publisherDescription;
    private long timestamp;

    public String getImage() {
        return image;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public RealmList<RealmTraining> getTrainings() {
        return trainings;
    }

    public String getPublisherDescription() {
        return publisherDescription;
    }

    public String getEmail() {
        return email;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTrainings(RealmList<RealmTraining> trainings) {
        this.trainings = trainings;
    }

    public void setPublisherDescription(String publisherDescription) {
        this.publisherDescription = publisherDescription;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
