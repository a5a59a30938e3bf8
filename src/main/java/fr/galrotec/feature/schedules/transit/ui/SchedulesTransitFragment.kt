/*
 * Shows one transit's schedules in a bottom sheet over a shared map. It renders the header, the
 * next-stop list, the perturbation banner and a favorite toggle, all fed by the view models.
 * onCreate reads the TransitExtras argument. onViewCreated then wires the sheet, the observers,
 * the map POI setup, the window insets and the network status. Loading starts when the map reports
 * ready and runs again on each time-options or network change. The map, POI and time-options view
 * models are activity-scoped, so they are shared with other screens of the host activity, while
 * the transit view model belongs to this fragment only.
 */
package fr.galrotec.feature.schedules.transit.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.rating.manager.RatingTriggerManager
import fr.galrotec.feature.rating.manager.Trigger
import fr.galrotec.feature.schedules.SchedulesModule
import fr.galrotec.feature.schedules.timeoption.ui.SchedulesTimeOptionsDialogFragment
import fr.galrotec.feature.schedules.timeoption.ui.model.SchedulesTimeOptions
import fr.galrotec.feature.schedules.timeoption.viewmodel.SchedulesTimeOptionsViewModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.feature.schedules.transit.viewmodel.SchedulesTransitViewModel
import fr.galrotec.library.core.android.utils.AutoClearedProvider
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.FunctionalFeatureFlag
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.manager.NetworkManager
import fr.galrotec.library.design.bottomsheet.PaddingBottomSheetCallback
import fr.galrotec.library.design.ui.template.NavIconBottomSheetLayout
import fr.galrotec.library.design.ui.transition.ScaleIn
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.OnMapClickListener
import fr.galrotec.library.map.ui.lifecycle.MapObserver
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.contract.Auth0AuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AccountIncentiveFeatureExtra
import fr.galrotec.library.navigation.extras.Auth0AuthenticationExtras
import fr.galrotec.library.navigation.extras.Auth0AuthenticationResult
import fr.galrotec.library.navigation.extras.Auth0AuthenticationStep
import fr.galrotec.library.navigation.extras.TransitExtras
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel
import fr.galrotec.library.schedules.home.ui.SchedulesStopFragmentListener
import fr.galrotec.feature.schedules.R
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint class SchedulesTransitFragment @JvmOverloads constructor(
  autoClearedProvider: AutoClearedProvider = AutoClearedProvider()
) : Hilt_SchedulesTransitFragment(R.layout.schedules_transit_fragment),
  SchedulesItemAdapter.OnItemClickListener, MapViewModel.CameraListener, OnMapClickListener {

  @Inject lateinit var navigationManager: NavigationManager
  @Inject lateinit var networkManager: NetworkManager
  @Inject lateinit var triggerManager: RatingTriggerManager
  @Inject lateinit var tracker: SchedulesTracker

  /**
   * Activity-scoped, like the next two, so camera, POI and time-option state outlive this fragment
   * and are shared with sibling screens.
   */
  private val mapViewModel: MapViewModel by activityViewModels<MapViewModel>()
  private val mapPoisViewModel: MapPoisViewModel by activityViewModels<MapPoisViewModel>()
  private val timeOptionsViewModel: SchedulesTimeOptionsViewModel by activityViewModels<SchedulesTimeOptionsViewModel>()
  private val transitViewModel: SchedulesTransitViewModel by viewModels<SchedulesTransitViewModel>()
  /**
   * Set in onAttach. The host must implement SchedulesStopFragmentListener or onAttach throws.
   */
  private lateinit var parentActivity: SchedulesStopFragmentListener

  /**
   * Both stay empty until onCreate copies them from TransitExtras. An empty poiId makes
   * configureMapPois fall back to the last clicked map POI.
   */
  private var transitId = ""
  private var poiId = ""

  /**
   * Assigned in onViewCreated, before any helper that touches the sheet runs.
   */
  @VisibleForTesting
  internal var bottomSheet: SchedulesTransitBottomSheet by autoCleared(autoClearedProvider = autoClearedProvider)
  private val itemAdapter = SchedulesItemAdapter()
  /**
   * Forwards each padding value reported by the sheet callback to the map, so map content moves
   * with the sheet.
   */
  private val paddingCallback = PaddingBottomSheetCallback {
    mapViewModel.movePaddingBottom(newPadding = it)
  }
  private lateinit var contentAnimationView: LottieAnimationView

  /**
   * Registered as a field initializer because registerForActivityResult must be called before the
   * fragment is created. Results go to onAuthenticationResult.
   */
  private val authLauncher = registerForActivityResult<Auth0AuthenticationExtras, Auth0AuthenticationResult>(
    Auth0AuthenticationContract(),
    ::onAuthenticationResult
  )

  /**
   * Returns this so it can be chained after newInstance. The status bar background and nav icon
   * are excluded from the slide so they stay put. The nav icon can scale in on enter only, since
   * exit uses the slide alone.
   */
  fun animateBottomSheetSlideInOut(scaleNavIconIn: Boolean): SchedulesTransitFragment {
    val slideTransition: Transition = Slide(Gravity.BOTTOM)
      .excludeTarget(R.id.template_status_bar_background, true)
      .excludeTarget(R.id.template_nav_icon, true)
    enterTransition = TransitionSet().addTransition(slideTransition).apply {
      if (scaleNavIconIn) addTransition(ScaleIn().addTarget(R.id.template_nav_icon))
    }
    exitTransition = slideTransition

    return this
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A failed cast is rethrown with a message naming the missing interface.
    parentActivity = try {
      context as SchedulesStopFragmentListener
    } catch (e: ClassCastException) {
      throw ClassCastException("Parent activity does not implement: ${SchedulesStopFragmentListener::class.java}")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws unless the fragment was built through newInstance, which is the only place that puts
    // KEY_ARG_TRANSIT in the arguments.
    val params = arguments?.getParcelable<TransitExtras>(
      KEY_ARG_TRANSIT
    ) ?: throw IllegalStateException("Transit parameters are required")
    this.transitId = params.transitId
    this.poiId = params.poiId
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val contentLayout = view.findViewById<NavIconBottomSheetLayout>(R.id.sched_transit_content_layout)
    contentLayout.setOnNavIconClickListener { popCurrentFragment() }
    contentAnimationView = view.findViewById(R.id.content_animation_view)
    // Must happen before the calls below, which all read bottomSheet.
    bottomSheet = contentLayout.bottomSheet as SchedulesTransitBottomSheet

    bottomSheet.setRecyclerViewAdapter(itemAdapter)
    itemAdapter.setOnItemClickListener(this)

    addBottomSheetCallback()
    bindBottomSheetObservers()
    // LiveData delivers any value it already holds as soon as observation starts, so existing
    // options trigger onTimeOptionsChange and a reload right away.
    timeOptionsViewModel.timeOptions.observe(viewLifecycleOwner, ::onTimeOptionsChange)

    mapViewModel.mapReady.observe(viewLifecycleOwner) { onMapReady() }
    configureMapPois()

    // Bound to the view lifecycle, so camera, click and POI wiring follows the view rather than
    // the fragment.
    MapObserver(
      cameraController = mapViewModel, cameraListener = this, mapClickListener = this,
      clickHandler = mapPoisViewModel, mapPoisController = mapPoisViewModel
    ).bind(lifecycle = viewLifecycleOwner.lifecycle)

    transitViewModel.nextStopUiModelsLive.observe(viewLifecycleOwner, itemAdapter::submitList)
    transitViewModel.perturbationUiModelLive.observe(viewLifecycleOwner) {
      bottomSheet.setPerturbationView(it)
    }

    // Shared by the insets listener and the network observer so a connectivity change can reapply
    // the last known inset. For example, with an inset of 63 the top inset is 63 while online and
    // 0 once offline.
    var currentInsetTop = 0
    ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
      currentInsetTop = insets.systemWindowInsetTop
      applyWindowInsetTop(contentLayout, currentInsetTop, networkManager.isConnected)
      insets
    }
    // Besides updating the inset, this passes the current time options, possibly null, so the view
    // model can react with the same options the user chose.
    networkManager.networkStatus.observe(viewLifecycleOwner) {
      applyWindowInsetTop(contentLayout, currentInsetTop, it)
      transitViewModel.onNetworkConnectionStatusChanged(
        isConnected = it, dateOptions = timeOptionsViewModel.timeOptions.value, transitId = transitId
      )
    }
  }

  override fun onEmptyStateButtonClick() {
    // Retries with the live connectivity state and current options rather than cached values.
    transitViewModel.onRetryButtonClicked(
      isConnected = networkManager.isConnected,
      transitId = transitId,
      schedulesTimeOptions = timeOptionsViewModel.timeOptions.value,
    )
  }

  override fun onItemClick(itemModel: SchedulesItemUiModel) = Unit

  override fun onButtonClick() {
    tracker.trackSchedulesNextDayDeparturesClick()
    // Asks for first departures one day past what is shown now. If plusDaysFromToday is 2, this
    // requests FirstDeparture(3). The request reaches onTimeOptionsChange through the time-options
    // LiveData.
    val appliedDays = transitViewModel.plusDaysFromToday + 1
    timeOptionsViewModel.updateTimeOptions(SchedulesTimeOptions.FirstDeparture(appliedDays))
  }

  override fun onMenuClick(itemModel: SchedulesItemUiModel) = Unit

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // Runs after restore so the back action reflects the restored sheet state.
    bottomSheet.updateBackActionVisibility()
  }

  override fun onStop() {
    // Cancels the next-stop job before the fragment stops. It is restarted only by later loads.
    transitViewModel.cancelNextStopJob()
    super.onStop()
  }

  override fun onMapClick(position: LatLng) {
    // The host activity decides what collapsed home bar means.
    parentActivity.openHomeBottomBarCollapsed()
  }

  override fun onCameraGestureMoveStarted(map: MapController) = collapseBottomSheet()

  override fun onCameraIdle(map: MapController) = mapPoisViewModel.onCameraIdle(map = map)

  /**
   * The top inset is dropped to 0 while offline and the real inset is used only when connected.
   */
  private fun applyWindowInsetTop(
    contentLayout: NavIconBottomSheetLayout, currentInsetTop: Int, isConnected: Boolean
  ) = contentLayout.applyWindowInsetTop(insetTop = if (isConnected) currentInsetTop else 0)

  private fun addBottomSheetCallback() {
    bottomSheet.behavior.addBottomSheetCallback(paddingCallback)
  }

  private fun collapseBottomSheet() {
    // Leaves the sheet alone while it is settling. Otherwise every camera gesture forces it to
    // collapsed.
    if (bottomSheet.behavior.state != BottomSheetBehavior.STATE_SETTLING) {
      bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  private fun bindBottomSheetObservers() {
    bottomSheet.setOnActionBarBackAction(::popCurrentFragment)
    bottomSheet.setOnScheduleOptionsClickListener { showTimeOptionsDialog() }
    // The isPressed check limits add and remove to user touches. setFavoriteToggleChecked calls
    // from isFavoriteLive or a failed sign-in also fire this listener, but they do not press the
    // view, so they are ignored.
    bottomSheet.setOnFavoriteCheckedChangeListener { view, isChecked ->
      if (view.isPressed) if (isChecked) addFavoriteWithAuth() else transitViewModel.removeFromFavorites(transitId) {}
    }
    // Header updates also decide whether the time-options control is visible.
    transitViewModel.headerUiModelLive.observe(viewLifecycleOwner) {
      bottomSheet.setActionBarTitle(it.titleDisplayName, it.titleAccessibilityName)
      bottomSheet.setActionBarSubtitle(it.subtitle, it.subtitleContentDescription)
      bottomSheet.setScheduleTimeOptionsVisibility(it.timeOptionsEnabled)
    }
    transitViewModel.isFavoriteLive.observe(viewLifecycleOwner) {
      bottomSheet.setFavoriteToggleChecked(it)
    }
    transitViewModel.scheduleOptionsUiModelLive.observe(viewLifecycleOwner) {
      bottomSheet.setScheduleTimeOptionsText(it.label)
    }
  }

  /**
   * Both authenticated outcomes add the favorite. A deleted account or no sign-in unchecks the
   * toggle the user just checked. Any other result leaves the toggle checked with nothing saved.
   */
  private fun onAuthenticationResult(result: Auth0AuthenticationResult) {
    when (result) {
      Auth0AuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED,
      Auth0AuthenticationResult.AUTHENTICATED_AND_COMPLETED -> addToFavorites()
      Auth0AuthenticationResult.ACCOUNT_DELETED,
      Auth0AuthenticationResult.NOT_AUTHENTICATED -> {
        bottomSheet.setFavoriteToggleChecked(isChecked = false)
        Timber.d("Authentication canceled")
      }
      else -> Unit
    }
  }

  /**
   * The lambda runs whenever the view model invokes it. It records the bookmark and plays the
   * confirmation animation.
   */
  private fun addToFavorites() = transitViewModel.addToFavorites(transitId) {
    tracker.trackAddBookmark(SchedulesTracker.BookmarkFlow.STAR)
    playFavoriteAddedAnimation()
  }

  private fun onMapReady() {
    // Waits for the next pre-draw so stateHeight is measured before it becomes the map's bottom
    // padding.
    bottomSheet.doOnPreDraw {
      mapViewModel.setPaddingBottom(bottomSheet.stateHeight)
    }

    // Passes camera updates coming out of the ViewModel to the map
    transitViewModel.cameraUpdateLive.observe(viewLifecycleOwner) {
      if (it != null) mapViewModel.animateCamera(cameraUpdate = it)
    }
    // Loading starts only after the camera observer is attached, so the first camera update from
    // the load can reach the map.
    transitViewModel.loadTransitData(transitId = transitId)
  }

  private fun configureMapPois() {
    // With a poiId, the map shows public-transport POIs for the default modes with that POI
    // selected. Without one, it shows only the previously clicked POI, and only if that POI is a
    // PublicTransport. In every other case no config is set and nothing is selected.
    val expectedPoiIdentifier = if (poiId.isNotEmpty()) {
      mapPoisViewModel.setConfig(
        mapPoisConfig = MapPoisConfig.Filters(
          filters = arrayOf(
            MapPoisFilter.PublicTransports(transportModes = SchedulesModule.SCHEDULES_DEFAULT_MAP_POIS_FILTERS)
          ), selectedPoiId = poiId
        )
      )
      MapPoiIdentifier(clazz = MapPoi::class, poiId = poiId)
    } else {
      (mapPoisViewModel.clickedMapPoi.value as? MapPoi.PublicTransport)?.let { poi ->
        mapPoisViewModel.setConfig(mapPoisConfig = MapPoisConfig.SinglePublicTransport(poi = poi))
        poi.identifier
      }
    }

    if (expectedPoiIdentifier != null) {
      mapPoisViewModel.select(poiIdentifier = expectedPoiIdentifier)
    }
  }

  private fun onTimeOptionsChange(schedulesTimeOptions: SchedulesTimeOptions) {
    // The label is built from the sheet's context, then the data is reloaded for the same options.
    bottomSheet.setScheduleTimeOptionsText(
      text = timeOptionsViewModel.getTimeOptionsLabel(
        context = bottomSheet.context, timeOptions = schedulesTimeOptions
      )
    )
    transitViewModel.loadTransitDataForTimeOptions(
      schedulesTimeOptions = schedulesTimeOptions, transitId = transitId
    )
  }

  private fun showTimeOptionsDialog() {
    // The dialog needs a FragmentActivity. When detached, no dialog is shown and nothing is
    // tracked.
    if (activity != null) {
      navigationManager.showDialog(activity as FragmentActivity, SchedulesTimeOptionsDialogFragment())
      tracker.trackSchedulesOptionsClick()
    }
  }

  private fun playFavoriteAddedAnimation() {
    // Clears earlier listeners so repeated favorites do not stack end callbacks and show the
    // rating dialog more than once.
    contentAnimationView.removeAllAnimatorListeners()
    contentAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animator: Animator) {
        // The rating prompt is skipped if the fragment has lost its activity by the time the
        // animation ends.
        activity?.let {
          triggerManager.showDialogIfTriggerEnabled(
            activity = it, trigger = Trigger.SaveStationBookmark
          )
        }
      }
    })
    contentAnimationView.setAnimation(R.raw.schedules_favorite_added)
    contentAnimationView.playAnimation()
  }

  private fun addFavoriteWithAuth() {
    // When the flag is on, adding a favorite goes through sign-in first, and the result continues
    // in onAuthenticationResult. Removing a favorite never requires sign-in.
    if (FeatureFlagRuntimeBehavior.isFeatureEnabled(FunctionalFeatureFlag.SCHEDULES_ACCOUNT_CREATION_MANDATORY)) {
      authLauncher.launch(
        Auth0AuthenticationExtras(
          loginStep = Auth0AuthenticationStep.Incentive(
            incentive = AccountIncentiveFeatureExtra.Schedules
          ), completionStep = AccountCompletionFlowExtra.Schedules
        )
      )
    } else {
      addToFavorites()
    }
  }

  private fun popCurrentFragment() {
    val activity = activity ?: return
    with(navigationManager) {
      // Pops up to and including the entry named after this class. That relies on the fragment
      // having been added under that back-stack name.
      activity.supportFragmentManager.popBackStack(
        SchedulesTransitFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE
      )
    }
  }

  companion object {
    private const val KEY_ARG_TRANSIT = "extra_transit"

    /**
     * The only shown path that supplies the argument onCreate requires.
     */
    fun newInstance(transitParams: TransitExtras) = SchedulesTransitFragment().apply {
      arguments = bundleOf(KEY_ARG_TRANSIT to transitParams)
    }
  }
}
