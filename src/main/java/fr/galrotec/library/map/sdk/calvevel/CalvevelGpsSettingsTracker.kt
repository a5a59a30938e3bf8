/*
 * Extension functions on MapTracker that report CalvevelGPS navigation activity. The first one
 * ties a settings manager to a lifecycle and forwards each traffic, speed, voice or night-mode
 * toggle to trackNavigationSettingToggle with its new value. The second one finds the navigation
 * bottom sheet in a view and reports a settings click each time that sheet becomes expanded. If
 * the sheet or its behavior cannot be found, it logs an error and registers nothing.
 */
package fr.galrotec.library.map.sdk.calvevel

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvevel.mappygps.controller.settings.ICalvevelGPSSettings
import com.calvevel.mappygps.controller.settings.CalvevelGPSSettingsManager
import fr.galrotec.library.map.R
import fr.galrotec.library.map.model.NavigationModel
import fr.galrotec.library.map.tracker.MapTracker
import timber.log.Timber

// Fire event when any navigation setting toggle changes in CalvevelGPS
fun MapTracker.observeGpsSettingToggles(lifecycle: Lifecycle, context: Context) {
  // Set in onCreate and cleared in onDestroy, so a settings callback that arrives outside that
  // window is silently dropped by the safe calls.
  var tracker: MapTracker? = null
  lifecycle.addObserver(
    object : DefaultLifecycleObserver {
      // Keeps the manager referenced for the lifetime of the observer. Clearing it in onDestroy
      // drops that reference.
      private var settingsManager: CalvevelGPSSettingsManager? = null

      override fun onCreate(owner: LifecycleOwner) {
        tracker = this@observeGpsSettingToggles
        settingsManager =
          CalvevelGPSSettingsManager(
            context,
            object : ICalvevelGPSSettings.Callback {
              override fun onTrafficEnabledChange(isTrafficEnabled: Boolean) {
                tracker?.trackNavigationSettingToggle(MapTracker.GpsSetting.TRAFFIC, isTrafficEnabled)
              }

              override fun onSpeedShownChange(isSpeedShown: Boolean) {
                tracker?.trackNavigationSettingToggle(MapTracker.GpsSetting.SPEED, isSpeedShown)
              }

              override fun onVoiceInstructionChange(isVoiceInstructionEnabled: Boolean) {
                tracker?.trackNavigationSettingToggle(
                  MapTracker.GpsSetting.VOICE,
                  isVoiceInstructionEnabled,
                )
              }

              override fun onNightModeEnabledChange(isNightModeEnabled: Boolean) {
                tracker?.trackNavigationSettingToggle(
                  MapTracker.GpsSetting.NIGHT_MODE,
                  isNightModeEnabled,
                )
              }
            },
          )
      }

      override fun onDestroy(owner: LifecycleOwner) {
        tracker = null
        settingsManager = null
      }
    },
  )
}

// Fire event when bottom sheet is expanded in CalvevelGPS
fun MapTracker.observeGpsSettingsBottomSheet(view: View, mode: NavigationModel.Mode) {
  val bottomSheetView =
    view.findViewById<View>(R.id.bottom_sheet_view).let { potentialBottomSheet ->
      if (potentialBottomSheet == null) {
        Timber.tag(logTag).e("Failed to retrieve bottom sheet")
        // Non-local return from the whole function, so no callback is attached.
        return
      } else {
        potentialBottomSheet
      }
    }

  // BottomSheetBehavior.from throws when the view's layout params carry no BottomSheetBehavior.
  // That case is caught here and logged instead of crashing.
  val bottomSheetBehavior =
    runCatching { BottomSheetBehavior.from(bottomSheetView) }
      .getOrElse {
        Timber.tag(logTag).e(it, "Failed to retrieve bottom sheet behavior")
        return
      }

  bottomSheetBehavior.addBottomSheetCallback(
    object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
        when (newState) {
          // Only the expanded state is reported. Each expand after a collapse sends another event,
          // and other states are ignored.
          BottomSheetBehavior.STATE_EXPANDED -> trackNavigationSettingsClick(mode = mode)
        }
      }

      // Slide progress is not tracked.
      override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }
  )
}

/**
 * Shared log tag for both error paths above.
 */
private const val logTag = "GpsSettingsTracker"
