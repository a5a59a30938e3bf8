/*
 * Builds a three-step Glide pipeline: a Firebase Storage reference is fetched as an InputStream,
 * the stream is parsed as an SVG, and the SVG is rendered into a PictureDrawable.
 * registerComponents appends the loader and decoder and registers the transcoder, so a request for
 * a PictureDrawable from a StorageReference goes through all three in order. The fetcher keeps the
 * stream it opened until Glide calls cleanup.
 */
package fr.galrotec.library.glidehelper

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.caverock.androidsvg.SVG
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.IOException
import java.io.InputStream

/**
 * The app's Glide setup, declared in the manifest (meta-data "GlideModule"): a Firebase Storage reference loads as
 * its stream, and an SVG stream decodes into a PictureDrawable.
 */
class StorageSvgGlideModule : GlideModule {
    /**
     * No builder option is changed; Glide's defaults stand.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Appended entries come after any already registered for the same model and data types.
        registry.append(StorageReference::class.java, InputStream::class.java, StorageLoader)
            .append(InputStream::class.java, SVG::class.java, SvgDecoder)
            .register(SVG::class.java, PictureDrawable::class.java, SvgTranscoder)
    }

    private object StorageLoader : ModelLoader<StorageReference, InputStream>, ModelLoaderFactory<StorageReference, InputStream> {
        /**
         * The cache key wraps the reference itself, so caching follows the reference's own
         * equality.
         */
        override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
            ModelLoader.LoadData(ObjectKey(model), StorageFetcher(model))

        /**
         * Accepts every reference, with no check of its path.
         */
        override fun handles(model: StorageReference) = true
        /**
         * The same singleton serves as its own factory.
         */
        override fun build(multiFactory: MultiModelLoaderFactory) = this
        override fun teardown() = Unit
    }

    private class StorageFetcher(private val reference: StorageReference) : DataFetcher<InputStream> {
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            // Tasks.await blocks the Glide worker thread until the stream task ends; a Throwable
            // that is not an Exception is wrapped, since onLoadFailed takes an Exception.
            runCatching { Tasks.await(reference.stream).stream }
                .onSuccess { stream = it; callback.onDataReady(it) }
                .onFailure { callback.onLoadFailed(it as? Exception ?: Exception(it)) }
        }

        /**
         * Closes the stream kept by loadData; after a failed load it is still null and nothing
         * happens.
         */
        override fun cleanup() { stream?.close() }
        /**
         * Cancelling does nothing, so an await already started runs to its end.
         */
        override fun cancel() = Unit
        override fun getDataClass() = InputStream::class.java
        override fun getDataSource() = DataSource.REMOTE
    }

    private object SvgDecoder : ResourceDecoder<InputStream, SVG> {
        /**
         * Claims every stream without reading it; whether it is an SVG only shows in decode.
         */
        override fun handles(source: InputStream, options: Options) = true

        /**
         * A parse failure becomes an IOException, the type a ResourceDecoder's decode declares.
         */
        override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> =
            SimpleResource(runCatching { SVG.getFromInputStream(source) }.getOrElse { throw IOException("Not an SVG", it) }.apply {
                // A requested size replaces the document's own; SIZE_ORIGINAL keeps it. A 48x48
                // target, for example, sets documentWidth and documentHeight to 48f.
                if (width != Target.SIZE_ORIGINAL) documentWidth = width.toFloat()
                if (height != Target.SIZE_ORIGINAL) documentHeight = height.toFloat()
            })
    }

    private object SvgTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
        /**
         * Renders the SVG once into a Picture at its document size, which decode may have set.
         */
        override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
            SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))
    }
}
