/*
 * Lets Coil load images directly from a Firebase StorageReference. For each request the Factory
 * creates a fetcher, and fetch awaits the reference's stream task, wraps the InputStream in a
 * buffered okio source and returns it to Coil as a SourceResult.
 */
package fr.galrotec.feature.home.utils

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options

import com.google.firebase.storage.StorageReference

import kotlinx.coroutines.tasks.await

import okio.buffer
import okio.source

internal class StorageReferenceFetcher(
    private val storageReference: StorageReference,
    private val options: Options,
) : Fetcher {
    override suspend fun fetch(): FetchResult? {
        // Suspends until the Firebase stream task completes; if the task fails, await throws and
        // the image request fails.
        val stream = storageReference.stream.await().stream
        // The MIME type is left null, so no format is declared before decoding.
        return SourceResult(
            source = stream.source().buffer().let {
                ImageSource(it, options.context)
            },
            mimeType = null,
            dataSource = DataSource.NETWORK,
        )
    }

    class Factory : Fetcher.Factory<StorageReference> {
        override fun create(
            data: StorageReference,
            options: Options,
            imageLoader: ImageLoader,
        ): Fetcher = StorageReferenceFetcher(data, options)
    }
}
