/*
 * Sets up and hands out the app's Realm database. initialize copies a bundled database from assets
 * into the files directory on first run. The configuration is built lazily and names that file,
 * sets schema version 30 and attaches the migration. openRealm keeps one long-lived instance in
 * defaultRealm, while realmForCurrentThread opens another instance from the same configuration for
 * other threads. When an older file is opened, Realm runs the migration, which passes the version
 * through every RealmManagerMigration step in order. initialize must run before the first open, or
 * Realm creates the file and the copy is skipped.
 */
package com.cylelix.lom.data.realm

import android.content.Context

import com.cylelix.framework.utils.FileUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.AssetsManager

import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import io.realm.RealmSchema

import java.io.File

import kotlin.jvm.JvmStatic

object RealmManager {
    private val TAG = RealmManager::class.java.simpleName

    /**
     * This is both the asset name of the prepopulated database and the Realm file name, so the
     * copied file is the one that gets opened.
     */
    private const val REALM_NAME = "default.realm"
    /**
     * Must equal the version the last migration step leaves behind: MigrationToVersion30 starts at
     * 29 and ends at 30, so any added step needs this raised to match.
     */
    private const val REALM_SCHEMA_VERSION = 30

    @JvmStatic
    lateinit var defaultRealm: Realm
        /**
         * Set only by openRealm; reading it, or calling closeRealm or deleteRealm, before
         * openRealm throws UninitializedPropertyAccessException.
         */
        private set

    /**
     * Cached by defaultRealmConfiguration so every open and the delete use one configuration.
     */
    private var defaultRealmConfiguration: RealmConfiguration? = null

    @JvmStatic
    fun initialize(context: Context) {
        val file = File(context.filesDir, REALM_NAME)
        // Copying only when no file exists means an existing database is never replaced by the
        // bundled one.
        if (!file.exists()) {
            try {
                val prepopulatedDatabaseInputStream = AssetsManager.sharedInstance().inputStreamForFile(REALM_NAME)
                FileUtils.copyFile(prepopulatedDatabaseInputStream, file)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "Prepopulated database could not be copied to ${file.absolutePath}")
            }
        }
    }

    @JvmStatic
    fun openRealm() {
        // Each call opens a new instance, and a previously stored one is not closed here.
        defaultRealm = Realm.getInstance(defaultRealmConfiguration())
        LogUtils.d(TAG, "Default REALM opened")
    }

    @JvmStatic
    fun closeRealm() {
        defaultRealm.close()
    }

    @JvmStatic
    fun deleteRealm() {
        closeRealm()
        // Realm will not delete a file while instances on it are open, so closing comes first;
        // instances from realmForCurrentThread must also be closed by then.
        Realm.deleteRealm(defaultRealmConfiguration())
    }

    @JvmStatic
    fun realmForCurrentThread(): Realm {
        // Realm instances are tied to the thread that opened them, so background callers use this
        // instead of defaultRealm and close what they get.
        return Realm.getInstance(defaultRealmConfiguration())
    }

    @JvmStatic
    fun defaultRealmConfiguration(): RealmConfiguration {
        // Built once on the first call, then reused.
        if (defaultRealmConfiguration == null) {
            defaultRealmConfiguration = RealmConfiguration.Builder()
                    .schemaVersion(REALM_SCHEMA_VERSION.toLong())
                    .name(REALM_NAME)
                    .migration(migration)
                    .build()
        }
        return defaultRealmConfiguration!!
    }

    private val migration: RealmMigration = object : RealmMigration {
        override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
            LogUtils.d(TAG, "DATABASE MIGRATION FROM v$oldVersion to v$newVersion")

            // Starts at the file's stored version; each step compares it with its own start
            // version, so the steps below must stay sorted by start version, each seeing only what
            // the one before returned.
            var currentVersion = oldVersion
            val schema = realm.schema

            // Each step only applies when the schema is at its start version, then advances it by one
            currentVersion = MigrationToVersion1().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion2().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion3().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion4().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion5().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion6().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion7().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion8().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion9().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion10().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion11().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion12().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion13().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion14().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion15().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion16().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion17().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion18().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion19().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion20().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion21().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion22().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion23().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion24().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion25().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion26().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion27().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion28().migrateFrom(currentVersion, schema)
            currentVersion = MigrationToVersion29().migrateFrom(currentVersion, schema)
            // A file at version 29 matches this step's start version, gets the Training fields
            // added and leaves at 30, equal to REALM_SCHEMA_VERSION.
            currentVersion = MigrationToVersion30().migrateFrom(currentVersion, schema)

            // The final version is only logged here, not checked against newVersion.
            LogUtils.d(TAG, "DATABASE MIGRATION COMPLETED : v$currentVersion")
        }
    }

    /**
     * One schema upgrade step, moving the version from startVersion up by exactly one.
     */
    abstract class RealmManagerMigration(private val startVersion: Long) {
        /**
         * A version that doesn't match is returned unchanged so chained calls skip this step; a
         * match runs onMigration and returns currentVersion + 1.
         */
        fun migrateFrom(currentVersion: Long, schema: RealmSchema): Long {
            var newVersion = currentVersion
            if (startVersion == currentVersion) {
                onMigration(schema)
                logSuccess(currentVersion)
                newVersion++
            }
            return newVersion
        }

        /**
         * Receives the schema of the file being migrated; each step makes its changes here.
         */
        protected abstract fun onMigration(schema: RealmSchema)
        private fun logSuccess(oldVersion: Long) {
            LogUtils.d(TAG, "----> Database migration from v$oldVersion to v${oldVersion + 1} successful")
        }
    }
}
