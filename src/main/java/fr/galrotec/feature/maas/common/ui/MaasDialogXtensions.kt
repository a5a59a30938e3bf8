/*
 * Creates an error dialog with the given closeable flag and attaches the close listener. It shows
 * the dialog from this activity via the navigation manager and returns it so the caller keeps a
 * reference.
 */
package fr.galrotec.feature.maas.common.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import fr.galrotec.library.navigation.NavigationManager

fun FragmentActivity.showErrorDialog(
  navigationManager: NavigationManager,
  closeable: Boolean = true,
  closeClickListener: (dialog: Abstract3ButtonsDialogFragment, view: View) -> Unit
): MaasErrorDialogFragment {
  val dialog = MaasErrorDialogFragment.newInstance(closeable)
  dialog.setOnCloseClickListener(closeClickListener)
  navigationManager.showDialog(this, dialog)
  return dialog
}
