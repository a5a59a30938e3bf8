/*
 * Loads SVG icons from the "icons" asset folder, parses them with AndroidSVG and renders them to
 * Drawables, falling back to a text-based DefaultTransportIconDrawable when no usable file exists.
 * getAllIcons and getIcon move work onto the io context, while getIconDrawable,
 * getIconDrawableOrNull and buildDefaultIconDrawable run on the caller's thread. Every asset read
 * or parse failure is logged and turned into null, so callers see either a fallback drawable or a
 * null entry rather than an exception.
 */
package fr.galrotec.library.design.repository

import android.app.Application
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.VisibleForTesting
import com.caverock.androidsvg.SVG
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.extension.toLowerCaseLocalized
import fr.galrotec.library.design.DefaultTransportIconDrawable
import fr.galrotec.library.design.extension.renderToDrawable
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class IconRepository @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val assetManager: AssetManager,
    private val application: Application,
) {
    companion object {
        /**
         * Path relative to the assets root; joined with each file name in loadSvgDrawable.
         */
        private const val iconsDir = "icons"
        private const val defaultScale = 1f
    }

    /**
     * The whole result is null if listing throws or returns null; a single unreadable file only
     * gives a null value for that entry.
     */
    suspend fun getAllIcons(): Map<String, Drawable?>? = withContext(coroutineContextProvider.io) {
        runCatching {
            // The extension check is case-insensitive, so "Bus.SVG" is kept too.
            val fileNames = assetManager.list(iconsDir)?.filter { filename ->
                (filename.toLowerCaseLocalized()).endsWith(".svg")
            }
            // Keys are asset file names with extension, such as "bus.svg", not the resource ids
            // taken by getIcon.
            return@runCatching fileNames?.map { filename -> Pair(filename, loadSvgDrawable(filename)) }?.toMap()
        }.onFailure { throwable ->
            Timber.i(throwable, "[Icons] Cannot list all icons")
        }.getOrNull()
    }

    /**
     * The mode's asset name serves as the resource id, and its localized display name becomes the
     * fallback label.
     */
    suspend fun getBusinessModeIcon(mode: BusinessMode): Drawable = getIcon(
        resourceId = mode.assetName,
        defaultIconText = application.getString(mode.displayName)
    )

    /**
     * Runs on the io context because reading assets and parsing SVG block the thread.
     */
    suspend fun getIcon(
        resourceId: String,
        defaultIconText: String,
        @ColorInt backgroundColor: Int? = null,
        @ColorInt textColor: Int? = null,
        scale: Float = defaultScale,
    ): Drawable = withContext(coroutineContextProvider.io) {
        getIconDrawable(
            resourceId = resourceId,
            defaultIconText = defaultIconText,
            backgroundColor = backgroundColor,
            textColor = textColor,
            scale = scale,
        )
    }

    fun getIconDrawable(
        resourceId: String,
        defaultIconText: String,
        @ColorInt backgroundColor: Int? = null,
        @ColorInt textColor: Int? = null,
        scale: Float = defaultScale,
    ): Drawable {
        // Colons are not kept in asset names, so "line:12" looks for "line_12.svg".
        val fileName = "${resourceId.replace(':', '_')}.svg"
        // Colors and scale only reach the fallback; a loaded SVG ignores them.
        return loadSvgDrawable(fileName) ?: buildDefaultIconDrawable(
            defaultIconText = defaultIconText,
            backgroundColor = backgroundColor,
            textColor = textColor,
            scale = scale
        )
    }

    fun getIconDrawableOrNull(resourceId: String?): Drawable? {
        // Null or empty ids return null without touching the asset manager.
        if (resourceId.isNullOrEmpty()) {
            return null
        }
        val fileName = "${resourceId.replace(':', '_')}.svg"
        return loadSvgDrawable(fileName)
    }

    private fun loadSvgDrawable(fileName: String): Drawable? {
        return runCatching {
            // For example "bus.svg" resolves to "icons/bus.svg".
            val filePath = File(iconsDir, fileName).path
            // use closes the reader after reading; a missing file makes open throw, which
            // runCatching turns into null.
            val svgContent = assetManager.open(filePath).bufferedReader().use { it.readText() }
            transformSvgToDrawable(svgContent)
        }.onFailure { throwable ->
            Timber.i(throwable, "[Icons] Cannot open filename `$fileName` corresponding icon")
        }.getOrNull()
    }

    fun buildDefaultIconDrawable(
        defaultIconText: String,
        @ColorInt backgroundColor: Int? = null,
        @ColorInt textColor: Int? = null,
        scale: Float = defaultScale,
    ): Drawable = DefaultTransportIconDrawable(
        lineName = defaultIconText,
        backgroundColor = backgroundColor,
        textColor = textColor,
        scale = scale
    )

    @VisibleForTesting
    fun transformSvgToDrawable(svgContent: String): Drawable? {
        // Parse or render errors are logged at error level with the full SVG text, while missing
        // files are only logged at info level.
        return runCatching {
            val svg = SVG.getFromString(svgContent)
            return@runCatching svg.renderToDrawable(application.resources)
        }.onFailure { throwable ->
            Timber.e(throwable, "[Icons] Cannot transform following SVG content into Drawable: `$svgContent`")
        }.getOrNull()
    }
}
