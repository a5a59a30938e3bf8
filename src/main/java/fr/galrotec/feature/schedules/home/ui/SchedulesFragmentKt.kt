package fr.galrotec.feature.schedules.home.ui

import fr.galrotec.library.design.extension.getDpToPx

/**
 * Both values are computed once, when this file's top-level properties are first loaded.
 */
private val spacingSmallPx = getDpToPx(8)

private val spacingLargePx = getDpToPx(16)
