/*
 * Turns splash screen state into a view model that holds at most one alert dialog. Each dialog's
 * buttons invoke the callbacks passed in, so the caller decides what closing or authorizing does.
 * mapLoading returns a fixed loading model and needs no state at all.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.core.alertdialog.RssAlertDialogUiModel
import com.garlano.designsystemmodels.feature.SplashUiModel
import com.garlano.present.common.resource.StringResources
import com.garlano.present.feature.splash.SplashState

/**
 * Преобразует состояние заставки в модель представления [SplashUiModel]
 */
class SplashUiMapper(
	private val commonStrings: StringResources.CommonStrings
) {

	fun map(
		state: SplashState,
		onCloseNavigationClick: () -> Unit,
		onPermissionsNavigationClick: () -> Unit,
	) : SplashUiModel {
		// The flags are checked in order, so if both errors are set, only the close-only route
		// dialog appears. With neither flag set, no dialog is shown.
		val alertDialog : RssAlertDialogUiModel? =
			if (state.errorRouteNotFound){
				RssAlertDialogUiModel(
					title = TextUiModel(commonStrings.noRouteFound()),
					// dismissing the dialog does nothing
					onDismissRequest = {},
					onNegative = ButtonUiModel.Button(
						content = ButtonContentUiModel.SoloText(text = TextUiModel(commonStrings.close())),
						theme = ButtonThemeUiModel.PRIMARY,
						size = ButtonSizeUiModel.MEDIUM,
						enabled = true,
						onClick = onCloseNavigationClick,
						testTag = "rss_navigation_button_splash_close"
					)
				)
			} else if (state.errorPermissions){
				// This dialog offers authorize as the primary positive action and close as the
				// secondary negative one. The close button reuses the same test tag as in the
				// route-not-found dialog.
				RssAlertDialogUiModel(
					title = TextUiModel(commonStrings.noPermissions()),
					onPositive = ButtonUiModel.Button(
						content = ButtonContentUiModel.SoloText(text = TextUiModel(commonStrings.authorize())),
						theme = ButtonThemeUiModel.PRIMARY,
						size = ButtonSizeUiModel.MEDIUM,
						enabled = true,
						onClick = onPermissionsNavigationClick,
						testTag = "rss_navigation_button_splash_authorize"
					),
					onNegative = ButtonUiModel.Button(
						content = ButtonContentUiModel.SoloText(text = TextUiModel(commonStrings.close())),
						theme = ButtonThemeUiModel.SECONDARY,
						size = ButtonSizeUiModel.MEDIUM,
						enabled = true,
						onClick = onCloseNavigationClick,
						testTag = "rss_navigation_button_splash_close"
					),
					// dismissing the dialog does nothing
					onDismissRequest = {}
				)
			} else null

		// Loading and requestPermissions are copied from the state whichever dialog, if any, was
		// chosen, so a dialog and a spinner can appear together.
		return SplashUiModel(
			rssAlertDialogUiModel = alertDialog,
			loading = state.loading,
			requestPermissions = state.requestPermissions
		)
	}

	/**
	 * Fixed model that shows loading with no dialog and no permission request.
	 */
	fun mapLoading() : SplashUiModel {
		return SplashUiModel(
			rssAlertDialogUiModel = null,
			loading = true,
			requestPermissions = false
		)
	}

}
