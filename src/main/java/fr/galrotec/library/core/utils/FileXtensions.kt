package fr.galrotec.library.core.utils

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Writes the whole stream into [target], replacing its content, and closes the stream.
 */
fun InputStream.copy(target: File) {
    use { input -> target.outputStream().use { output -> input.copyTo(output) } }
}

/**
 * Renames [source] to [target], replacing it; falls back to copy and delete when a rename is not
 * possible (e.g. across file systems).
 */
fun moveTo(source: File, target: File) {
    if (target.exists() && !target.delete()) throw IOException("Cannot replace $target")
    if (!source.renameTo(target)) {
        source.copyTo(target, overwrite = true)
        source.delete()
    }
}

/**
 * Writes the first file entry of the zip [input] into [target] (its folder made when missing) and closes the stream.
 */
fun unzip(input: InputStream, target: File) {
    ZipInputStream(input).use { zip ->
        var entry = zip.nextEntry
        while (entry != null && entry.isDirectory) {
            entry = zip.nextEntry
        }
        if (entry == null) throw IOException("Empty zip archive")
        target.parentFile?.mkdirs()
        target.outputStream().use { output -> zip.copyTo(output) }
    }
}
