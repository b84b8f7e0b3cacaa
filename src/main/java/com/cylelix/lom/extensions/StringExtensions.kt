/*
 * Thin wrappers over LocalizationManager lookups, plus an uppercase helper that uses the default
 * locale.
 */
package com.cylelix.lom.extensions

import com.cylelix.lom.utils.localization.LocalizationManager
import java.util.Locale

/**
 * The JVM name makes this top-level function callable from Java as localizedKey, apart from the
 * String.localized extensions.
 */
@JvmName("localizedKey")
fun localized(key: String): String = key.localized()

fun String.localized(): String = LocalizationManager.localizedString(this)

fun String.localized(languageCode: String?): String = LocalizationManager.localizedString(this, languageCode)

fun String.localized(placeholders: Map<String, String>): String = LocalizationManager.localizedStringWithPlaceholders(this, placeholders)

fun String.upperCased(): String = uppercase(Locale.getDefault())
