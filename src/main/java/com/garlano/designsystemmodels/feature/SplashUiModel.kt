/*
 * Splash state: an optional alert dialog, a loading flag, and whether permissions should be
 * requested.
 */
package com.garlano.designsystemmodels.feature

import com.garlano.designsystemmodels.core.alertdialog.RssAlertDialogUiModel

data class SplashUiModel(
    val rssAlertDialogUiModel: RssAlertDialogUiModel?,
    val loading: Boolean,
    val requestPermissions: Boolean,
)
