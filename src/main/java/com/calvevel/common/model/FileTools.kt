/*
 * Helpers for emptying a folder, deleting a single file, and zipping either a byte array into one
 * entry or a folder's files into a zip file on disk. Both zip routines log I/O errors through
 * Logger instead of throwing them: the byte version returns whatever was written, and the folder
 * version reports success as a Boolean.
 */
package com.calvevel.common.model

import com.calvevel.utils.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileTools {

    /**
     * Empty a folder
     */
    fun cleanFolder(folderPathName: String) {
        // Deletes only direct children; a non-empty subfolder, or any child whose delete fails,
        // stays without notice.
        File(folderPathName)
            .takeIf { it.exists() }
            ?.listFiles()
            ?.forEach { it.delete() }
    }

    /**
     * Delete a file
     */
    fun delFile(filePathName: String) {
        File(filePathName)
            .takeIf { it.exists() && it.isFile }
            ?.delete()
    }

    /**
     * Compress the content of an array of bytes
     *
     * @param bytes The ByteArray
     * @return The compressed ByteArray
     */
    fun zipIt(bytes: ByteArray): ByteArray {
        val baos = ByteArrayOutputStream()
        val zos = ZipOutputStream(baos)
        val entry = ZipEntry("cache")
        entry.size = bytes.size.toLong()
        try {
            zos.putNextEntry(entry)
            zos.write(bytes)
        } catch (e: IOException) {
            Logger.e(e)
        } finally {
            try {
                zos.closeEntry()
                zos.close()
            } catch (e: IOException) {
                Logger.e(e)
            }
        }
        // After a logged failure this may be a partial or empty archive, not an error.
        return baos.toByteArray()
    }

    /**
     * Compress the content of a folder
     */
    @Throws(FileNotFoundException::class)
    fun zipIt(folderPathName: String, zipFilePathName: String): Boolean {
        // False when the folder is missing, not a directory or empty, or when an entry failed;
        // true once every entry is written.
        File(folderPathName)
            .takeIf { it.exists() && it.isDirectory }
            ?.let {
                val children = it.list()
                if (children?.isNotEmpty() == true) {
                    // Opening the output can throw FileNotFoundException, which reaches the caller
                    // unlogged, as declared.
                    val zos = ZipOutputStream(
                        BufferedOutputStream(FileOutputStream(zipFilePathName))
                    )
                    var complete = true
                    try {
                        for (i in children) {
                            // Paths join by plain concatenation, so folderPathName needs a
                            // trailing separator; a subdirectory child fails to open, which ends
                            // the loop with complete false.
                            BufferedInputStream(FileInputStream("$folderPathName$i")).use { input ->
                                zos.putNextEntry(ZipEntry(i))
                                input.copyTo(zos)
                            }
                        }
                    } catch (e: IOException) {
                        Logger.e(e)
                        complete = false
                    } finally {
                        try {
                            // Each putNextEntry closes the entry before it, so only the last one
                            // is still open here.
                            zos.closeEntry()
                            zos.close()
                        } catch (e: IOException) {
                            Logger.e(e)
                        }
                    }
                    return complete
                }
            }
        return false
    }
}
