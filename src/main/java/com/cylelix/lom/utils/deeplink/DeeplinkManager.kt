/*
 * Routes incoming deep links to registered strategies. A link with a v2 segment is handled from
 * its path segments. Any other link is flattened into a Bundle of scheme, authority, path, full
 * url and query parameters. That Bundle is accepted only when it matches a line of the
 * deeplinks.conf asset, or uses the app's own scheme with a callback or deeplink host. Its name
 * parameter then picks the strategy.
 */
package com.cylelix.lom.utils.deeplink

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import com.cylelix.lom.LOMCoreApplication
import com.cylelix.lom.extensions.exist
import com.cylelix.lom.utils.configuration.AppConfig
import com.cylelix.lom.utils.deeplink.strategies.DeeplinkStrategy
import com.cylelix.lom.utils.deeplink.strategies.ExecuteHook
import com.cylelix.lom.utils.deeplink.strategies.QRCode
import com.cylelix.lom.utils.deeplink.strategies.ShowCategory
import com.cylelix.lom.utils.deeplink.strategies.ShowComment
import com.cylelix.lom.utils.deeplink.strategies.ShowCommunication
import com.cylelix.lom.utils.deeplink.strategies.ShowContent
import com.cylelix.lom.utils.deeplink.strategies.TrainingCourseRegistration
import java.io.InputStream
import java.util.Locale

object DeeplinkManager {

    /**
     * Keyed by each strategy's getAction() value; lookups lowercase the incoming name, so a key
     * must be lowercase to ever match.
     */
    val strategies = HashMap<String, DeeplinkStrategy>()

    init {
        strategies[QRCode.getAction()] = QRCode
        strategies[ShowCommunication.getAction()] = ShowCommunication
        strategies[ShowComment.getAction()] = ShowComment
        strategies[ShowContent.getAction()] = ShowContent
        strategies[ShowCategory.getAction()] = ShowCategory
        strategies[ExecuteHook.getAction()] = ExecuteHook
        strategies[TrainingCourseRegistration.getAction()] = TrainingCourseRegistration
    }

    fun process(context: Context, url: String): Boolean {
        return process(context, Uri.parse(url))
    }

    fun process(context: Context, uri: Uri): Boolean {
        val pathSegments = uri.pathSegments
        // A link with a "v2" segment, as judged by exist, reports true even when processV2 finds
        // nothing to run.
        if (pathSegments.exist("v2")) {
            processV2(context, pathSegments)
            return true
        } else {
            val options = getBundleOptionsForUri(uri)
            return process(context, options)
        }
    }

    /**
     * Only links with a "comments" segment are routed, to ShowComment; any other v2 link is
     * ignored.
     */
    fun processV2(context: Context, segments: List<String>) {
        (if (segments.exist("comments")) strategies[ShowComment.getAction()] else null)
                ?.executeV2(context, segments)
    }

    fun process(context: Context, bundle: Bundle): Boolean {
        // The link must pass at least one of the two checks before its name is looked up;
        // otherwise it returns false and nothing runs.
        if (!isUniversalLink(bundle)) {
            if (!isOpenUrl(bundle)) {
                return false
            }
        }
        // Case is folded, so name=ShowContent selects the "showcontent" strategy; a missing name
        // gives a null key and a false result.
        val name = bundle.get("name") as String?
        val strategy = strategies[name?.lowercase(Locale.getDefault())]
        return if (strategy != null) {
            strategy.execute(context, bundle)
            true
        } else {
            false
        }
    }

    /**
     * Same checks and lookup as process(Bundle) without executing anything, and without the v2
     * branch of process(Uri).
     */
    fun isProcessable(uri: Uri): Boolean {
        val options = getBundleOptionsForUri(uri)
        if (!isUniversalLink(options)) {
            if (!isOpenUrl(options)) {
                return false
            }
        }
        val name = options.get("name") as String?
        return strategies[name?.lowercase(Locale.getDefault())] != null
    }

    @SuppressLint("DefaultLocale")
    fun getBundleOptionsForUri(uri: Uri): Bundle {
        val bundle = Bundle()
        bundle.putString("scheme", uri.scheme)
        bundle.putString("authority", uri.authority)
        bundle.putString("path", uri.path)
        bundle.putString("url", uri.toString())

        // Opaque URIs such as mailto:x keep only the four fixed keys. Query parameters are written
        // after those keys, so a parameter named scheme or path replaces that value. A repeated
        // parameter keeps only its first value.
        if (uri.isHierarchical) {
            for (parameter in uri.queryParameterNames) {
                val value = uri.getQueryParameter(parameter)
                bundle.putString(parameter, value)
            }
        }
        return bundle
    }

    @SuppressLint("DefaultLocale")
    private fun isUniversalLink(options: Bundle): Boolean {

        // Without the asset no link counts as universal, and deeplinkUris is never read.
        if (!deeplinkFileExist)
            return false

        val scheme = options.get("scheme") as String?
        val authority = options.get("authority") as String?
        val path = options.get("path") as String?

        for (uri in deeplinkUris) {
            val uriScheme: String = uri.scheme as String

            // Scheme, authority and path must all match the same configured line, each ignoring
            // case; a null value from the bundle never matches.
            if (uriScheme.equals(scheme, true)) {

                val uriAuthority : String = uri.authority as String

                if (uriAuthority.equals(authority, true)) {

                    val uriPath : String = uri.path as String

                    if (uriPath.equals(path, true)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    @SuppressLint("DefaultLocale")
    private fun isOpenUrl(options: Bundle): Boolean {
        val scheme = options.get("scheme") as String?
        val authority = options.get("authority") as String?
        val serverApplicationID = AppConfig.sharedInstance().serverApplicationID()
        // The scheme must be either the server application ID or the package name, ignoring case.
        if (!serverApplicationID.equals(scheme, ignoreCase = true)) {
            val packageName = LOMCoreApplication.get().packageName
            if (!packageName.equals(scheme, ignoreCase = true)) {
                return false
            }
        }
        // The host must then be callback or deeplink, so <package>://deeplink?name=qrcode passes.
        return if (CALLBACK_PATH.equals(authority, ignoreCase = true) || DEEPLINK_PATH.equals(authority, ignoreCase = true)) {
            true
        } else false
    }

    /**
     * Checked once on first use and cached; any exception while opening the asset counts as
     * absent.
     */
    private val deeplinkFileExist: Boolean by lazy {
        deeplinkFileExists()
    }

    private val deeplinkUris: ArrayList<Uri> by lazy {
        readDeeplinkFile()
    }

    private fun readDeeplinkFile() : ArrayList<Uri> {
        val assets: AssetManager = LOMCoreApplication.get().assets
        val inputStream: InputStream = assets.open(DEEPLINK_FILE)
        val result: ArrayList<Uri> = ArrayList()
        // Every line becomes one Uri, blank lines included; useLines closes the reader.
        inputStream.bufferedReader().useLines { lines -> lines.forEach { result.add(Uri.parse(it)) } }
        return result
    }

    private fun deeplinkFileExists(): Boolean {
        return try {
            LOMCoreApplication.get().assets.open(DEEPLINK_FILE)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun deeplinkIntent(param: String) : Intent {
        return Intent(Intent.ACTION_VIEW, deeplinkURI(param))
    }

    fun deeplinkURI(param: String) : Uri {

        // Removes every "/deeplink?" and rebuilds the link on the package-name scheme and callback
        // host, so "/deeplink?name=qrcode" becomes <package>://callback?name=qrcode, which
        // isOpenUrl accepts.
        val rawParam = param.replace("/deeplink?","")
        val scheme = LOMCoreApplication.get().packageName
        val parsedUrl = "$scheme://"+ CALLBACK_PATH + "?" + rawParam

        return Uri.parse(parsedUrl)
    }

    /**
     * Asset with one URI per line, listing the links treated as universal.
     */
    private const val DEEPLINK_FILE = "shared/applicationData/deeplinks.conf"

    private const val CALLBACK_PATH = "callback"
    private const val DEEPLINK_PATH = "deeplink"

}
