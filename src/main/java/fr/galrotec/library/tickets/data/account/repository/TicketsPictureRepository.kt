/*
 * Copies pictures from content URIs into the app's private files directory as downsampled,
 * EXIF-rotated JPEGs. Each save appends the current date to a semicolon-separated list kept in the
 * JPEG's ImageDescription tag. Saved pictures are named from a prefix plus an email, user id or
 * fixed "selected" name, which is also how getPictureFile finds them. Temp files use their own
 * prefix so that deleteAllTempFiles can sweep them, and getUriForFile shares files through the
 * app's FileProvider.
 */
package fr.galrotec.library.tickets.data.account.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.extension.formatToIso8601
import fr.galrotec.library.core.extension.parseIso8601
import fr.galrotec.library.tickets.data.account.model.PictureFileResult
import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TicketsPictureRepository @Inject constructor(
    private val context: Context,
    private val appConfig: AppConfig
) {
    /**
     * The source bitmap is recycled, so callers must only use the returned bitmap afterwards.
     */
    private fun rotateBitmap(bitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()

        matrix.postRotate(degree)

        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bitmap.recycle()

        return rotatedBitmap
    }

    private fun applyExifRotation(bitmap: Bitmap, fileUri: Uri): Bitmap {
        val ei = context.contentResolver.openInputStream(fileUri)?.use { ExifInterface(it) }

        // A null stream or a missing tag reads as 0 and, like flip orientations, leaves the bitmap
        // unrotated.
        return when (ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
            else -> bitmap
        }
    }

    fun moveFile(file: File, newName: String) {
        Timber.d("renommage du fichier ${file.name} en $newName")

        file.renameTo(File(context.filesDir.absolutePath, buildPictureFileName(newName)))
    }

    fun deleteSelectedTempFile(): Boolean {
        Timber.d("Suppression le fichier temporaire de la photo selectionnée.")

        // This is the same name that saveSelectedPicture writes to.
        val selectedPictureFile = File(context.filesDir.absolutePath, selectedFileName + jpegExtension)
        val deleted = selectedPictureFile.delete()
        return deleted
    }

    fun deleteAllTempFiles() {
        // If listFiles returns null, nothing is deleted.
        context.filesDir.listFiles()?.forEach { file ->
            if (file.name.startsWith(tempFilePrefix)) {
                val deleted = file.delete()
                Timber.d("Suppression Temp File ${file.name}, deleted = $deleted")
            }
        }
    }

    /**
     * Returns the saved file's absolute path, or null if any step throws.
     */
    private fun copyAndCompressPicture(fileUriToSave: Uri, filename: String): String? {
        try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // This bounds-only pass fills outWidth and outHeight without allocating pixels.
            context.contentResolver.openInputStream(fileUriToSave)
                .use { input -> BitmapFactory.decodeStream(input, null, options) }

            val imageHeight: Int = options.outHeight
            val imageWidth: Int = options.outWidth

            // For example, 3000x4000 gives min(5, 6) = 5, which BitmapFactory rounds down to 4, so
            // the decode is 750x1000. Images smaller than 600 give 0, which decodes at full size.
            val sampleSize =
                Math.min(imageWidth / maxSampleDimension, imageHeight / maxSampleDimension)

            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize

            // Keep the edition dates of the existing file
            val fileEditionDates = getEditDatesForPicture(File(context.filesDir.absolutePath, filename))
            Timber.d("list des dates du fichier existant : $fileEditionDates")

            context.contentResolver.openInputStream(fileUriToSave)
                .use { input ->
                    var bitmap = BitmapFactory.decodeStream(input, null, options)!!

                    context.openFileOutput(filename, Context.MODE_PRIVATE)
                        .use {
                            // Apply rotation if needeed
                            bitmap = applyExifRotation(bitmap, fileUriToSave)

                            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, it)
                        }
                }

            val selectedPicture = File(context.filesDir.absolutePath, filename)
            // With two earlier dates, three are written, and the newest comes last.
            val datesListToWrite = (fileEditionDates + listOf(Date()))
            writeEditDatesToExif(selectedPicture, datesListToWrite)
            // and return the name

            return selectedPicture.absolutePath
        } catch (e: Exception) {
            Timber.e(e, "Échec de la copie et compression de photo")
            return null
        }
    }

    /**
     * saveAttributes rewrites the file in place with the new tag value.
     */
    private fun writeEditDatesToExif(file: File, listDates: List<Date>) {
        val exif = ExifInterface(file)

        val datesString = listDates.joinToString(dateSeparator){ it.formatToIso8601() }

        exif.setAttribute(
            // Description de l'image
            imageDescriptionTag,
            datesString
        )
        exif.saveAttributes()

        Timber.d("${listDates.size} dates de modification(s) sauvegardée(s) dans le fichier : ${file.absolutePath}")
    }

    /**
     * A missing file or a missing tag yields an empty list, and entries that fail to parse are
     * dropped; exceptions other than FileNotFoundException propagate.
     */
    fun getEditDatesForPicture(file: File): List<Date>  {
        try {
            val description = context.contentResolver.openInputStream(Uri.fromFile(file))
                ?.use { fileInputStream ->
                    val exif = ExifInterface(fileInputStream)
                    exif.getAttribute(imageDescriptionTag)
                }
            Timber.d("$description : dates de modification(s) sauvegardée(s) dans le fichier : ${file.absolutePath}")
            return description?.split(dateSeparator)?.mapNotNull { it.parseIso8601() }.orEmpty()
        } catch (e: FileNotFoundException) {
            return emptyList()
        }
    }

    /**
     * createTempFile inserts random characters between the prefix and the suffix, so each call
     * yields a new file.
     */
    fun createTempImageFile(): File {
        return File.createTempFile(
            tempFilePrefix,
            jpegExtension,
            context.filesDir
        )
    }

    fun getUriForFile(file: File): Uri? {
        // The authority must match a FileProvider declared as applicationId plus ".fileprovider",
        // or the call throws.
        return FileProvider.getUriForFile(
            context,
            "${appConfig.applicationId}.fileprovider",
            file
        )
    }

    fun saveUserPicture(uri: Uri, userName: String): String? {
        return copyAndCompressPicture(uri, buildPictureFileName(userName))
    }

    fun saveSelectedPicture(uri: Uri): String? {
        return copyAndCompressPicture(uri, selectedFileName + jpegExtension)
    }

    /**
     * The first matching name in listing order wins, so if both files exist, the result depends on
     * the order in which listFiles returns them.
     */
    fun getPictureFile(email: String, userId: String?): PictureFileResult {
        val emailFile = buildPictureFileName(email)
        // When userId is null, userIdFile is null and never equals a file name.
        val userIdFile = userId?.let { buildPictureFileName(it) }

        context.filesDir.listFiles()?.forEach { file ->
            when (file.name) {
                emailFile -> return PictureFileResult.EmailPictureFile(file)
                userIdFile -> return PictureFileResult.UserIdPictureFile(file)
            }
        }
        return PictureFileResult.NoPictureFile
    }

    private fun buildPictureFileName(identifier: String): String {
        return pictureFilePrefix + identifier + jpegExtension
    }
}

/**
 * This prefix must not be a prefix of tempFilePrefix, or temp sweeps and picture lookups would
 * overlap; the "T" after "NavigoConnect" differs from "_".
 */
private const val pictureFilePrefix = "NavigoConnect_"

private const val tempFilePrefix = "NavigoConnectTemp_"

private const val selectedFileName = "NavigoConnectSelected"

/**
 * The extension is uppercase, so lookups by exact name only match files that were saved with
 * ".JPEG".
 */
private const val jpegExtension = ".JPEG"

//Exif tags
private const val imageDescriptionTag = "ImageDescription"
private const val dateSeparator = ";"

// jpegQuality will be used to compress the image
/*
 * Indicate the compression level in a range of 0 to 100. 0 means
 * compress for small size, 100 means compress for max quality. The bytes that
 * the compressed stream contains consist of more than just bitmap data and as such 0
 * does not imply a zero-length stream.
 */
private const val jpegQuality = 80

/**
 * Will be used to resize the picture by keeping its ratio.
 */
private const val maxSampleDimension = 600
