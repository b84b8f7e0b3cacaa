/*
 * addAllItems builds a new list, while the other two change the held list in place and set that
 * same instance back. A null value starts from an empty list.
 */
package com.cylelix.lom.extensions

import androidx.lifecycle.MutableLiveData

/**
 * These change the list held by the live data and set it again, so its observers hear of it.
 */
fun <T> MutableLiveData<List<T>>.addAllItems(items: List<T>) {
    value = (value ?: emptyList()) + items
}

fun <T> MutableLiveData<MutableList<T>>.addAllItemsAt(index: Int, items: List<T>) {
    val list = value ?: mutableListOf()
    list.addAll(index, items)
    value = list
}

fun <T> MutableLiveData<MutableList<T>>.removeItem(item: T) {
    val list = value ?: mutableListOf()
    list.remove(item)
    value = list
}
