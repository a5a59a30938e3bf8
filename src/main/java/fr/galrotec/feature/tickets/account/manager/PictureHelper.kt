/*
 * Imports a picture from a content URI into app-private storage as a downscaled, upright JPEG and
 * keeps its edit history in EXIF. saveAndCompressPicture reads the image bounds to pick a sample
 * size and reads the dates already stored in the target file. It then decodes the bitmap, rotates
 * it by the source's EXIF orientation, writes it at quality 80 and appends the current date to the
 * history. The history lives in the image description tag as ISO-8601 dates joined by ';'.
 * writeEditDates writes it and getEditDatesForPicture reads it back. The old dates must be read
 * before the file is overwritten, because Bitmap.compress writes none of the old EXIF tags.
 */
package fr.galrotec.feature.tickets.account.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import fr.galrotec.library.core.extension.formatToIso8601
import fr.galrotec.library.core.extension.parseIso8601
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlin.math.min
import timber.log.Timber

class PictureHelper @Inject constructor(
    private val context: Context,
) {

    /**
     * With a 90 or 270 degree matrix, createBitmap returns a new bitmap with width and height
     * swapped, and filtering smooths the result. The input is recycled, so callers must not touch
     * it afterwards.
     */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        val rotatedBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )

        bitmap.recycle() // Libérer la mémoire du bitmap original
        return rotatedBitmap
    }

    @Throws(IOException::class, SecurityException::class)
    private fun applyExifOrientation(bitmap: Bitmap, uri: Uri): Bitmap {
        // Opens the source a second time, only to read its EXIF. If openInputStream returns null,
        // the unrotated bitmap is kept.
        val finalBitmap = context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            // Only the three pure rotations are handled. UNDEFINED, NORMAL and the mirrored
            // orientations (FLIP_*, TRANSPOSE, TRANSVERSE) leave the bitmap unchanged.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
               else -> bitmap // Pas de rotation nécessaire
            }
        }

        // After a rotation the original bitmap is already recycled, so only the returned bitmap is
        // valid.
        return finalBitmap ?: bitmap
    }

    /**
     * Replaces the whole description tag with the full list; for example, two dates are stored as
     * "d1;d2". saveAttributes rewrites the file in place and can throw IOException, which
     * saveAndCompressPicture catches.
     */
    private fun writeEditDates(file: File, dates: List<Date>) {
        val ei = ExifInterface(file)
        ei.setAttribute(
            ExifInterface.TAG_IMAGE_DESCRIPTION,
            dates.joinToString(";") { it.formatToIso8601() }
        )
        ei.saveAttributes()

        Timber.d("${dates.size} dates de modification(s) sauvegardée(s) dans le fichier : ${file.absolutePath}")
    }

    fun getEditDatesForPicture(file: File): List<Date> {
        // A missing file means there is no history yet and gives an empty list. Other errors, such
        // as an IOException while reading EXIF, go to the caller.
        val description = try {
            context.contentResolver.openInputStream(Uri.fromFile(file))?.use { inputStream ->
                val exif = ExifInterface(inputStream)
                exif.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)
            }
        } catch (e: FileNotFoundException) {
            return emptyList()
        }

        Timber.d("$description : dates de modification(s) sauvegardée(s) dans le fichier : ${file.absolutePath}")
        // A missing tag gives an empty list. Parts that parseIso8601 turns into null are dropped,
        // so a description not written by writeEditDates yields only its parsable parts.
        return description?.split(";")?.mapNotNull { it.parseIso8601() }.orEmpty()
    }

    fun saveAndCompressPicture(fileUriToSave: Uri, filename: String): String? {
        return try {
            // Décode l'image depuis l'URI pour lire les dimensions originales
            val options = BitmapFactory.Options()
            // This bounds-only decode fills outWidth and outHeight without allocating pixels, and
            // decodeStream returns null in this mode.
            options.inJustDecodeBounds = true
            context.contentResolver.openInputStream(fileUriToSave)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }

            // Réduire la taille pour économiser la mémoire
            options.inSampleSize = min(options.outWidth / 600, options.outHeight / 600)
            // The sample size above is the smaller ratio to 600 px, using integer division. A
            // 4000x3000 image gives min(6, 5) = 5, which the decoder rounds down to 4, decoding
            // 1000x750. Images under 600 px on either side give 0, which is treated as 1. If the
            // bounds decode failed, both sizes are -1, so the sample size is 0 and the full image
            // is decoded.
            options.inJustDecodeBounds = false

            // Récupérer la liste des dates pour conserver l'historique
            val list = getEditDatesForPicture(File(context.filesDir.absolutePath, filename))
            Timber.d("list des dates du fichier existant : $list")

            // Charge l'image dans un Bitmap, applique l'orientation et compresse la photo
            val bitmap = context.contentResolver.openInputStream(fileUriToSave)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }!!

            // Créer le fichier de sortie
            context.openFileOutput(filename, Context.MODE_PRIVATE).use { outputStream ->
                applyExifOrientation(bitmap, fileUriToSave)
                    .compress(
                        Bitmap.CompressFormat.JPEG,
                        80,
                        outputStream,
                    )
            }

            // The path is resolved in filesDir, the same place openFileOutput wrote to, so the
            // dates go onto the JPEG just written. The returned absolute path is the only sign of
            // success.
            File(context.filesDir.absolutePath, filename).also {
                // Sauvegarde des dates de modification
                writeEditDates(
                    file = it,
                    dates = list.toMutableList().apply {
                        // Appends the current time to the earlier history, so a file saved for the
                        // third time holds three dates.
                        add(Date())
                    },
                )
            }.absolutePath // Récupérer le chemin du fichier
        } catch (e: Exception) {
            // Catches every Exception, including the NullPointerException when the decoded bitmap
            // is null and IOException or SecurityException from the orientation step. Callers get
            // null instead of a crash.
            Timber.e(e, "Échec de la copie et compression de photo")
            null
        }
    }
}
