/*
 * Opens a file read-only as a ParcelFileDescriptor through an injectable instance, throwing
 * FileNotFoundException when the file cannot be opened.
 */
package fr.galrotec.library.core.android.utils

import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileNotFoundException

import javax.inject.Inject

class ParcelFileDescriptorFactory @Inject constructor() {
  @Throws(FileNotFoundException::class)
  fun create(file: File): ParcelFileDescriptor =
    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
}
