/*
 * Wraps RealmQuery membership filters so callers can pass Kotlin collections. Values are copied
 * into an array for Realm's in, and each function returns the query so calls can be chained.
 */
package com.cylelix.lom.utils

import io.realm.RealmQuery

/**
 * Membership conditions over a list of values. Realm refuses an "in" with no values, so an empty list matches
 * nothing for [in] and excludes nothing for [notIn].
 */
object RealmQueryUtils {
    fun <E> `in`(fieldName: String, values: Collection<String>, query: RealmQuery<E>): RealmQuery<E> =
        if (values.isEmpty()) query.alwaysFalse() else query.`in`(fieldName, values.toTypedArray())

    fun <E> inInt(fieldName: String, values: Collection<Int>, query: RealmQuery<E>): RealmQuery<E> =
        if (values.isEmpty()) query.alwaysFalse() else query.`in`(fieldName, values.toTypedArray())

    /**
     * not() negates only the in condition that follows it.
     */
    fun <E> notIn(fieldName: String, values: Collection<String>, query: RealmQuery<E>): RealmQuery<E> =
        if (values.isEmpty()) query else query.not().`in`(fieldName, values.toTypedArray())
}
