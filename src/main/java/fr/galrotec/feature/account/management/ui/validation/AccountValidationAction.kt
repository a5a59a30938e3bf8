package fr.galrotec.feature.account.management.ui.validation

import android.app.Activity
import androidx.annotation.StringRes

/**
 * Action liée au workflow de validation de compte.
 *
 * @property actionTitleResId Ressource du libellé du bouton.
 * @property onValidationActionPerform Action déclenchée au clic.
 */
data class AccountValidationAction(
  @StringRes
  val actionTitleResId: Int,
  val onValidationActionPerform: (Activity) -> Unit
)
