/*
 * Trims fully transparent columns from the left and right of a bitmap and keeps every row.
 * findLeftEdge finds the first column to keep, findRightEdge searches back toward it from the
 * right, and crop copies the columns in between.
 */
package com.calvevel.mappygps.utils

import android.graphics.Bitmap

object ImageCropper {

  private fun findLeftEdge(original: Bitmap): Int {
    val height = original.height
    val width = original.width
    for (columnIndex in 0 until width) {
      for (rowIndex in 0 until height) {
        if (!isTransparent(original.getPixel(columnIndex, rowIndex))) {
          return columnIndex
        }
      }
    }
    return width
  }

  private fun findRightEdge(original: Bitmap, toRemove: Int): Int {
    val height = original.height
    val width = original.width
    // Scans from right to left and stops before the left edge column; if it finds no opaque column
    // it returns width, and crop then keeps everything from the left edge onward.
    for (columnIndex in width - 1 downTo toRemove + 1) {
      for (rowIndex in 0 until height) {
        if (!isTransparent(original.getPixel(columnIndex, rowIndex))) {
          return columnIndex
        }
      }
    }
    return width
  }

  private fun isTransparent(pixel: Int): Boolean = pixel shr 24 and 0xFF == 0x00

  @JvmStatic
  fun crop(original: Bitmap): Bitmap {
    var resultBitmap = original
    val toRemove = findLeftEdge(original)
    val height = original.height
    val width = original.width

    // A fully transparent bitmap makes toRemove equal to width, so the original bitmap is
    // returned.
    if ((toRemove >= 0 && toRemove < width)) {
      // Left edge 2 and right edge 7 give width 6, starting at column 2.
      var newWidth = minOf(findRightEdge(original, toRemove) + 1, width) - toRemove
      if ((newWidth <= width)) {
        resultBitmap = Bitmap.createBitmap(original, toRemove, 0, newWidth, height)
      }
    }
    return resultBitmap
  }
}
