/*
 * Stores one Realm record linked to a RealmTraining. It holds version numbers, manifest and
 * changelog text, a root URL, size counters and progress state: a start date, a status code, a
 * downloaded size and a not-enough-space flag. Every accessor reads or writes its field with no
 * validation or cross-checks. No method compares downloadedSize with totalDownloadSize or
 * updateSize, so callers that update progress must keep those values consistent themselves.
 * Primitive fields start at 0 or false on a new object, and object fields start as null.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;

import java.util.Date;

public class RealmTrainingUpdate extends RealmObject {

    private int    version;
    private String changelog;
    private String assetsManifest;
    private String archiveManifest;
    private String rootURL;
    /**
     * Both sizes are longs, so they can hold values above Integer.MAX_VALUE (2,147,483,647), which
     * an int would overflow.
     */
    private long   updateSize;
    private long   totalDownloadSize;
    private int    requiredPlatformVersion;

    /**
     * The fields from here down change as progress is recorded, while the fields above are only
     * changed through their plain setters.
     */
    private boolean userNotifiedNotEnoughSpace;
    /**
     * Stays null until setStartDate is called, so readers must handle a missing date.
     */
    private Date    startDate;
    /**
     * A bare int code with no constants defined here, so its meaning lives with the callers. A new
     * record reads 0.
     */
    private int     status;
    private long    downloadedSize;


    /**
     * A single link to the owning RealmTraining object, null until setTraining assigns it.
     */
    private RealmTraining training;

    public String getAssetsManifest() {
        return assetsManifest;
    }

    public String getChangelog() {
        return changelog;
    }

    public RealmTraining getTraining() {
        return training;
    }

    public void setAssetsManifest(String assetsManifest) {
        this.assetsManifest = assetsManifest;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setTraining(RealmTraining training) {
        this.training = training;
    }

    public int getVersion() {
        return version;
    }

    public String getRootURL() {
        return rootURL;
    }

    public long getUpdateSize() {
        return updateSize;
    }

    public int getRequiredPlatformVersion() {
        return requiredPlatformVersion;
    }

    public long getTotalDownloadSize() {
        return totalDownloadSize;
    }

    public String getArchiveManifest() {
        return archiveManifest;
    }

    public boolean isUserNotifiedNotEnoughSpace() {
        return userNotifiedNotEnoughSpace;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * Stores the value as given; nothing here compares it with requiredPlatformVersion or with any
     * earlier version.
     */
    public void setVersion(final int version) {
        this.version = version;
    }

    public void setRootURL(final String rootURL) {
        this.rootURL = rootURL;
    }

    public void setUpdateSize(final long updateSize) {
        this.updateSize = updateSize;
    }

    public void setRequiredPlatformVersion(final int requiredPlatformVersion) {
        this.requiredPlatformVersion = requiredPlatformVersion;
    }

    public void setTotalDownloadSize(final long totalDownloadSize) {
        this.totalDownloadSize = totalDownloadSize;
    }

    public void setArchiveManifest(final String archiveManifest) {
        this.archiveManifest = archiveManifest;
    }

    public void setUserNotifiedNotEnoughSpace(final boolean userNotifiedNotEnoughSpace) {
        this.userNotifiedNotEnoughSpace = userNotifiedNotEnoughSpace;
    }

    /**
     * Overwrites the counter rather than adding to it, so callers pass the running total each
     * time.
     */
    public void setDownloadedSize(final long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }
}
