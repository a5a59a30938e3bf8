/*
 * Controls a host activity exposes to alert edit fragments: loader and save button.
 */
package fr.galrotec.feature.user.alerts.ui.edit

interface IsAlertEditActivity {

    //region Methods
    fun setLoaderVisible(visible: Boolean)

    fun setSaveBtnEnabled(enabled: Boolean)

    fun setSaveBtnVisible(visible: Boolean)
    //endregion
}
