/*
 * Keeps two spacing sizes, 8 dp and 16 dp, converted once to pixels.
 */
package fr.galrotec.feature.schedules.home.ui

import fr.galrotec.library.design.extension.dpToPx

private val spacingSmallPx = 8.dpToPx

private val spacingLargePx = 16.dpToPx
