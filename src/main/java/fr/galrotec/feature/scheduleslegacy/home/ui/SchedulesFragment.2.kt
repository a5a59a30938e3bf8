package fr.galrotec.feature.scheduleslegacy.home.ui

import fr.galrotec.library.design.extension.dpToPx

/**
 * Computed once when this file is first loaded, not on each use.
 */
private val spacingSmallPx: Int = 8.dpToPx

private val spacingLargePx: Int = 16.dpToPx
