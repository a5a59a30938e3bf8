/*
 * Exports a view as a one-page PDF in the app's cache directory and returns a shareable content
 * URI for it. The page matches the view's current pixel size. Any failure shows an error toast and
 * returns null, and the document is closed on every path.
 */
package fr.galrotec.library.core.android.utils

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import fr.galrotec.library.core.android.R

import java.io.File
import java.io.FileOutputStream

fun View.generatePdfFromView(fileName: String): Uri? {
  val documentPdf = PdfDocument()
  val outputStream: FileOutputStream
  val file: File
  try {
    file = File(context?.cacheDir, fileName)
    // A view not yet laid out has zero width or height, which the builder rejects, so control
    // lands in the catch below.
    val pageInfo: PdfDocument.PageInfo = PdfDocument.PageInfo.Builder(width, height, 1).create()
    val page: PdfDocument.Page = documentPdf.startPage(pageInfo)
    draw(page.canvas)
    documentPdf.finishPage(page)
    outputStream = FileOutputStream(file)
  } catch (e: Exception) {
    documentPdf.close()
    Toast.makeText(context, R.string.common_error_data_not_reached, Toast.LENGTH_SHORT).show()
    return null
  }

  return try {
    // use closes the stream whether or not writeTo succeeds.
    outputStream.use(documentPdf::writeTo)
    file.getFileUri(context)
  } catch (e: Exception) {
    Toast.makeText(context, R.string.common_error_data_not_reached, Toast.LENGTH_SHORT).show()
    null
  } finally {
    documentPdf.close()
  }
}

/**
 * The authority must match a FileProvider declared under this exact name, or getUriForFile throws.
 */
fun File.getFileUri(context: Context): Uri =
  FileProvider.getUriForFile(
    context,
    "${context.applicationContext.packageName}.fileprovider",
    this
  )
