/*
 * Draws a view into a one-page PDF the size of its current width and height. The PDF is written to
 * the cache directory under fileName, and the file is returned.
 */
package fr.galrotec.library.core.utils

import android.graphics.pdf.PdfDocument
import android.view.View
import android.widget.Toast
import fr.galrotec.library.core.R
import java.io.File

fun View.generatePdfFromView(fileName: String): File? = try {
    val file = File(context?.cacheDir, fileName)
    val document = PdfDocument()
    // The finally blocks finish the page and close the document even when drawing or writing
    // throws.
    try {
        val page = document.startPage(PdfDocument.PageInfo.Builder(width, height, 1).create())
        try {
            draw(page.canvas)
        } finally {
            document.finishPage(page)
        }
        file.outputStream().use { outStream -> document.writeTo(outStream) }
    } finally {
        document.close()
    }
    file
} catch (e: Exception) {
    // Any failure shows a short error toast and returns null.
    Toast.makeText(context, R.string.common_error_data_not_reached, Toast.LENGTH_SHORT).show()
    null
}
