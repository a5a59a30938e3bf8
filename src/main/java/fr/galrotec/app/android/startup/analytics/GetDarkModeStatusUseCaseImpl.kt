/*
 * Reports whether the device is in night mode by masking the current configuration's uiMode; below
 * Android 10 it returns UNKNOWN without reading the configuration.
 */
package fr.galrotec.app.android.startup.analytics

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import fr.galrotec.library.core.android.usecase.GetDarkModeStatusUseCase
import javax.inject.Inject

class GetDarkModeStatusUseCaseImpl @Inject constructor(
    private val context: Context,
) : GetDarkModeStatusUseCase {
    override operator fun invoke(): GetDarkModeStatusUseCase.DarkModeStatus =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The mask keeps only the night bits, so other uiMode flags do not affect the check;
            // UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give DISABLE.
            when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> GetDarkModeStatusUseCase.DarkModeStatus.ENABLE
                else -> GetDarkModeStatusUseCase.DarkModeStatus.DISABLE
            }
        } else {
            GetDarkModeStatusUseCase.DarkModeStatus.UNKNOWN
        }
}
