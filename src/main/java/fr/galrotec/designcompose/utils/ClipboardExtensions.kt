package fr.galrotec.designcompose.utils

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

/**
 * Puts the text on the clipboard as plain text, labelled with itself.
 */
suspend fun Clipboard.setText(text: String) {
    setClipEntry(ClipEntry(ClipData.newPlainText(text, text)))
}
