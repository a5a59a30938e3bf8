/*
 * Sealed base for pager tab kinds, each carrying a string resource label.
 */
package fr.galrotec.feature.traffic.ui.list

import androidx.annotation.StringRes

sealed class LinePerturbationTab(@StringRes val label: Int)
