package fr.galrotec.library.core.android.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.File
import java.io.IOException
import java.io.InputStream

fun Context.cacheFile(fileName: String): File { return File(this.cacheDir, fileName) }

fun Context.cacheFileFromInputStream(
    fileName: String,
    inputStream: InputStream,
): File {
    val file = cacheFile(fileName)
    // An existing file of that name is returned unchanged; the stream is only read and closed when
    // the file is written.
    if (!file.exists()) {
        inputStream.use { file.writeBytes(it.readBytes()) }
    }
    return file
}

/**
 * Copie le contenu du fichier des assets [fileName] dans un fichier de même nom dans le cache
 * local de l'application.
 *
 * @throws java.io.IOException si le fichier n'existe pas dans les assets
 */
fun Context.openFileFromAssets(fileName: String): File {
    val file = File(this.cacheDir, fileName)
    // The cached copy is overwritten on every call.
    assets.open(fileName).use { file.writeBytes(it.readBytes()) }
    if (!file.exists()) {
        throw IOException("No asset $fileName")
    }
    return file
}

const val PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id="
const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"

fun Context.openPlayStore(packageName: String) {
    val uri = PLAY_STORE_URL_PREFIX + packageName
    val url = Uri.parse(uri)
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url
        intent.setPackage(PLAY_STORE_PACKAGE_NAME)
        this.startActivity(intent)
    } catch (anf: ActivityNotFoundException) {
        this.startActivity(Intent(Intent.ACTION_VIEW, url))
    }
}
