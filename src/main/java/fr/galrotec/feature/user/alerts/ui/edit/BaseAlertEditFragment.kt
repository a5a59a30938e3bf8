/*
 * Base for fragments of the alert edit screen: on attach it requires the host activity to
 * implement IsAlertEditActivity, then forwards loader and save button calls to it.
 */
package fr.galrotec.feature.user.alerts.ui.edit

import android.content.Context
import fr.galrotec.library.core.android.ui.BaseFragment

abstract class BaseAlertEditFragment : BaseFragment() {

    //region Properties
    private lateinit var alertEditActivity: IsAlertEditActivity
    //endregion

    //region Fragment Methods
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host throws, and the protected helpers below only work after onAttach has run.
        if (context is IsAlertEditActivity) alertEditActivity = context
        else throw IllegalArgumentException("L'activité parente n'implémente pas `${IsAlertEditActivity::class}`")
    }
    //endregion

    //region Methods
    protected fun setLoaderVisible(visible: Boolean) = alertEditActivity.setLoaderVisible(visible)

    protected fun setSaveBtnEnabled(enabled: Boolean) = alertEditActivity.setSaveBtnEnabled(enabled)

    protected fun setSaveBtnVisible(visible: Boolean) = alertEditActivity.setSaveBtnVisible(visible)
    //endregion
}
