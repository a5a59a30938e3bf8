/*
 * Shows the perturbation details of one transit line as a pager of tabs. onViewCreated puts the
 * views in a loading state, observes the view model's UI model and asks it to load tabs for the
 * line id read from the arguments. A success result fills a pager with one child page per tab,
 * either a situations list or a Twitter feed. It also sets the app bar's alert action, and an
 * error result shows a retry view. Tab selections go back to the view model, and the alert action
 * starts an edition activity whose result may raise a notification.
 */
package fr.galrotec.feature.traffic.ui.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domains.twitter.models.TwitterLineData
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.databinding.FragmentTrafficLineDetailsBinding
import fr.galrotec.feature.traffic.list.ui.TrafficLineSituationsFragment
import fr.galrotec.feature.traffic.model.LineData
import fr.galrotec.feature.traffic.model.LinePerturbationDetailsError
import fr.galrotec.feature.traffic.model.LinePerturbationDetailsUiModel
import fr.galrotec.feature.traffic.viewmodel.LinePerturbationDetailsViewModel
import fr.galrotec.feature.twitter.ui.TrafficLineTwitterFragment
import fr.galrotec.feature.user.alerts.ui.edit.LineAlertEditionActivity
import fr.galrotec.feature.user.alerts.viewmodel.AlertEditViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.android.utils.Notifications
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.ui.widget.DefaultErrorView

/**
 * Create it only through newInstance, because loadLineTabs throws when the line id argument is
 * absent.
 */
@AndroidEntryPoint
class TrafficLineDetailsFragment : Hilt_TrafficLineDetailsFragment() {

    companion object {
        const val LOG_TAG = "[Perturbation]"
        /**
         * Bundle key under which newInstance stores the line id and loadLineTabs reads it back.
         */
        private const val EXTRA_LINE_ID = "extra_line_id"

        /**
         * Return an instance of [TrafficLineDetailsFragment].
         */
        fun newInstance(lineId: String) = TrafficLineDetailsFragment().apply {
            // Arguments are kept by the framework across fragment recreation, so the line id is
            // still there after a configuration change.
            arguments = bundleOf(
                EXTRA_LINE_ID to lineId
            )
        }
    }

    /**
     * Scoped to this fragment, so the loaded tabs and tracking state live as long as the fragment
     * does.
     */
    private val viewModel: LinePerturbationDetailsViewModel by viewModels()

    /*
        VIEW BINDING
     */

    private val bindingDelegate: FragmentViewBindingDelegate<FragmentTrafficLineDetailsBinding> = FragmentViewBindingDelegate(this) {
        // Inflated without a parent, and onCreateView returns the root of this binding as the
        // fragment's view.
        FragmentTrafficLineDetailsBinding.inflate(layoutInflater)
    }

    private val binding: FragmentTrafficLineDetailsBinding
            by bindingDelegate

    /*
        UI
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Order matters: views are first reset to the loading state, then the observer is attached,
     * and only then is the load started, so a result from loadTabs reaches an observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Back button behavior on appbar
        binding.trafficLineDetailsAppBar.setBackAction {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        //Set up views for loading
        binding.trafficLineDetailsProgressBar.isVisible = true
        binding.trafficLineDetailsTablayout.isVisible = false
        binding.trafficLineDetailsViewpager.isVisible = false
        binding.trafficLineDetailsDefaultErrorView.isVisible = false

        //Observe to show or not tabs
        viewModel.linePerturbationDetailsUiModelLive.observe(viewLifecycleOwner) {
            // One branch applies the success model and the other handles the single error object;
            // any other value is ignored.
            when (it) {
                is LinePerturbationDetailsUiModel -> {
                    showTabs(it.lineData, it.linePerturbationTabList)
                    showAlertAction(it.lineIdApix)
                }
                LinePerturbationDetailsError -> showError()
            }
        }

        loadLineTabs()
    }

    private fun loadLineTabs() {
        // error() throws IllegalStateException, so a fragment built without newInstance fails on
        // its first load or retry.
        val lineId = arguments?.getString(EXTRA_LINE_ID)
            ?: error("Missing argument $EXTRA_LINE_ID")

        viewModel.loadTabs(lineId)
    }

    /**
     * Only the progress bar and error view are changed here; the tab bar and pager keep their
     * current visibility.
     */
    private fun showError() {
        //Hide progress bar
        binding.trafficLineDetailsProgressBar.isVisible = false

        //Show default error view
        binding.trafficLineDetailsDefaultErrorView.bindUiModel(
            uiModel = DefaultErrorView.UiModel(
                drawable = R.drawable.img_magnifier,
                title = R.string.common_error_happened,
                description = R.string.common_error_data_could_not_be_loaded_retry,
                buttonTitle = R.string.common_retry,
                buttonAction = { loadLineTabs() }
            )
        )
        // The retry button calls loadLineTabs again with the same argument, and the new result
        // arrives through the observer set in onViewCreated.
        binding.trafficLineDetailsDefaultErrorView.isVisible = true
    }

    private fun showTabs(lineData: LineData, tabs: List<LinePerturbationTab>) {
        //Hide progress bar
        binding.trafficLineDetailsProgressBar.isVisible = false

        //Hide default error view
        binding.trafficLineDetailsDefaultErrorView.isVisible = false

        //Initialize the tabs
        binding.trafficLineDetailsTablayout.setupWithViewPager(binding.trafficLineDetailsViewpager)
        // Uses childFragmentManager so the pages are nested fragments owned by this one.
        val adapter = LinePerturbationDetailsPagerAdapter(childFragmentManager)

        tabs.forEach { tab ->
            val horizontalMargin = if (tabs.size >= 2) {
                16.dpToPx
            } else {
                0
            }

            when (tab) {
                TrafficPerturbationTab -> {
                    val fragment = TrafficLineSituationsFragment.newInstance(
                        lineId = lineData.lineId,
                        paddingTop = horizontalMargin
                    )

                    adapter.addFragment(
                        fragment,
                        tab,
                        getString(tab.label)
                    )
                }

                TwitterPerturbationTab -> {
                    // The TwitterLineData arguments are positional, so their order must match that
                    // class's constructor.
                    val fragment = TrafficLineTwitterFragment.newInstance(
                        twitterLineData = TwitterLineData(
                            lineData.lineId,
                            lineData.lineCode,
                            lineData.displayName,
                            lineData.businessMode,
                            lineData.twitterAlias,
                            lineData.twitterUrl
                        ),
                        paddingTop = horizontalMargin,
                        actionBarWidgetResId = R.id.traffic_line_details_app_bar
                    )

                    // The adapter keeps fragment, tab type and label at the same index, which
                    // getPageTitle and getTabType rely on below.
                    adapter.addFragment(
                        fragment,
                        tab,
                        getString(tab.label)
                    )
                }
            }
        }

        //Add tabs
        binding.trafficLineDetailsViewpager.adapter = adapter

        //Initialize the tabs graphically
        binding.trafficLineDetailsTablayout.apply {
            // tabCount comes from the adapter that was just attached through setupWithViewPager,
            // so index i refers to the same page in both.
            for (i in 0 until tabCount) {

                //Layout tab
                val tab = (layoutInflater.inflate(
                    R.layout.widget_tab_all_caps,
                    binding.trafficLineDetailsTablayout,
                    false
                ) as TextView).apply {
                    text = adapter.getPageTitle(i)
                    setTextColor(Color.WHITE)
                    // Only the horizontal padding is set to 8dp; the inflated layout's vertical
                    // padding is kept.
                    setPadding(
                        8.dpToPx,
                        paddingTop,
                        8.dpToPx,
                        paddingBottom
                    )
                    letterSpacing = 0.10F
                }

                getTabAt(i)?.apply {
                    customView = tab
                    // The tab type is stored as the tag so the selection listener can turn a
                    // TabLayout.Tab back into a LinePerturbationTab.
                    tag = adapter.getTabType(i)
                }
            }

            //Show tabs
            isVisible = tabs.size >= 2
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The cast relies on every tab having been tagged in the loop above.
                    viewModel.onTabSelected(tab = tab.tag as LinePerturbationTab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
        }

        // The tab bar shows only with two tabs or more, as set above; a single page shows alone.
        binding.trafficLineDetailsTablayout.isVisible = tabs.size >= 2
        // The pager is shown in every case, even when the tab bar stays hidden for a single tab.
        binding.trafficLineDetailsViewpager.isVisible = true
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val alertLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> onAlertResult(activityResult) }

    /**
     * Only result code 100 produces feedback; every other code, cancellation included, does
     * nothing.
     */
    private fun onAlertResult(activityResult: ActivityResult) {
        // Result code sent back when a line alert has been created
        if (activityResult.resultCode == 100) {
            Notifications.info(
                view = binding.root,
                text = getString(R.string.traffic_alerts_created)
            )
        }
    }

    /*
        Create alert
     */
    private fun showAlertAction(lineId: String?) {
        // A null id still sets the icon and description, but with a null listener.
        if (lineId != null) {
            binding.trafficLineDetailsAppBar.setAction(
                iconRes = R.drawable.ic_alerting_add,
                descriptionRes = R.string.traffic_alerts_btn_create_an_alert,
                listener = {
                    openAlertEdition(lineIdApix = lineId)
                }
            )
        } else {
            binding.trafficLineDetailsAppBar.setAction(
                iconRes = R.drawable.ic_alerting_add,
                descriptionRes = R.string.traffic_alerts_btn_create_an_alert,
                listener = null
            )
        }
    }

    /**
     * Tracking is recorded first, then the activity starts, with extras built by
     * AlertEditViewModel for this line id.
     */
    private fun openAlertEdition(lineIdApix: String) {
        viewModel.trackAddAlertClicked()

        val intent = Intent(context, LineAlertEditionActivity::class.java).apply {
            putExtras(AlertEditViewModel.extrasLineAlertPeriod(lineIdApix))
        }

        alertLauncher.launch(intent)
    }
}
