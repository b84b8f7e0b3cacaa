/*
 * Expands "$(NAME)" placeholders in strings with values from the current learner, the app
 * configuration, localization and an optional sequence or training, and formats counts and
 * durations for display. resolvedStringPlaceholders scans text with placeholderRegex and keeps
 * only names found in the public set, or also in the private set when allowPrivate is true. It
 * then asks valueForPlaceholder for each value, which picks a source per name and passes the
 * result through escapeString. The placeholder sets are cached lazily in nullable fields, and
 * resetPublicPlaceholders drops the learner-dependent caches. resolvePlaceholdersAsync first
 * fetches an identity token into shared state when the text needs one, then resolves the text and
 * reports the result to a PlaceholderCompletion.
 */
package com.cylelix.lom.utils

import android.content.Context
import android.text.TextUtils
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.DialogUtils
import com.cylelix.framework.utils.ValuesUtils
import com.cylelix.lom.LOMCoreApplication
import com.cylelix.lom.R
import com.cylelix.lom.data.archive.ArchivableMap
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.data.model.impl.SequenceOpenURL
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.authentication.AuthTokenManager
import com.cylelix.lom.utils.configuration.AppConfig
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.wsTom.services.api.Credentials
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.realm.Realm
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.ln
import kotlin.math.pow

object StringUtils {
    /**
     * Combined set of public and private names, used only when allowPrivate is true; built on
     * first read and built again after resetPublicPlaceholders sets it to null.
     */
    private var supportedPlaceholders: HashSet<String>? = null
        private get() {
            if (field == null) {
                field = HashSet()
                // Reading publicPlaceholders here may build that cache too, which opens a Realm to
                // read the learner's metadata keys.
                field!!.addAll(publicPlaceholders!!)
                field!!.addAll(privatePlaceholders!!)
            }
            return field
        }
    /**
     * Public names are the learner's metadata keys plus the common names. Because the set is
     * cached, metadata keys added after the first read stay invisible until
     * resetPublicPlaceholders clears it.
     */
    private var publicPlaceholders: HashSet<String>? = null
        private get() {
            if (field == null) {
                field = HashSet()
                field!!.addAll(userPlaceholders)
                field!!.addAll(commonPlaceholders!!)
            }
            return field
        }
    /**
     * Holds only the authentication token name, so that token can be substituted only by callers
     * passing allowPrivate = true.
     */
    private var privatePlaceholders: HashSet<String>? = null
        private get() {
            if (field == null) {
                field = HashSet()
                field!!.add(AUTHENTICATION_TOKEN_PLACEHOLDER)
            }
            return field
        }
    /**
     * Fixed list of built-in names that resetPublicPlaceholders never clears. Names handled in
     * valueForPlaceholder but absent here and from the other sets (the application URL and
     * platform version) are left untouched by resolvedStringPlaceholders.
     */
    private var commonPlaceholders: HashSet<String>? = null
        private get() {
            if (field == null) {
                field = HashSet(
                    listOf(
                        LEARNER_ID_PLACEHOLDER,
                        APPLICATION_SERVER_ID_PLACEHOLDER,
                        APPLICATION_VERSION_ID_PLACEHOLDER,
                        LANGUAGE_PLACEHOLDER,
                        OS_PLACEHOLDER,
                        SEQUENCE_ID_PLACEHOLDER,
                        COACHING_ID_PLACEHOLDER,
                        TRAINING_ID_PLACEHOLDER,
                        LOGIN_PLACEHOLDER,
                        EMAIL_PLACEHOLDER,
                        FIRSTNAME_PLACEHOLDER,
                        LASTNAME_PLACEHOLDER,
                        REQUESTED_APPLICATION_NAME_PLACEHOLDER,
                        APPLICATION_NAME_PLACEHOLDER,
                        CONTENT_LANGUAGE_PLACEHOLDER,
                        BUNDLE_ID_PLACEHOLDER,
                        IDENTITY_TOKEN_PLACEHOLDER
                    )
                )
            }
            return field
        }
    /**
     * Has no backing field, so each read opens a Realm and builds a new set. Every metadata entry
     * whose value converts to a non-empty string adds "metadata." plus its key; for example,
     * {team: "A", code: ""} gives only "metadata.team".
     */
    private val userPlaceholders: HashSet<String>
        private get() {
            val metadataExposedKeys = HashSet<String>()
            val realm = Realm.getInstance(RealmManager.defaultRealmConfiguration())
            // With no learner created, the result is an empty set, so no metadata placeholders are
            // public.
            if (Learner.learnerCreated(realm)) {
                val learner = Learner.currentLearner()
                val metadata = learner.metadata as ArchivableMap<*>?
                if (metadata != null) {
                    for (key in metadata.keys) {
                        if (!TextUtils.isEmpty(ValuesUtils.stringFromObject(metadata[key]))) {
                            metadataExposedKeys.add(PLACEHOLDER_METADATA_PREFIX + ValuesUtils.stringFromObject(key))
                        }
                    }
                }
            }
            // The Realm is closed on both paths before the set is returned.
            realm.close()
            return metadataExposedKeys
        }

    /**
     * Builds the form a placeholder takes inside text; for example, "IDENTITY_TOKEN" becomes
     * "$(IDENTITY_TOKEN)". The backslash keeps Kotlin from reading the dollar sign as a string
     * template.
     */
    @JvmStatic
    fun onStringPlaceholderValue(placeholder: String): String {
        return "\$($placeholder)"
    }

    /**
     * Resolves one name by exact comparison down the if-chain; any name that matches no branch is
     * treated as a possible learner metadata key.
     */
    @JvmStatic
    fun valueForPlaceholder(
        placeholder: String,
        sequence: Sequence?,
        training: Training?,
        escapingMethod: EscapingMethod
    ): String {
        // An empty name returns "" at once, without going through escaping.
        if (TextUtils.isEmpty(placeholder)) {
            return ""
        }
        // A placeholder that cannot be resolved keeps its own name as value
        val value: String? = if (placeholder == LEARNER_ID_PLACEHOLDER) {
            val learner = Learner.currentLearner()
            if (learner != null) learner.uid else placeholder
        } else if (placeholder == APPLICATION_SERVER_ID_PLACEHOLDER) {
            AppConfig.sharedInstance().serverApplicationID()
        } else if (placeholder == APPLICATION_VERSION_ID_PLACEHOLDER) {
            "1.15.15"
        } else if (placeholder == LANGUAGE_PLACEHOLDER) {
            LocalizationManager.localizedString("globals.lang")
        } else if (placeholder == OS_PLACEHOLDER) {
            "Android"
        } else if (placeholder == SEQUENCE_ID_PLACEHOLDER) {
            if (sequence != null) sequence.uid else placeholder
        } else if (placeholder == COACHING_ID_PLACEHOLDER) {
            // The coaching id needs both a sequence and that sequence's coaching; a missing one
            // gives back the placeholder name.
            if (sequence != null && sequence.coaching != null) {
                val coaching = sequence.coaching
                coaching!!.uid
            } else {
                placeholder
            }
        } else if (placeholder == TRAINING_ID_PLACEHOLDER) {
            if (training != null) training.uid else placeholder
        } else if (placeholder == LOGIN_PLACEHOLDER) {
            val learner = Learner.currentLearner()
            if (learner != null) learner.login else placeholder
        } else if (placeholder == EMAIL_PLACEHOLDER) {
            val learner = Learner.currentLearner()
            if (learner != null) learner.email else placeholder
        } else if (placeholder == FIRSTNAME_PLACEHOLDER) {
            val learner = Learner.currentLearner()
            if (learner != null) com.cylelix.framework.utils.StringUtils.capitalizeFirstLetter(learner.firstname) else placeholder
        } else if (placeholder == LASTNAME_PLACEHOLDER) {
            val learner = Learner.currentLearner()
            if (learner != null) com.cylelix.framework.utils.StringUtils.capitalizeFirstLetter(learner.lastname) else placeholder
        } else if (placeholder == REQUESTED_APPLICATION_NAME_PLACEHOLDER) {
            // Only SequenceOpenURL sequences carry a requested application name; any other
            // sequence type, or null, yields the placeholder name.
            if (sequence is SequenceOpenURL) sequence.androidRequestedApplicationName else placeholder
        } else if (placeholder == APPLICATION_NAME_PLACEHOLDER) {
            LOMCoreApplication.get().getString(R.string.app_name_override)
        } else if (placeholder == "APPLICATION_URL") {
            AppConfig.sharedInstance().shareApplicationUrl()
        } else if (placeholder == PLATFORM_VERSION_PLACEHOLDER) {
            13.toString()
        } else if (placeholder == AUTHENTICATION_TOKEN_PLACEHOLDER) {
            val learner = Learner.currentLearner()
            if (learner != null) AuthTokenManager.retrieveAuthenticationToken(learner.uid) else placeholder
        } else if (placeholder == CONTENT_LANGUAGE_PLACEHOLDER) {
            // Content language precedence is the sequence's training language, then the training's
            // current language code, then the app-wide current language code.
            if (sequence != null) {
                sequence.trainingLanguage
            } else if (training != null) {
                training.currentLanguageCode
            } else {
                LocalizationManager.currentLanguageCode
            }
        } else if (placeholder == BUNDLE_ID_PLACEHOLDER) {
            if (LOMCoreApplication.get() != null) LOMCoreApplication.get().packageName else placeholder
        } else if (placeholder == IDENTITY_TOKEN_PLACEHOLDER) {
            // identityToken is set only inside the onNext callback of resolvePlaceholdersAsync and
            // cleared again in doFinally. Outside that window it is null, which the code below
            // turns into "".
            identityToken
        } else {
            // Unlike the branches above, an unknown or non-metadata name resolves to "" rather
            // than to its own name (see checkMetadataPlaceholder).
            checkMetadataPlaceholder(placeholder)
        }
        // A null from any branch becomes "" before escaping, so the result is never null.
        return escapeString(value ?: "", escapingMethod)
    }

    /**
     * Maps every public name to its value with no sequence, so sequence-based names keep their own
     * names; for example, SEQUENCE_ID maps to "SEQUENCE_ID" after escaping. The private
     * authentication token is never included.
     */
    @JvmStatic
    fun allPlaceholdersValuesForTraining(
        training: Training,
        escapingMethod: EscapingMethod
    ): Map<String, String> {
        val placeholdersMap = HashMap<String, String>()
        for (placeholder in publicPlaceholders!!) {
            placeholdersMap[placeholder] = valueForPlaceholder(placeholder, null, training, escapingMethod)
        }
        return placeholdersMap
    }

    /**
     * With neither a sequence nor a training, the sequence, coaching and training ids resolve to
     * their own names.
     */
    @JvmStatic
    fun resolvedStringPlaceholders(
        string: String,
        escapingMethod: EscapingMethod,
        allowPrivate: Boolean
    ): String {
        return resolvedStringPlaceholders(string, null, null, escapingMethod, allowPrivate)
    }

    @JvmStatic
    fun resolvedStringPlaceholders(
        string: String,
        sequence: Sequence,
        escapingMethod: EscapingMethod,
        allowPrivate: Boolean
    ): String {
        // The training is taken from the sequence itself, so training and content-language
        // placeholders follow the sequence.
        return resolvedStringPlaceholders(
            string,
            sequence,
            sequence.training,
            escapingMethod,
            allowPrivate
        )
    }

    @JvmStatic
    fun resolvedStringPlaceholders(
        string: String,
        training: Training,
        escapingMethod: EscapingMethod,
        allowPrivate: Boolean
    ): String {
        return resolvedStringPlaceholders(string, null, training, escapingMethod, allowPrivate)
    }

    @JvmStatic
    fun resolvedStringPlaceholdersInContent(string: String): String {
        // Content text is resolved unescaped and with public names only, so the authentication
        // token is never inserted.
        return resolvedStringPlaceholders(string, null, null, EscapingMethod.NoEscaping, false)
    }

    @JvmStatic
    fun resolvedStringPlaceholders(
        string: String,
        sequence: Sequence?,
        training: Training?,
        escapingMethod: EscapingMethod,
        allowPrivate: Boolean
    ): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        val placeholdersSet: HashSet<String>
        // The private set matters only here: allowPrivate decides whether AUTH_TOKEN is
        // recognised.
        placeholdersSet = if (allowPrivate) {
            supportedPlaceholders!!
        } else {
            publicPlaceholders!!
        }
        val m = placeholderRegex.matcher(string)
        // Matcher.appendReplacement and appendTail write into a StringBuffer, which accumulates
        // the rebuilt string.
        val sb = StringBuffer()
        // An unrecognised name is skipped without a call to appendReplacement, so the next append
        // or appendTail copies its original "$(NAME)" text unchanged. For example, "Hi $(FOO)"
        // stays as it is.
        while (m.find()) {
            val placeholder = m.toMatchResult().group(1)
            if (placeholdersSet.contains(placeholder)) {
                // quoteReplacement stops "$" or "\" inside a value from being read as group
                // references or escapes by appendReplacement.
                m.appendReplacement(
                    sb,
                    Matcher.quoteReplacement(valueForPlaceholder(placeholder, sequence, training, escapingMethod))
                )
            }
        }
        m.appendTail(sb)
        return sb.toString()
    }

    /**
     * Renvoie la chaine de caractere du message missing_application en remplaçant les placeholders
     *
     * @param sequence sequence contenant le message
     * @return le message avec les placeholders remplacés
     */
    @JvmStatic
    fun resolvedMissingApplicationMessage(sequence: SequenceOpenURL): String {
        val missingApplicationString = sequence.missingApplicationMessage
        // No sequence is passed, so sequence-based placeholders in this message stay as their own
        // names.
        return resolvedStringPlaceholders(missingApplicationString, EscapingMethod.NoEscaping, false)
    }

    /**
     * Opens its own Realm and resolves a value only when the name starts with "metadata." and a
     * user is logged in. The key is the name with the prefix removed; for example, "metadata.team"
     * reads the "team" entry. Every other case returns "".
     */
    private fun checkMetadataPlaceholder(placeholder: String): String {
        val value: String
        val realm = Realm.getInstance(RealmManager.defaultRealmConfiguration())
        if (!TextUtils.isEmpty(placeholder) && placeholder.startsWith(PLACEHOLDER_METADATA_PREFIX) && LoginManager.sharedInstance()
                .userLogged(realm)
        ) {
            val learner = Learner.currentLearner()
            val metadata = learner.metadata as ArchivableMap<*>
            val key = placeholder.replace(PLACEHOLDER_METADATA_PREFIX, "")
            realm.close()
            value = ValuesUtils.stringFromObject(metadata[key])
        } else {
            realm.close()
            value = ""
        }
        return value
    }

    @JvmStatic
    fun resetPublicPlaceholders() {
        publicPlaceholders = null
        supportedPlaceholders = null
    }

    @JvmStatic
    fun resolvePlaceholdersAsync(
        context: Context,
        string: String,
        sequence: Sequence?,
        training: Training?,
        escapingMethod: EscapingMethod,
        allowPrivate: Boolean,
        completion: PlaceholderCompletion?
    ) {
        // The identity token has to be fetched from the server before the placeholders can be resolved
        if (string.contains(onStringPlaceholderValue(IDENTITY_TOKEN_PLACEHOLDER))) {
            // The token request shows a blocking loading dialog when subscribed and hides it in
            // doFinally after success or error. On error, a generic network alert is shown and the
            // completion receives null and false. Only a response holding a "response" object
            // leads to a successful completion call.
            Credentials.identityToken()
                .doOnSubscribe {
                    // Clearing the token at subscribe time keeps an earlier value from being
                    // reused if this request fails.
                    identityToken = null
                    DialogUtils.sharedInstance().showBlockingProcessing(context, "globals.loading".localized())
                }
                .doFinally {
                    // The token is cleared once the request ends, so it exists only while the
                    // string below is resolved.
                    identityToken = null
                    DialogUtils.sharedInstance().hideBlockingProcessing(context)
                }
                .subscribeBy(
                    onError = {
                        AlertsUtils.alertError("globals.standard.network.error.message".localized())
                        completion?.onAllPlaceholdersReplaced(null, false)
                    },
                    onNext = { response ->
                        val responseObject = response.optJSONObject("response")
                        if (responseObject != null) {
                            // The token must be stored before resolving, because
                            // valueForPlaceholder reads it from the shared identityToken field
                            // rather than from a parameter.
                            identityToken = responseObject.optString("token")
                            completion?.onAllPlaceholdersReplaced(
                                resolvedStringPlaceholders(
                                    string,
                                    sequence,
                                    training,
                                    escapingMethod,
                                    allowPrivate
                                ),
                                true
                            )
                        }
                    }
                )
        } else {
            // When no identity token is needed, the string is resolved synchronously and the
            // completion is called immediately with success true.
            completion?.onAllPlaceholdersReplaced(resolvedStringPlaceholders(string, sequence, training, escapingMethod, allowPrivate), true)
        }
    }

    /**
     * Fonction renvoyant le texte en majuscules
     * @param text
     * @return text
     */
    @JvmStatic
    fun toUpperCase(text : String) : String {
        if (TextUtils.isEmpty(text)) {
            return ""
        }
        // Uses the device's default locale, so letter mapping follows locale rules, for example
        // Turkish dotted and dotless i.
        return text.uppercase(Locale.getDefault())
    }

    @JvmStatic
    fun escapeString(string: String, escapingMethod: EscapingMethod) : String {
        // Empty input returns "" whatever the escaping method.
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var string = string

        when (escapingMethod) {
            EscapingMethod.NoEscaping -> {}
            EscapingMethod.URLEncode -> try {
                // Form-style encoding turns spaces into "+" and reserved characters into percent
                // codes; for example, "a b&c" becomes "a+b%26c". If encoding throws, the stack
                // trace is printed and the unencoded string is returned.
                string = URLEncoder.encode(string, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            EscapingMethod.JSEscaping -> {
                // Backslashes are doubled before quotes are escaped; the reverse order would
                // double the backslash just added for each quote. For example, a"b becomes a\"b.
                string = string.replace("\\", "\\\\")
                string = string.replace("\"", "\\\"")
            }
        }
        return string
    }

    /**
     * Returns a short human readable string (e.g. 1.2k) for a given count
     */
    @JvmStatic
    fun getHumanReadableNumber(count: Long): String {
        // Values below 1000, including negatives, are returned as plain digits.
        if (count < 1000) return count.toString()
        // exp is the whole number of thousands powers in count. For example, 1234 gives exp 1, so
        // 1.234 formats as "1.2k", and 2500000 gives exp 2 and "2.5M". The suffix is picked from
        // the string at index exp - 1, and the default locale may print a comma as the decimal
        // separator.
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        return String.format(
            Locale.getDefault(),
            "%.1f%c",
            count / 1000.0.pow(exp.toDouble()),
            "kMGTPE"[exp - 1]
        )
    }

    @JvmStatic
    fun convertSecondsToMinuteSeconds(timeInSeconds: Int): String {
        // Negative input gives "00:00". Minutes are not capped at 59, so 3725 seconds gives
        // "62:05".
        return if (timeInSeconds < 0) {
            "00:00"
        } else {
            val minute = timeInSeconds / 60
            val seconds = timeInSeconds % 60
            minute.toString().padStart(2, '0') + ":" + seconds.toString().padStart(2, '0')
        }
    }

    @JvmStatic
    fun convertSecondsToDaysHoursMinuteSeconds(timeInSeconds: Long, countryCode: String): String {
        val days = TimeUnit.SECONDS.toDays(timeInSeconds)
        // Each unit is reduced modulo the next larger unit, so 90061 seconds splits into 1 day, 1
        // hour, 1 minute and 1 second.
        val hours = TimeUnit.SECONDS.toHours(timeInSeconds) % 24
        val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds) % 60
        val seconds = TimeUnit.SECONDS.toSeconds(timeInSeconds) % 60
        val dayString: String? = "globals.day.short".localized(countryCode)
        val hourString: String? = "globals.hour.short".localized(countryCode)
        val minuteString: String? = "globals.minute.short".localized(countryCode)
        val secondString: String? = "globals.second.short".localized(countryCode)
        val result: String
        result = if (days.toInt() > 0) {
            String.format("%d%s %d%s %d%s %d%s", days, dayString, hours, hourString, minutes, minuteString, seconds, secondString)
        } else if (hours.toInt() > 0) {
            String.format("%d%s %d%s %d%s", hours, hourString, minutes, minuteString, seconds, secondString)
        } else if (minutes.toInt() > 0) {
            String.format("%d%s %d%s", minutes, minuteString, seconds, secondString)
        } else {
            String.format("%d%s", seconds, secondString)
        }
        return result
    }

    @JvmStatic
    fun convertSecondsToDaysHoursMinuteSecondsTrimmed(timeInSeconds: Long, countryCode: String): String {
        val days = TimeUnit.SECONDS.toDays(timeInSeconds)
        val hours = TimeUnit.SECONDS.toHours(timeInSeconds) % 24
        val minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds) % 60
        val seconds = TimeUnit.SECONDS.toSeconds(timeInSeconds) % 60
        val dayString: String? = "globals.day.short".localized(countryCode)
        val hourString: String? = "globals.hour.short".localized(countryCode)
        val minuteString: String? = "globals.minute.short".localized(countryCode)
        val secondString: String? = "globals.second.short".localized(countryCode)
        val queue = ArrayDeque<String>()
        queue.add(String.format("%d%s", days, dayString))
        queue.add(String.format("%d%s", hours, hourString))
        queue.add(String.format("%d%s", minutes, minuteString))
        queue.add(String.format("%d%s", seconds, secondString))
        // Only a zero value starts with "0", since non-zero counts have no leading zeros, so this
        // removes exactly the empty leading units.
        while (queue.peekFirst()?.startsWith("0") == true) {
            queue.removeFirst()
        }
        // Trailing zero units are removed the same way, so 120 seconds yields just the minutes
        // part.
        while (queue.peekLast()?.startsWith("0") == true) {
            queue.removeLast()
        }
        return queue.joinToString(" ")
    }

    /**
     * Shared mutable state written by the resolvePlaceholdersAsync callbacks and read by
     * valueForPlaceholder.
     */
    private var identityToken: String? = null
    /**
     * Captures the name between "$(" and ")". Names may use letters, digits, underscore, dot and
     * hyphen, so "$(metadata.team)" matches with group 1 "metadata.team".
     */
    private val placeholderRegex = Pattern.compile("\\$\\(([_a-zA-Z0-9\\.-]+)\\)")
    private const val LEARNER_ID_PLACEHOLDER = "LEARNER_ID"
    private const val APPLICATION_SERVER_ID_PLACEHOLDER = "APPLICATION_SERVER_ID"
    private const val APPLICATION_VERSION_ID_PLACEHOLDER = "APPLICATION_VERSION"
    private const val PLATFORM_VERSION_PLACEHOLDER = "PLATFORM_VERSION"
    const val LANGUAGE_PLACEHOLDER = "LANGUAGE"
    private const val OS_PLACEHOLDER = "USER_OS"
    private const val SEQUENCE_ID_PLACEHOLDER = "SEQUENCE_ID"
    private const val COACHING_ID_PLACEHOLDER = "COACHING_ID"
    private const val TRAINING_ID_PLACEHOLDER = "TRAINING_ID"
    private const val LOGIN_PLACEHOLDER = "LOGIN"
    private const val EMAIL_PLACEHOLDER = "EMAIL"
    private const val FIRSTNAME_PLACEHOLDER = "FIRST_NAME"
    private const val LASTNAME_PLACEHOLDER = "LAST_NAME"
    private const val REQUESTED_APPLICATION_NAME_PLACEHOLDER = "REQUESTED_APPLICATION_NAME"
    const val APPLICATION_NAME_PLACEHOLDER = "APP_NAME"
    private const val AUTHENTICATION_TOKEN_PLACEHOLDER = "AUTH_TOKEN"
    private const val CONTENT_LANGUAGE_PLACEHOLDER = "CONTENT_LANGUAGE"
    private const val BUNDLE_ID_PLACEHOLDER = "BUNDLE_ID"
    const val APPLICATION_URL_PLACEHOLDER = "APPLICATION_URL"
    private const val IDENTITY_TOKEN_PLACEHOLDER = "IDENTITY_TOKEN"
    /**
     * Metadata placeholders are this prefix followed by a key of the learner's metadata map.
     */
    private const val PLACEHOLDER_METADATA_PREFIX = "metadata."

    /**
     * Receives the resolved string and true on success, or null and false when the identity token
     * request fails.
     */
    interface PlaceholderCompletion {
        fun onAllPlaceholdersReplaced(urlWithPlaceholders: String?, success: Boolean)
    }

    /**
     * Chooses how each substituted value is escaped: left as is, URL-encoded, or with backslashes
     * and double quotes escaped for JavaScript strings.
     */
    enum class EscapingMethod {
        NoEscaping, URLEncode, JSEscaping
    }
}
