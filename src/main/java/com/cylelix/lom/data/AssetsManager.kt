/*
 * Resolves a relative path through a chain of managers. Each looks in its downloaded folder (under
 * the name listed in its assets.json manifest, else the path itself), then in the bundled app
 * assets under its root directory, then asks its parent. The companion caches managers by ID and
 * builds the chain training, then theme, then default. The manifest is read lazily once and kept
 * until reloadAssetsData or removeAssetsFiles replaces it.
 */
package com.cylelix.lom.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle
import com.cylelix.framework.utils.FileUtils
import com.cylelix.framework.utils.JSONUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.framework.utils.ValuesUtils
import com.cylelix.lom.LOMCoreApplication
import com.cylelix.lom.utils.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Files of one source (the application, its theme, a training): those downloaded into the source's
 * updated assets folder win over those shipped in the app's assets under its root directory ("shared"
 * for the application, the uid for a training), and a file found in neither is looked up in the
 * parent (a training's parent is the theme, whose parent is the application).
 */
class AssetsManager private constructor(private val source: AssetsManagerSource, private val parent: AssetsManager?) {

    interface AssetsManagerSource {
        fun rootDirectory(): String
        fun updatedAssetsFolder(): File
        fun assetsManagerID(): String
    }

    /** Downloaded files by their path in the manifest: {"file": name on disk, "path": ..., "size": ..., "md5": ...}. */
    private var assetsData: Map<String, Map<String, Any?>>? = null

    /** The ID forID gives this manager back by. */
    val id: String get() = source.assetsManagerID()

    fun assetsFolder(): File = source.updatedAssetsFolder()

    fun updatedAssetsFolder(): File = source.updatedAssetsFolder()

    fun updatedAssetsDataFile(): File = File(assetsFolder(), ASSETS_DATA_FILE)

    @Synchronized
    fun reloadAssetsData() {
        // A missing or unreadable manifest becomes an empty map rather than null, so data() does
        // not retry the read on every call.
        assetsData = try {
            val file = updatedAssetsDataFile()
            if (file.exists()) {
                @Suppress("UNCHECKED_CAST")
                JSONUtils.jsonObjectToMap(JSONObject(FileUtils.stringContent(file))) as Map<String, Map<String, Any?>>
            } else {
                emptyMap()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Unreadable assets data of <" + source.assetsManagerID() + ">: " + e.message)
            emptyMap()
        }
    }

    @Synchronized
    private fun data(): Map<String, Map<String, Any?>> {
        // assetsData is null only before the first load, and reloadAssetsData always assigns a
        // map, so the non-null assertion holds.
        if (assetsData == null) reloadAssetsData()
        return assetsData!!
    }

    fun hasDownloadedContentFilesForTraining(): Boolean = data().isNotEmpty()

    /** Name on disk of an encoded file: the md5 of its path, keeping its extension. */
    fun md5AssetsFileNameFromFile(file: String): String {
        // Example: "img/a.png" becomes the md5 of "img/a.png" followed by ".png". A path without
        // an extension gives the bare hash.
        val extension = FileUtils.fileExtension(file)
        val name = Utils.md5(file)
        return if (extension.isNullOrEmpty()) name else "$name.$extension"
    }

    /** A downloaded file: under its encoded name when the assets data gives one, else under its own path. */
    private fun downloadedFile(file: String): File? {
        val encoded = data()[file]?.let { ValuesUtils.stringFromObject(it["file"]) }
        // The manifest's encoded name is tried before the plain path, and only an existing regular
        // file counts. This looks in this manager's folder alone.
        return listOfNotNull(encoded?.takeIf { it.isNotEmpty() }, file).map { File(assetsFolder(), it) }.firstOrNull { it.isFile }
    }

    private fun downloadedFileInChain(file: String): File? = downloadedFile(file) ?: parent?.downloadedFileInChain(file)

    private fun bundledPath(file: String): String = source.rootDirectory() + "/" + file

    private fun bundledExists(file: String): Boolean = try {
        context().assets.open(bundledPath(file)).close()
        true
    } catch (e: IOException) {
        false
    }

    /**
     * True only when this manager's own manifest lists the file and the file is on disk here.
     * Parents are not consulted.
     */
    fun fileWasUpdated(file: String): Boolean = data().containsKey(file) && downloadedFile(file) != null

    /**
     * Checks the whole chain, bundled assets included, whereas fileWasUpdated looks only at this
     * manager's downloads.
     */
    fun fileExists(file: String): Boolean =
            downloadedFile(file) != null || bundledExists(file) || parent?.fileExists(file) == true

    /** The file on disk; where it is not downloaded yet, the place it will be downloaded to. */
    fun fileDescriptorForFile(file: String): File =
            downloadedFileInChain(file) ?: File(assetsFolder(), md5AssetsFileNameFromFile(file))

    /**
     * Uses this folder only and does not consult the manifest. sizeForFile therefore reports 0 for
     * a missing file, as File.length does.
     */
    private fun localFile(file: String, encoded: Boolean): File =
            File(assetsFolder(), if (encoded) md5AssetsFileNameFromFile(file) else file)

    fun sizeForFile(file: String, encoded: Boolean): Long = localFile(file, encoded).length()

    fun md5ForFile(file: String, encoded: Boolean): String? = localFile(file, encoded).takeIf { it.isFile }?.let { FileUtils.md5FromFile(it) }

    fun inputStreamForFile(file: String?): InputStream? {
        if (file.isNullOrEmpty()) return null
        // The caller owns the returned stream and must close it. If the bundled asset cannot be
        // opened, the request passes to the parent, which returns null at the top of the chain.
        downloadedFile(file)?.let { return FileInputStream(it) }
        return try {
            context().assets.open(bundledPath(file))
        } catch (e: IOException) {
            parent?.inputStreamForFile(file)
        }
    }

    /** Files whose path starts with the given folder, as paths such as "fonts/a.ttf". */
    fun filesAtPath(path: String): List<String> {
        // A trailing slash is dropped, so "fonts/" and "fonts" list the same files. Paths come
        // from the manifest keys, then the bundled listing, then the parent; the LinkedHashSet
        // keeps the first of each duplicate.
        val folder = path.trimEnd('/')
        val result = LinkedHashSet<String>()
        data().keys.filter { it.startsWith("$folder/") }.forEach { result.add(it) }
        try {
            context().assets.list(bundledPath(folder))?.forEach { result.add("$folder/$it") }
        } catch (e: IOException) {
            LogUtils.e(TAG, "Cannot list <" + bundledPath(folder) + ">")
        }
        parent?.filesAtPath(folder)?.let { result.addAll(it) }
        return ArrayList(result)
    }

    fun imageForFile(file: String?): Drawable? = imageForFile(file, Bitmap.Config.ARGB_8888)

    fun imageForFile(file: String?, config: Bitmap.Config): Drawable? {
        val stream = inputStreamForFile(file) ?: return null
        val resources = context().resources
        val options = BitmapFactory.Options()
        options.inPreferredConfig = config
        // Images are decoded as drawn for 320 dpi and scaled to the screen density. On a 480 dpi
        // screen, a 100 px wide image decodes 150 px wide.
        options.inDensity = DisplayMetrics.DENSITY_XHIGH
        options.inTargetDensity = resources.displayMetrics.densityDpi
        // use closes the stream even when decoding fails. Data that cannot be decoded gives null.
        val bitmap = stream.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        return BitmapDrawable(resources, bitmap)
    }

    /** Uri Fresco loads a file from: a URL as it is, a downloaded file, or a file shipped in the app's assets. */
    fun frescoDescriptorForFile(file: String?): Uri? {
        if (file.isNullOrEmpty()) return null
        if (file.startsWith("http://") || file.startsWith("https://")) return Uri.parse(file)
        downloadedFile(file)?.let { return Uri.fromFile(it) }
        if (bundledExists(file)) return Uri.parse("asset:///" + bundledPath(file))
        return parent?.frescoDescriptorForFile(file)
    }

    fun setImageFromFileFresco(file: String?, view: SimpleDraweeView) {
        view.setImageURI(frescoDescriptorForFile(file), null)
    }

    fun setBlurredImageFromFileFresco(file: String?, view: SimpleDraweeView, blurRadius: Int, iterations: Int) {
        // With nothing to show, the view is cleared. Passing the old controller lets Fresco reuse
        // it instead of building a new one.
        val uri = frescoDescriptorForFile(file) ?: return view.setImageURI(null as Uri?, null)
        val request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(BlurPostProcessor(blurRadius, context(), iterations))
                .build()
        view.controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.controller)
                .build()
    }

    fun preloadImage(url: String?) {
        if (url.isNullOrEmpty()) return
        // Only fills Fresco's disk cache; nothing is displayed.
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null)
    }

    /** A libGDX handle on the file, or null when the file is nowhere. */
    fun fileHandleForFile(file: String): FileHandle? {
        // Downloaded files get a handle on the absolute file, while bundled ones get a libGDX
        // internal handle under the root directory.
        downloadedFile(file)?.let { return FileHandle(it) }
        if (bundledExists(file)) return Gdx.files.internal(bundledPath(file))
        return parent?.fileHandleForFile(file)
    }

    @Synchronized
    fun removeAssetsFiles() {
        FileUtils.deleteDir(assetsFolder())
        // Setting an empty map rather than null records that nothing is downloaded, so the deleted
        // manifest is not read again.
        assetsData = emptyMap()
    }

    private class FolderSource(private val id: String, private val root: String, private val folder: () -> File) : AssetsManagerSource {
        override fun rootDirectory(): String = root
        override fun updatedAssetsFolder(): File = folder()
        override fun assetsManagerID(): String = id
    }

    companion object {
        private const val TAG = "AssetsManager"
        private const val SHARED_FOLDER = "shared"
        private const val UPDATED_ASSETS_FOLDER = "updatedAssets"
        private const val ASSETS_DATA_FILE = "assets.json"
        private const val DEFAULT_ID = "default"
        private const val THEME_ID = "theme"

        /**
         * One manager per ID for the whole process. The synchronized factories lock on the
         * companion, so concurrent callers get the same instance.
         */
        private val instances = HashMap<String, AssetsManager>()

        private fun context() = LOMCoreApplication.get()

        /** The application's own files. */
        @Synchronized
        fun defaultInstance(): AssetsManager = instances.getOrPut(DEFAULT_ID) {
            // The default manager keeps its downloads in filesDir/updatedAssets and its bundled
            // files under "shared", and it has no parent.
            AssetsManager(FolderSource(DEFAULT_ID, SHARED_FOLDER) { File(context().filesDir, UPDATED_ASSETS_FOLDER) }, null)
        }

        /** The learner's theme, over the application's files. */
        @Synchronized
        fun getThemeInstance(): AssetsManager = instances.getOrPut(THEME_ID) {
            AssetsManager(FolderSource(THEME_ID, THEME_ID) { folderFor(THEME_ID) }, defaultInstance())
        }

        /** What the screens show: the theme's files, else the application's. */
        fun sharedInstance(): AssetsManager = getThemeInstance()

        /**
         * The source's ID is the cache key, so a second call with the same ID returns the first
         * manager and ignores the new source.
         */
        @Synchronized
        fun forTraining(source: AssetsManagerSource): AssetsManager =
                instances.getOrPut(source.assetsManagerID()) { AssetsManager(source, sharedInstance()) }

        /** The training of that uid (or the theme, the application) by its assets manager ID. */
        @Synchronized
        fun forID(id: String): AssetsManager = instances[id]
                ?: forTraining(FolderSource(id, id) { folderFor(id) })

        /**
         * The theme and any manager built by forID keep their downloads in a subfolder of the
         * default folder, named by the md5 of their root directory. forID builds such a manager
         * for any ID not yet cached.
         */
        private fun folderFor(rootDirectory: String) = File(defaultInstance().updatedAssetsFolder(), Utils.md5(rootDirectory))
    }
}
