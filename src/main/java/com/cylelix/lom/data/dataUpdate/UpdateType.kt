/*
 * Three bare constants carrying no data of their own.
 */
package com.cylelix.lom.data.dataUpdate

/**
 * What an update run fetches: a first download of a training, an update of its content, or its
 * medias only.
 */
enum class UpdateType {
    DOWNLOAD,
    UPDATE,
    MEDIAS
}
