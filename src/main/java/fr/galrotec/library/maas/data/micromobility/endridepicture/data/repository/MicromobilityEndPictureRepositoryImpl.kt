/*
 * Implements the end-of-ride picture repository over two data sources, one uploading a photo and
 * one sending a reason for skipping it. For an upload, the content Uri is decoded to a Bitmap,
 * re-encoded as JPEG bytes and posted. Both calls run inside runCatching, rethrow coroutine
 * cancellation, and convert the response with toEmptyResult into a Result<Unit>.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain
import fr.galrotec.library.core.api.call.toEmptyResult
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndPictureDataSource
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndReasonPictureDataSource
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository.MicromobilityEndPictureRepository
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

internal class MicromobilityEndPictureRepositoryImpl @Inject constructor(
    private val context: Context,
    private val uploadPictureDataSource: MicromobilityEndPictureDataSource,
    private val endReasonDataSource: MicromobilityEndReasonPictureDataSource
) : MicromobilityEndPictureRepository {

    /**
     * checkNotNull and getOrThrow throw inside mapCatching, so a null response or a failing
     * toEmptyResult becomes a failed Result rather than an exception.
     */
    override suspend fun sendImage(bitmap: Uri, id: String): Result<Unit> {
        // Failures are returned to the caller as a failed Result.
        return runCatching {
            // Decoding the Uri also happens inside runCatching, so an unreadable image is
            // reported as a failure too and nothing gets uploaded.
            uploadPictureDataSource.sendImage(
                rawData = mapUriToByteArray(bitmap),
                id = id
            )
        }.onFailure { if (it is CancellationException) throw it }.mapCatching { checkNotNull(it).toEmptyResult().getOrThrow() }
    }

    /**
     * Rethrowing CancellationException from onFailure lets the coroutine still cancel; any other
     * failure, including a failing toEmptyResult, is returned as a failed Result.
     */
    override suspend fun sendReason(id: String, domain: MicromobilityEndRidePictureReasonDomain): Result<Unit> {
        // Failures are returned to the caller as a failed Result.
        return runCatching {
            endReasonDataSource.sendReason(
                id = id,
                domain = domain
            )
        }.onFailure { if (it is CancellationException) throw it }.mapCatching { it.toEmptyResult().getOrThrow() }
    }

    /**
     * Convert A Uri to a Byte Array.
     */
    @VisibleForTesting
    @Throws(IOException::class)
    internal fun mapUriToByteArray(uri: Uri): ByteArray {
        // ImageDecoder exists from API 28 (P); older devices fall back to the deprecated
        // MediaStore getBitmap, and both read the Uri through the content resolver.
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source)
        } else {
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        }
        val stream = ByteArrayOutputStream()
        // Quality 100 is the highest JPEG setting, and the encoded bytes are collected in an
        // in-memory stream, so the whole image is held in memory before upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }
}
