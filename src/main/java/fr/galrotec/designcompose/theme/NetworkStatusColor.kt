/*
 * Two opaque colours; the status-bar one has every channel lower than the container one.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object NetworkStatusColor {
    val offlineContainer = Color(0xFFFFBE00)
    val offlineStatusBar = Color(0xFFD9A100)
}
