/*
 * Wraps one persisted RealmTrainingUpdate row holding a training update's sizes, version numbers,
 * download progress, start date, root URL, status and three structured values: an assets manifest,
 * an archive manifest and a changelog. Plain fields pass straight through to the Realm object. The
 * three structured values are stored in Realm as archived strings through ObjectArchiver and
 * cached on this wrapper after their first read or write. updateWithMap loads a subset of fields
 * from a keyed map. setTraining and its inverse keep a one-to-one link with a Training, and delete
 * clears that link before removing the row.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.model.realm.RealmTrainingUpdate;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTrainingUpdate extends RootObject {
    public static final String ENTITY_NAME = "TrainingUpdate";

    public static final String TRAINING_RELATIONSHIP = "training";


    public static final String UPDATE_SIZE_ATTRIBUTE = "updateSize";
    public static final String ASSETS_MANIFEST_ATTRIBUTE = "assetsManifest";
    public static final String REQUIRED_PLATFORM_VERSION_ATTRIBUTE = "requiredPlatformVersion";
    public static final String TOTAL_DOWNLOAD_SIZE_ATTRIBUTE = "totalDownloadSize";
    public static final String ARCHIVE_MANIFEST_ATTRIBUTE = "archiveManifest";
    public static final String CHANGELOG_ATTRIBUTE = "changelog";
    public static final String USER_NOTIFIED_NOT_ENOUGH_SPACE_ATTRIBUTE = "userNotifiedNotEnoughSpace";
    public static final String VERSION_ATTRIBUTE = "version";
    public static final String DOWNLOADED_SIZE_ATTRIBUTE = "downloadedSize";
    public static final String START_DATE_ATTRIBUTE = "startDate";
    public static final String ROOT_URL_ATTRIBUTE = "rootURL";
    public static final String STATUS_ATTRIBUTE = "status";

    /**
     * Map keys read by updateWithMap; the two manifests use "assets" and "archives" rather than
     * their attribute names.
     */
    public static final String UPDATE_SIZE_KEY = "updateSize";
    public static final String ASSETS_MANIFEST_KEY = "assets";
    public static final String REQUIRED_PLATFORM_VERSION_KEY = "requiredPlatformVersion";
    public static final String TOTAL_DOWNLOAD_SIZE_KEY = "totalDownloadSize";
    public static final String ARCHIVE_MANIFEST_KEY = "archives";
    public static final String CHANGELOG_KEY = "changelog";
    public static final String USER_NOTIFIED_NOT_ENOUGH_SPACE_KEY = "userNotifiedNotEnoughSpace";
    public static final String VERSION_KEY = "version";
    public static final String DOWNLOADED_SIZE_KEY = "downloadedSize";
    public static final String START_DATE_KEY = "startDate";
    public static final String ROOT_URL_KEY = "rootURL";
    public static final String STATUS_KEY = "status";


    public static final Class REALM_CLASS = RealmTrainingUpdate.class;

    /**
     * Left empty, so relationshipsMapping returns null for every name.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();

    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    static {
        // The only key mapping, pairing the training relationship with training_id; any other name
        // looks up null.
        mapRelationshipsKeyMapping.put("training", "training_id");
    }

    public static String relationshipsKeyMapping(String relationshipName) {
        return mapRelationshipsKeyMapping.get(relationshipName);
    }

    public static String relationshipsMapping(String relationshipName) {
        return mapRelationshipsMapping.get(relationshipName);
    }

    protected RealmTrainingUpdate realmObject;
    /**
     * Decoded forms of the three string-backed fields, filled lazily by each getter and replaced
     * by each setter. The cache belongs to this wrapper instance, so once it is set, a change
     * written to the Realm row by another wrapper is not seen here.
     */
    protected ArchivableObject cachedAssetsManifest;
    protected ArchivableObject cachedArchiveManifest;
    protected ArchivableObject cachedChangelog;

    protected AbstractTrainingUpdate(RealmTrainingUpdate realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues() {
        // Zeros every numeric field and clears the space-notified flag; root URL, start date and
        // the three archived fields are left as they are.
        this.setUpdateSize(0L);
        this.setRequiredPlatformVersion(0);
        this.setTotalDownloadSize(0L);
        this.setUserNotifiedNotEnoughSpace(false);
        this.setVersion(0);
        this.setDownloadedSize(0L);
        this.setStatus(0);
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Only keys present with a non-null value are applied. Total download size, downloaded
        // size, the space-notified flag, start date and status are never read from the map, so
        // they keep whatever was set before. For example {"version": 3, "assets": ...} updates
        // only the version and the assets manifest.
        Object updateSizeValue =
                map.get(UPDATE_SIZE_KEY);
        if (updateSizeValue != null) {
            this.setUpdateSize(
                    ValuesUtils.longFromObject(
                            updateSizeValue
                    )
            );
        }

        Object assetsValue =
                map.get(ASSETS_MANIFEST_KEY);
        if (assetsValue != null) {
            // makeObjectArchivable turns the raw map value into an ArchivableObject; the setter
            // then both caches it and stores its archived string.
            this.setAssetsManifest(
                    ObjectArchiver.makeObjectArchivable(
                            assetsValue
                    )
            );
        }

        Object requiredPlatformVersionValue =
                map.get(REQUIRED_PLATFORM_VERSION_KEY);
        if (requiredPlatformVersionValue != null) {
            this.setRequiredPlatformVersion(
                    ValuesUtils.integerFromObject(
                            requiredPlatformVersionValue
                    )
            );
        }

        Object archivesValue =
                map.get(ARCHIVE_MANIFEST_KEY);
        if (archivesValue != null) {
            this.setArchiveManifest(
                    ObjectArchiver.makeObjectArchivable(
                            archivesValue
                    )
            );
        }

        Object changelogValue =
                map.get(CHANGELOG_KEY);
        if (changelogValue != null) {
            this.setChangelog(
                    ObjectArchiver.makeObjectArchivable(
                            changelogValue
                    )
            );
        }

        Object versionValue =
                map.get(VERSION_KEY);
        if (versionValue != null) {
            this.setVersion(
                    ValuesUtils.integerFromObject(
                            versionValue
                    )
            );
        }

        Object rootUrlValue =
                map.get(ROOT_URL_KEY);
        if (rootUrlValue != null) {
            this.setRootURL(
                    ValuesUtils.stringFromObject(
                            rootUrlValue
                    )
            );
        }
    }

    public int compareTo(TrainingUpdate object) {
        // Every pair of updates compares as equal.
        return 0;
    }

    @Override
    public void delete() {
        // Clears the training's link to this update before deleting, since the Realm row cannot be
        // read after deleteFromRealm.
        this.setTraining(null);
        realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    /*
        Based on relationships
     */
    public Training getTraining() {
        if (realmObject.getTraining() == null) {
            return null;
        }

        // Wraps the linked Realm object through EntitiesFactory and casts it to Training.
        return (Training) EntitiesFactory.entityForRealmObject(realmObject.getTraining());
    }

    /*
        Based on attributes
     */
    public long getUpdateSize() {
        return realmObject.getUpdateSize();
    }

    public ArchivableObject getAssetsManifest() {
        // Decodes the stored string only while the cache is empty and returns the cached object
        // after that. If unarchiving yields null, the cache stays null and every call decodes
        // again.
        if (cachedAssetsManifest == null) {
            cachedAssetsManifest = ObjectArchiver.unarchiveObject(realmObject.getAssetsManifest());
        }

        return cachedAssetsManifest;
    }

    public int getRequiredPlatformVersion() {
        return realmObject.getRequiredPlatformVersion();
    }

    public long getTotalDownloadSize() {
        return realmObject.getTotalDownloadSize();
    }

    public ArchivableObject getArchiveManifest() {
        // Same lazy decode and cache rule as getAssetsManifest, here for the archive manifest.
        if (cachedArchiveManifest == null) {
            cachedArchiveManifest = ObjectArchiver.unarchiveObject(realmObject.getArchiveManifest());
        }

        return cachedArchiveManifest;
    }

    public ArchivableObject getChangelog() {
        // Same lazy decode and cache rule, here for the changelog.
        if (cachedChangelog == null) {
            cachedChangelog = ObjectArchiver.unarchiveObject(realmObject.getChangelog());
        }

        return cachedChangelog;
    }

    public boolean isUserNotifiedNotEnoughSpace() {
        return realmObject.isUserNotifiedNotEnoughSpace();
    }

    public int getVersion() {
        return realmObject.getVersion();
    }

    public long getDownloadedSize() {
        return realmObject.getDownloadedSize();
    }

    public Date getStartDate() {
        return realmObject.getStartDate();
    }

    public String getRootURL() {
        return realmObject.getRootURL();
    }

    public int getStatus() {
        return realmObject.getStatus();
    }


    public void setUpdateSize(long updateSize) {
        realmObject.setUpdateSize(
                updateSize
        );
    }

    public void setAssetsManifest(ArchivableObject assetsManifest) {
        // Null stores an empty string and clears the cache, so the next getter call decodes that
        // empty string. Otherwise the cache is set to the given instance, so getAssetsManifest
        // returns that same object without decoding.
        if (assetsManifest == null) {
            realmObject.setAssetsManifest("");
            cachedAssetsManifest = null;
        } else {
            cachedAssetsManifest = assetsManifest;
            realmObject.setAssetsManifest(
                    ObjectArchiver.archiveObject(assetsManifest)
            );
        }
    }

    public void setRequiredPlatformVersion(int requiredPlatformVersion) {
        realmObject.setRequiredPlatformVersion(
                requiredPlatformVersion
        );
    }

    public void setTotalDownloadSize(long totalDownloadSize) {
        realmObject.setTotalDownloadSize(
                totalDownloadSize
        );
    }

    public void setArchiveManifest(ArchivableObject archiveManifest) {
        // Same store-and-cache rule as setAssetsManifest.
        if (archiveManifest == null) {
            realmObject.setArchiveManifest("");
            cachedArchiveManifest = null;
        } else {
            cachedArchiveManifest = archiveManifest;
            realmObject.setArchiveManifest(
                    ObjectArchiver.archiveObject(archiveManifest)
            );
        }
    }

    public void setChangelog(ArchivableObject changelog) {
        // Same store-and-cache rule as setAssetsManifest.
        if (changelog == null) {
            realmObject.setChangelog("");
            cachedChangelog = null;
        } else {
            cachedChangelog = changelog;
            realmObject.setChangelog(
                    ObjectArchiver.archiveObject(changelog)
            );
        }
    }

    public void setUserNotifiedNotEnoughSpace(boolean userNotifiedNotEnoughSpace) {
        realmObject.setUserNotifiedNotEnoughSpace(
                userNotifiedNotEnoughSpace
        );
    }

    public void setVersion(int version) {
        realmObject.setVersion(
                version
        );
    }

    public void setDownloadedSize(long downloadedSize) {
        realmObject.setDownloadedSize(
                downloadedSize
        );
    }

    /**
     * Neither configureWithDefaultValues nor updateWithMap sets the start date, so within this
     * class only this setter fills it.
     */
    public void setStartDate(Date startDate) {
        realmObject.setStartDate(
                startDate
        );
    }

    public void setRootURL(String rootURL) {
        realmObject.setRootURL(
                rootURL
        );
    }

    public void setStatus(int status) {
        realmObject.setStatus(
                status
        );
    }

    /**
     * Updates only this side of the one-to-one link and makes no call back into the training, so
     * the two setters cannot keep calling each other. The previous training's update pointer is
     * nulled first so it no longer refers to this row.
     */
    protected void setTrainingInverseRelationship(AbstractTraining training) {
        if (realmObject.getTraining() != null) {
            realmObject.getTraining().setUpdate(null);
        }
        if (training != null) {
            realmObject.setTraining(training.realmObject);
        } else {
            realmObject.setTraining(null);
        }
    }

    public void setTraining(Training training) {
        // Nulling the old training's update link first keeps that training from still pointing at
        // this update after it moves to another training.
        if (realmObject.getTraining() != null) {
            realmObject.getTraining().setUpdate(null);
        }
        if (training == null) {
            realmObject.setTraining(null);
        } else {
            realmObject.setTraining(training.realmObject);
            // Passes this update to the training so that side can link back to it.
            training.setUpdateInverseRelationship(this);
        }
    }
}
