/*
 * Shows four navigation toggles (voice instructions, speed display, traffic and night mode), each
 * backed by a LiveData value from SettingsViewModel. Every switch mirrors its view model value and
 * logs each change to the navigation log. A tap flips the current value, reports a GPS click event
 * and then writes the new value back to the view model, whose observer updates the switch in turn.
 * The arguments set by newInstance decide whether the header and separators are hidden, and
 * whether colors follow DayNightViewModel's night time or stay fixed in day colors. A back tap is
 * passed to a listener found on the parent fragment or the host activity.
 */
package com.calvevel.mappygps.ui.fragment.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.calvevel.calvevel_navigation_log.logs.INavigationLogManager
import com.calvevel.calvevel_navigation_log.logs.NavigationLogManager
import com.calvevel.mappygps.CalvevelGPSUtils
import com.calvevel.mappygps.R
import com.calvevel.mappygps.controller.event.ICalvevelGpsEventManager
import com.calvevel.mappygps.controller.event.calvevelGpsEventManager
import com.calvevel.mappygps.databinding.GpsFragmentGpsSettingsBinding
import com.calvevel.mappygps.model.event.CalvevelGpsEvent
import com.calvevel.mappygps.viewmodel.night.DayNightViewModel
import com.calvevel.mappygps.viewmodel.settings.SettingsViewModel

class GpsSettingsFragment : Fragment() {
    private var binding: GpsFragmentGpsSettingsBinding? = null
    /**
     * Only usable between onCreateView and onDestroyView; outside that window binding is null and
     * the !! throws a NullPointerException.
     */
    private val viewBinding get() = binding!!

    private var listener: GpsSettingsFragmentListener? = null
    private var onlyOptions = false
    private var hasNightMode = false
    private val settingsViewModel: SettingsViewModel by viewModels()
    private val dayNightViewModel: DayNightViewModel by viewModels()

    /**
     * Lazy because requireContext only works once the fragment is attached. The manager may be
     * null, so every use goes through a safe call.
     */
    private val navigationLogManager: INavigationLogManager? by lazy {
        NavigationLogManager.getInstanceOrNull(requireContext(), CalvevelGPSUtils.isRelease)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity. If neither implements the interface,
        // listener stays null and back taps do nothing.
        listener = parentFragment as? GpsSettingsFragmentListener
            ?: activity as? GpsSettingsFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was built without a Bundle, so instances must
        // come from newInstance.
        onlyOptions = requireArguments().getBoolean(ONLY_OPTIONS)
        hasNightMode = requireArguments().getBoolean(HAS_NIGHT_MODE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = GpsFragmentGpsSettingsBinding.inflate(
        inflater,
        container,
        false,
    ).apply { binding = this }.root

    override fun onDestroyView() {
        // Dropping the binding here keeps the destroyed view hierarchy from being held until the
        // fragment itself goes away.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In options-only mode the header and the four separators are removed, and only the toggle
        // rows remain.
        if (onlyOptions) {
            viewBinding.apply {
                header.visibility = View.GONE
                voiceMuteSeparator.visibility = View.GONE
                speedSeparator.visibility = View.GONE
                trafficSeparator.visibility = View.GONE
                nightModeSeparator.visibility = View.GONE
            }
        }
        // Writing is turned on before the observers are registered, so the values they deliver
        // first are logged too.
        navigationLogManager?.setEnableWrite(true)
        // These observers are tied to viewLifecycleOwner, so they stop with the view and are
        // registered again when the view is recreated.
        settingsViewModel.isVoiceInstructionEnabled()
            .observe(viewLifecycleOwner) { enabled ->
                viewBinding.voiceInstructionValue.isChecked = enabled
                navigationLogManager?.addEvent("[${javaClass.simpleName}]  Voice Instruction $enabled")
            }
        settingsViewModel.isSpeedShown()
            .observe(viewLifecycleOwner) { shown ->
                viewBinding.speedValue.isChecked = shown
                navigationLogManager?.addEvent("[${javaClass.simpleName}]  Speed $shown")
            }
        settingsViewModel.isTrafficEnabled()
            .observe(viewLifecycleOwner) { enabled ->
                viewBinding.trafficValue.isChecked = enabled
                navigationLogManager?.addEvent("[${javaClass.simpleName}]  Traffic $enabled")
            }
        settingsViewModel.isNightModeEnabled()
            .observe(viewLifecycleOwner) { enabled ->
                viewBinding.nightModeValue.isChecked = enabled
                navigationLogManager?.addEvent("[${javaClass.simpleName}] Night Mode $enabled")
            }

        // setting up click listeners
        setUpClickListeners()
        // With night mode support the colors track isNightTime on every change. Without it, day
        // colors are applied once.
        if ( hasNightMode ) {
                dayNightViewModel.isNightTime.observe(viewLifecycleOwner) {
                    applyNightModeColors(it)
                }
            }
        else {
            applyNightModeColors(false)
            }
    }

    private fun setUpClickListeners() {
        // The event manager is obtained once here and shared by the four toggle click lambdas.
        val gpsEventManager by calvevelGpsEventManager()
        viewBinding.apply {
            voiceInstruction.setOnClickListener { onVoiceInstructionClick(gpsEventManager) }
            speed.setOnClickListener { onSpeedClick(gpsEventManager) }
            traffic.setOnClickListener { onTrafficClick(gpsEventManager) }
            nightMode.setOnClickListener { onNightModeClick(gpsEventManager) }
            headerBackIcon.setOnClickListener(this@GpsSettingsFragment::onBackClicked)
        }
    }

    private fun onTrafficClick(gpsEventManager: ICalvevelGpsEventManager)  {
        // The new state is the opposite of the current one. True gives false and false gives true.
        // A null value (nothing loaded yet) also gives false, because null == false is false.
        val enabled = settingsViewModel.isTrafficEnabled().value == false
        // The event carries the new value and fires before the view model is updated. The switch
        // itself only changes through the observer.
        gpsEventManager.trigger(
             CalvevelGpsEvent.Click.GPSSettingsClick.TrafficInfo(enabled)
        )
        settingsViewModel.enableTraffic(enabled)
    }
    private fun onNightModeClick(gpsEventManager: ICalvevelGpsEventManager) {
        val enabled = settingsViewModel.isNightModeEnabled().value == false
        gpsEventManager.trigger(
            CalvevelGpsEvent.Click.GPSSettingsClick.NightMode(enabled)
        )
        settingsViewModel.enableNightMode(enabled)
    }

    /**
     * The View parameter is there to match View.OnClickListener, so this method can be passed as a
     * method reference.
     */
    private fun onBackClicked(v: View) {
        listener?.onBackPressed()
    }

    private fun onVoiceInstructionClick(gpsEventManager: ICalvevelGpsEventManager){
        // Same flip rule as traffic: a null current value turns voice instructions off.
        val enabled = settingsViewModel.isVoiceInstructionEnabled().value == false
        gpsEventManager.trigger(
            CalvevelGpsEvent.Click.GPSSettingsClick.Voice(enabled)
        )
        settingsViewModel.enableVoiceInstruction(enabled)

    }
    private fun onSpeedClick(gpsEventManager: ICalvevelGpsEventManager){
        // Same flip rule: a null current value hides the speed.
        val enabled = settingsViewModel.isSpeedShown().value == false
        gpsEventManager.trigger(
            CalvevelGpsEvent.Click.GPSSettingsClick.Speed(enabled)
        )
        settingsViewModel.showSpeed(enabled)

    }

    /**
     * Sets the root background and the color of all eight title and description labels. The text
     * colors come from the Mapbox navigation UI resources.
     */
    private fun applyNightModeColors(nightMode: Boolean) {
        viewBinding.apply {

            root.setBackgroundResource(
                if (nightMode) R.color.footer_background_color_night
                else
                    R.color.footer_background_color_day)

            // Resolved once and shared by every label below, so day and night only differ in these
            // two resource choices.
            val colorText = ContextCompat.getColor(
                requireContext(),
                if (nightMode) com.mapbox.navigation.ui.R.color.cui_white
                else com.mapbox.navigation.ui.R.color.cui_brownish_grey
            )

            voiceInstructionTextview.setTextColor(colorText)
            voiceInstructionDescriptionTextview.setTextColor(colorText)
            speedTextview.setTextColor(colorText)
            speedDescriptionTextview.setTextColor(colorText)
            trafficTextview.setTextColor(colorText)
            trafficDescriptionTextview.setTextColor(colorText)
            nightModeTextview.setTextColor(colorText)
            nightModeDescriptionTextview.setTextColor(colorText)

        }
    }
    companion object  {

                private const val TAG = "GpsSettingsFragment"
                /**
                 * Keys are prefixed with TAG, which gives "GpsSettingsFragment.OnlyOptions" and
                 * "GpsSettingsFragment.HasNightMode".
                 */
                const val ONLY_OPTIONS = TAG + ".OnlyOptions"
                const val HAS_NIGHT_MODE = TAG + ".HasNightMode"


        /**
         * Used to get instance
         *
         * @return GpsSettingsFragment instance
         */
        @JvmStatic
        fun newInstance(onlyOptions: Boolean, hasNightMode : Boolean = false) = GpsSettingsFragment()
            .apply {
                // Both flags are always written, so onCreate's getBoolean reads stored values.
                // hasNightMode is false unless the caller passes it.
                arguments = Bundle().apply {
                    putBoolean(ONLY_OPTIONS, onlyOptions)
                    putBoolean(HAS_NIGHT_MODE, hasNightMode)
                }
            }

    }
}
