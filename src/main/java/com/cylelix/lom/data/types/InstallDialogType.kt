/*
 * Three plain constants passed by name through a dialog's arguments.
 */
package com.cylelix.lom.data.types

/**
 * What the install dialog offers to fetch for a training.
 */
enum class InstallDialogType {
    MEDIAS,
    DOWNLOAD,
    UPDATE
}
