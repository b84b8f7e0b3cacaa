/*
 * Five bare constants; no message or cause travels with them.
 */
package com.cylelix.lom.data.dataUpdate

/**
 * Why a training download or update stopped.
 */
enum class UpdateManagerFailureReason {
    NETWORK_ERROR,
    WRONG_PLATFORM_VERSION,
    FILE_DOWNLOAD,
    PROCESSING_ERROR,
    CRITICAL_FAILURE
}
