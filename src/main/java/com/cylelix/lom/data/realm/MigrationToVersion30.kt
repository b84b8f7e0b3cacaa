/*
 * Upgrades schema version 29 to 30 by adding a guid string and a commentEnabled boolean to the
 * Training class, if present.
 */
package com.cylelix.lom.data.realm

import com.cylelix.lom.data.model.impl.Training

import io.realm.RealmSchema

class MigrationToVersion30 : RealmManager.RealmManagerMigration(29) {
    override fun onMigration(schema: RealmSchema) {
        schema[Training.REALM_CLASS.simpleName]?.run {
            addField("guid", String::class.java)
            addField("commentEnabled", Boolean::class.javaPrimitiveType)
        }
    }
}
