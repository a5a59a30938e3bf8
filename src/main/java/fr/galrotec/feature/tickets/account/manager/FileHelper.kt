/*
 * Wraps file work in the app's private files directory. It can create temp files there, delete one
 * file by name or every file with a name prefix, find a file by exact name, rename a file into
 * that directory and expose a file through a FileProvider content URI. Only the top level of
 * filesDir is searched, because listFiles does not recurse.
 */
package fr.galrotec.feature.tickets.account.manager

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class FileHelper @Inject constructor(
    private val context: Context,
) {

    @Throws(IOException::class)
    fun createTempFile(prefix: String, suffix: String): File {
        // File.createTempFile adds a random part between prefix and suffix, so each call gives a
        // new name. A prefix shorter than three characters throws IllegalArgumentException, and an
        // IOException goes to the caller.
        return File.createTempFile(
            prefix, // prefix des nom de fichier
            suffix, // suffixe des nom de fichier
            context.filesDir // Sauvegardé dans le dossier filesDir
        )
    }

    fun deleteFileInFilesDir(fileName: String): Boolean {
        // Returns false when the file is missing or cannot be deleted; a missing file throws
        // nothing.
        return File(context.filesDir.absolutePath, fileName).delete()
    }

    fun deleteFilesInFileDir(prefix: String) {
        // listFiles returns null if the directory cannot be listed, and then nothing is deleted.
        context.filesDir.listFiles()?.forEach { file ->
            if (file.name.startsWith(prefix)) {
                val isDeleted = file.delete()
                Timber.tag("[Tickets]")
                    .d("Delete temp File ${file.name}, deleted status: $isDeleted")
            }
        }
    }

    fun findFile(fileName: String): File? {
        // Scans the listing in order and returns the first exact, case-sensitive name match. It
        // returns null when the listing is null or no name matches.
        context.filesDir.listFiles()?.forEach { file ->
            if (file.name == fileName) {
                return file
            }
        }

        return null
    }

    fun getUriForFile(file: File, authority: String): Uri? {
        // The authority must match a provider declared for the app, and the file must sit in a
        // path that provider exposes. Otherwise FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            authority,
            file,
        )
    }

    fun renameFile(file: File, newName: String) {
        Timber.d("Rename file ${file.name} en $newName")
        // The Boolean from renameTo is ignored, so callers must check the file system to learn
        // whether the rename happened. The target is always in filesDir, whatever directory the
        // source is in.
        file.renameTo(File(context.filesDir.absolutePath, newName))
    }
}
