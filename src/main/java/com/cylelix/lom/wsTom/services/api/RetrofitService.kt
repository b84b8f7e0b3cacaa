/*
 * RetrofitProvider calls updateService on each facade after rebuilding its client.
 */
package com.cylelix.lom.wsTom.services.api

/**
 * A facade whose Retrofit services are rebuilt when its providers change.
 */
interface RetrofitService {
    fun updateService()
}
