/*
 * Loads each language's strings lazily into tables, one map per language code, the first time
 * table() asks for it, and keeps them until reloadLocalizables clears them all. The current code
 * is set on first use by configureManager, or from the learner by reloadCurrentLanguageCode.
 * localizedString then tries the asked language, the current one and the default one, in that
 * order. Both reading and clearing the tables are synchronized on the object.
 */
package com.cylelix.lom.utils.localization

import com.cylelix.framework.utils.FileUtils
import com.cylelix.framework.utils.JSONUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.framework.utils.ValuesUtils
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerLanguageUpdateStep
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Training
import org.json.JSONObject
import java.util.Locale

/**
 * Strings by key from the files localization/<language code>.json (a flat JSON object) of the
 * application's assets. A key missing in the asked language is taken from the application's current
 * language, then from its default language; a key found nowhere is returned as it is.
 */
object LocalizationManager {

    private const val TAG = "LocalizationManager"
    private const val LOCALIZATION_FOLDER = "localization/"
    private const val DEFAULT_LANGUAGE_CODE = "en"
    private val RTL_LANGUAGES = setOf("ar", "fa", "he", "iw", "ur")

    /**
     * Parsed files by language code. A missing or unreadable file is cached as an empty map, so it
     * is not read again until the next clear.
     */
    private val tables = HashMap<String, Map<String, Any?>>()
    private var languageCode: String? = null

    val applicationDefaultLanguageCode: String
        get() = DEFAULT_LANGUAGE_CODE

    /**
     * The JvmName gives Java a currentLanguageCode() getter, because the default getter name,
     * getCurrentLanguageCode, would clash with the function below on the JVM.
     */
    @get:JvmName("currentLanguageCode")
    val currentLanguageCode: String
        get() = getCurrentLanguageCode()

    fun getCurrentLanguageCode(): String {
        if (languageCode == null) configureManager()
        return languageCode!!
    }

    fun getCurrentLocale(): Locale = Locale(getCurrentLanguageCode())

    fun isCurrentLanguageRTL(): Boolean = languageIsRTL(getCurrentLanguageCode())

    /**
     * Matches whole codes only and ignores case: "AR" is right-to-left, "ar-EG" is not.
     */
    fun languageIsRTL(languageCode: String?): Boolean = languageCode != null && RTL_LANGUAGES.contains(languageCode.lowercase(Locale.ROOT))

    /** The device's language when the application has strings for it, else the default language. */
    fun configureManager() {
        languageCode = supportedOrNull(Locale.getDefault().language) ?: DEFAULT_LANGUAGE_CODE
        // Drops every cached table, so files are read again on the next lookup.
        reloadLocalizables()
    }

    /** The learner's language when the application has strings for it, else as configureManager. */
    fun reloadCurrentLanguageCode() {
        val learnerLanguage = if (Learner.learnerCreated()) Learner.currentLearner()?.defaultLanguageCode else null
        // Does not clear the tables: each code has its own table, so only the order of lookup
        // changes.
        languageCode = supportedOrNull(learnerLanguage) ?: supportedOrNull(Locale.getDefault().language) ?: DEFAULT_LANGUAGE_CODE
    }

    @Synchronized
    fun reloadLocalizables() {
        tables.clear()
    }

    fun changeTrainingLanguage(training: Training, languageCode: String) {
        UpdateManagerLanguageUpdateStep(training, languageCode).startProcess()
    }

    fun nameForLanguageCode(languageCode: String): String {
        val locale = Locale(languageCode)
        // Names the language in that language, with a capital first letter: "fr" gives "Français".
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }

    /** The value for the language, else for the default language, else the first one there is. */
    fun getLocalizedValue(values: Map<String, *>?, languageCode: String?, defaultLanguageCode: String?): String? {
        if (values.isNullOrEmpty()) return null
        // With {"fr": "Bonjour", "en": "Hello"}, asking "de" with default "en" gives "Hello". A
        // null value under a key falls through to the next choice, the same as a missing key.
        val value = values[languageCode] ?: values[defaultLanguageCode] ?: values.values.firstOrNull { it != null }
        return value?.let { ValuesUtils.stringFromObject(it) }
    }

    private fun supportedOrNull(languageCode: String?): String? =
            languageCode?.takeIf { it.isNotEmpty() && AssetsManager.sharedInstance().fileExists(fileFor(it)) }

    private fun fileFor(languageCode: String) = "$LOCALIZATION_FOLDER$languageCode.json"

    @Synchronized
    private fun table(languageCode: String): Map<String, Any?> = tables.getOrPut(languageCode) {
        try {
            val stream = AssetsManager.sharedInstance().inputStreamForFile(fileFor(languageCode))
            // No file gives an empty table with no log line, and a parse failure below is logged
            // and also gives one.
            if (stream == null) emptyMap() else JSONUtils.jsonObjectToMap(JSONObject(FileUtils.stringContent(stream)))
        } catch (e: Exception) {
            LogUtils.e(TAG, "Unreadable strings for <" + languageCode + ">: " + e.message)
            emptyMap()
        }
    }

    @JvmStatic
    fun localizedString(key: String?): String = localizedString(key, null)

    @JvmStatic
    fun localizedString(key: String?, languageCode: String?): String {
        if (key.isNullOrEmpty()) return ""
        // With "fr" asked, current "de" and default "en", the lookup order is fr, de, en. An empty
        // asked code is skipped, and distinct drops the repeat when the current code is "en".
        val languages = listOfNotNull(languageCode?.takeIf { it.isNotEmpty() }, getCurrentLanguageCode(), DEFAULT_LANGUAGE_CODE)
        for (language in languages.distinct()) {
            table(language)[key]?.let { return ValuesUtils.stringFromObject(it) }
        }
        // The key itself is the last fallback, so a missing string shows as its key rather than as
        // nothing.
        return key
    }

    @JvmStatic
    fun localizedStringWithPlaceholders(key: String?, placeholders: Map<String, *>?): String =
            localizedStringWithPlaceholders(key, placeholders, null)

    /** The string with each "$(NAME)" replaced by the value of NAME in placeholders. */
    @JvmStatic
    fun localizedStringWithPlaceholders(key: String?, placeholders: Map<String, *>?, languageCode: String?): String {
        var result = localizedString(key, languageCode)
        // Each name is replaced wherever it occurs, in the map's iteration order: "$(COUNT) cards"
        // with COUNT 3 gives "3 cards".
        placeholders?.forEach { (name, value) -> result = result.replace("\$($name)", ValuesUtils.stringFromObject(value)) }
        return result
    }
}
