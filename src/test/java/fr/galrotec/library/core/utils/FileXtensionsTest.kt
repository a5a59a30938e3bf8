package fr.galrotec.library.core.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class FileXtensionsTest {

    /** The referential download job unzips into the cache folder, which no one made before its first download. */
    @Test
    fun unzipWritesTheFirstEntryIntoAFolderNotMadeYet() {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("data/"))
            zip.putNextEntry(ZipEntry("data/ref.2.db"))
            zip.write("ref v2".toByteArray())
        }
        val target = File(Files.createTempDirectory("unzip").toFile(), "databases/ref-2.tmp")

        unzip(bytes.toByteArray().inputStream(), target)

        assertEquals("ref v2", target.readText())
    }
}
