/*
 * Builds a PdfRenderer over an already open descriptor through an injectable instance; the
 * constructor throws IOException when the content cannot be read as a PDF.
 */
package fr.galrotec.library.core.android.utils

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import java.io.IOException

import javax.inject.Inject

class PdfRendererFactory @Inject constructor() {
  @Throws(IOException::class)
  fun create(descriptor: ParcelFileDescriptor): PdfRenderer = PdfRenderer(descriptor)
}
