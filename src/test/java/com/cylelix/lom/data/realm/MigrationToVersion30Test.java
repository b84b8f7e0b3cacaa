/*
 * Checks MigrationToVersion30.migrateFrom, which takes the version a schema is at and answers the
 * version it leaves the schema at. The helper writes a fresh Realm file at version 29 holding one
 * object of a given class. It then reopens that file at version 30, so Realm runs the test's
 * migration lambda, and inside it the step is called directly against the live schema.
 */
package com.cylelix.lom.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.cylelix.lom.data.model.realm.RealmLearner;
import com.cylelix.lom.data.model.realm.RealmTraining;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmModel;
import io.realm.RealmSchema;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The step to version 30 runs only on a version 29 schema, and only touches a schema that holds trainings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationToVersion30Test {

    private static void migrate(Class<? extends RealmModel> stored, RealmMigration migration) {
        Realm.init(RuntimeEnvironment.getApplication());
        // A random file name keeps each run's Realm separate, so no earlier schema or data carries
        // over.
        String name = UUID.randomUUID() + ".realm";
        Realm old = Realm.getInstance(new RealmConfiguration.Builder().name(name).schemaVersion(29).build());
        old.beginTransaction();
        old.createObject(stored);
        old.commitTransaction();
        old.close();
        // Reopening at version 30 with the migration makes Realm call it with oldVersion 29, so
        // the lambda's calls and asserts run during this line.
        Realm.getInstance(new RealmConfiguration.Builder().name(name).schemaVersion(30).migration(migration).build()).close();
    }

    @Test
    public void addsTheTrainingFieldsFromVersion29Only() {
        // Lambdas cannot assign local variables, so results leave the migration through array
        // slots and are checked after it ends.
        long[] versions = new long[2];
        migrate(RealmTraining.class, (realm, oldVersion, newVersion) -> {
            RealmSchema schema = realm.getSchema();
            MigrationToVersion30 step = new MigrationToVersion30();
            // From 28 the step leaves the schema alone and answers 28; from 29 it adds the fields
            // and answers 30.
            versions[0] = step.migrateFrom(28, schema);
            versions[1] = step.migrateFrom(oldVersion, schema);
            // The fields are in the schema now, so adding them again fails.
            assertThrows(IllegalArgumentException.class, () -> step.migrateFrom(29, schema));
        });
        assertEquals(28, versions[0]);
        assertEquals(30, versions[1]);
    }

    @Test
    public void passesASchemaWithoutTrainingsOnToVersion30() {
        long[] version = new long[1];
        migrate(RealmLearner.class, (realm, oldVersion, newVersion) -> {
            MigrationToVersion30 step = new MigrationToVersion30();
            version[0] = step.migrateFrom(oldVersion, realm.getSchema());
            // Nothing was added, so a second run passes as well.
            step.migrateFrom(oldVersion, realm.getSchema());
        });
        assertEquals(30, version[0]);
    }
}
