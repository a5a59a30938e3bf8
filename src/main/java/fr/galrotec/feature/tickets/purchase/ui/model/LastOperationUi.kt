/*
 * Pairs a java.util.Date with a string resource id used as its label.
 */
package fr.galrotec.feature.tickets.purchase.ui.model

import androidx.annotation.StringRes
import java.util.Date

data class LastOperationUi(val date: Date, @param:StringRes val label: Int)
