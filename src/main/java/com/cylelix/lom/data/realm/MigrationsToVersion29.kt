/*
 * Twenty-nine RealmManager.RealmManagerMigration subclasses, each built with the number one below
 * the one in its name: 0 for MigrationToVersion1 through 28 for MigrationToVersion29. Every
 * onMigration body is empty, so none of them touches the schema it receives.
 */
package com.cylelix.lom.data.realm

import io.realm.RealmSchema

/**
 * The schema steps from version 0 to 29. What those versions changed is not part of this source
 * (the realm classes hold the current schema), so these steps only carry an older database's
 * version forward to MigrationToVersion30.
 */
class MigrationToVersion1 : RealmManager.RealmManagerMigration(0) { override fun onMigration(schema: RealmSchema) {} }
/**
 * As in every step, the argument trails the class name by one: MigrationToVersion2 is built with
 * 1.
 */
class MigrationToVersion2 : RealmManager.RealmManagerMigration(1) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion3 : RealmManager.RealmManagerMigration(2) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion4 : RealmManager.RealmManagerMigration(3) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion5 : RealmManager.RealmManagerMigration(4) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion6 : RealmManager.RealmManagerMigration(5) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion7 : RealmManager.RealmManagerMigration(6) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion8 : RealmManager.RealmManagerMigration(7) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion9 : RealmManager.RealmManagerMigration(8) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion10 : RealmManager.RealmManagerMigration(9) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion11 : RealmManager.RealmManagerMigration(10) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion12 : RealmManager.RealmManagerMigration(11) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion13 : RealmManager.RealmManagerMigration(12) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion14 : RealmManager.RealmManagerMigration(13) { override fun onMigration(schema: RealmSchema) {} }
/**
 * Built with 14; like its neighbours, it leaves the schema untouched.
 */
class MigrationToVersion15 : RealmManager.RealmManagerMigration(14) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion16 : RealmManager.RealmManagerMigration(15) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion17 : RealmManager.RealmManagerMigration(16) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion18 : RealmManager.RealmManagerMigration(17) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion19 : RealmManager.RealmManagerMigration(18) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion20 : RealmManager.RealmManagerMigration(19) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion21 : RealmManager.RealmManagerMigration(20) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion22 : RealmManager.RealmManagerMigration(21) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion23 : RealmManager.RealmManagerMigration(22) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion24 : RealmManager.RealmManagerMigration(23) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion25 : RealmManager.RealmManagerMigration(24) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion26 : RealmManager.RealmManagerMigration(25) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion27 : RealmManager.RealmManagerMigration(26) { override fun onMigration(schema: RealmSchema) {} }
class MigrationToVersion28 : RealmManager.RealmManagerMigration(27) { override fun onMigration(schema: RealmSchema) {} }
/**
 * The last step in this file, built with 28; a further step would be built with 29 to keep the
 * same numbering.
 */
class MigrationToVersion29 : RealmManager.RealmManagerMigration(28) { override fun onMigration(schema: RealmSchema) {} }
