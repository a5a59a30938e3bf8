/*
 * SubHeaderView is a ConstraintLayout that inflates a header layout and shows or hides its child
 * views (alert, arrival info, error, progress bar and next-leg info) with 500 ms alpha fades.
 * Public methods that are not overrides pass each request to SubHeaderViewPresenter, which holds
 * this view as its ISubHeaderView. The overrides do the visible work: they fill a child view, fade
 * it in or out, and run the caller's callback when the fade ends. Two shared fields tie the
 * better-route countdown together: progressAnimator drives the progress bar and progressJob
 * accepts the route after the same delay. The layout is inflated before presenter.onInit, and the
 * presenter is started and stopped as the view is attached to and detached from the window.
 */
package com.calvevel.mappygps.ui.view.subHeader

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.FloatRange
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.navigation.base.formatter.DistanceFormatter
import com.calvevel.mappygps.R
import com.calvevel.mappygps.ui.view.progress.GpsProgressIndicator
import com.calvevel.mappygps.ui.view.subHeader.alert.HeaderAlertView
import com.calvevel.mappygps.ui.view.subHeader.arrival.GPSArrivalInfoView
import com.calvevel.mappygps.ui.view.subHeader.error.ErrorAlertView
import com.calvevel.mappygps.ui.view.subHeader.nextleg.NexLegInfoView
import com.calvevel.mappygps.utils.extensions.setListener
import com.calvevel.mappygps.utils.extensions.updateListeners
import com.calvevel.mappygps.viewmodel.navigation.model.TripProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubHeaderView : ConstraintLayout, ISubHeaderView {

    /**
     * Coroutines launched here run on the main dispatcher, so the auto-accept callback in
     * displayBetterRouteFound runs on the UI thread. progressJob is the only coroutine launched
     * from it.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * The pending auto-accept for a better route. It is cancelled and cleared when the alert
     * button is tapped, and replaced when a new better-route alert is shown.
     */
    private var progressJob: Job? = null
    /**
     * The animator most recently created by startProgressAnimation. cancelProgressAnimation reads
     * it to stop a running fill before a new alert takes over the progress bar.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Kept so the child views can be given the current mode in onNightModeChanged.
     */
    private var nightMode: Boolean = false

    /**
     * These lookups are lazy, so findViewById runs on first access. That must happen after
     * initView has inflated the layout that contains these ids.
     */
    private val alertView: HeaderAlertView by lazy { findViewById(R.id.header_alert_view) }
    private val arrivalView: GPSArrivalInfoView by lazy { findViewById(R.id.arrival_info_view) }
    private val errorView: ErrorAlertView by lazy { findViewById(R.id.error_alert_view) }
    private val progressIndicator: GpsProgressIndicator by lazy { findViewById(R.id.gps_progress_indicator) }
    private val nextLegInfoView: NexLegInfoView by lazy { findViewById(R.id.next_leg_alert_view) }

    /**
     * Property initializers run before any secondary constructor body, so the presenter already
     * exists when initView calls presenter.onInit.
     */
    private val presenter = SubHeaderViewPresenter(this)

    /**
     * All three constructors finish with the same initView call, so inflation and presenter
     * initialization happen however the view is created.
     */
    @UiThread
    constructor(context: Context) : super(context) {
        initView(context = context)
    }

    @UiThread
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context = context)
    }

    @UiThread
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context = context)
    }

    /**
     * Converts this integer seconds value to the equivalent value in minutes.
     * @return The equivalent value in minutes.
     */
    private fun Int.toMinutes(): Int = this / SECONDS_PER_MINUTE

    /**
     * Cancels the current ongoing progress [ValueAnimator].
     * @receiver An instance of [GpsProgressIndicator].
     * @return The updated [GpsProgressIndicator] once the animation is stopped.
     */
    private fun GpsProgressIndicator.cancelProgressAnimation(): GpsProgressIndicator = apply { progressAnimator?.apply { if (isRunning) cancel() } }

    /**
     * Starts the GPS progress animation.
     * @receiver An instance of [GpsProgressIndicator].
     * @param onAnimationFinished
     * Callback invoked when the animation has completed.
     * @return The updated [GpsProgressIndicator].
     */
    private fun GpsProgressIndicator.startProgressAnimation(onAnimationFinished: () -> Unit): GpsProgressIndicator = apply {
        // The progress value goes from 0 to 1 over AUTO_HIDE_DELAY_MS (10000 ms). In
        // displayBetterRouteFound the auto-accept coroutine waits the same time, so the bar is
        // full when the route is accepted.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = AUTO_HIDE_DELAY_MS

            // Updates are written to progressIndicator rather than to the receiver; in every call
            // shown, the receiver is progressIndicator itself. The same caller callback is passed
            // for both end and cancel, so a cancelled fill still runs the caller's fade-out.
            updateListeners(
                onAnimationUpdate = { progressIndicator.setProgress(it.animatedFraction) },
                onAnimationStart = { progressIndicator.setProgress(0f) },
                onAnimationEnd = { onAnimationFinished() },
                onAnimationCancel = { onAnimationFinished() },
            )

            start()
        }
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated children are added directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.gps_view_gps_header, this, true)
        // Called after inflation so that the presenter's first calls back into this view can reach
        // the child views.
        presenter.onInit()
    }

    /**
     * Fades the [View] to the specified alpha level.
     * @param view The [View] to animate.
     * @param toAlpha The target alpha level, between 0.0 (fully transparent) and 1.0 (fully opaque).
     * @param onAnimationStart Optional callback invoked when the fade animation starts.
     * @param onAnimationEnd Optional callback invoked when the fade animation ends.
     * @param duration Optional the duration of the animation in milliseconds. Defaults to [DEFAULT_ANIMATION_DURATION_MS].
     */
    private fun animateAlpha(
        view: View,
        @FloatRange(from = 0.0, to = 1.0) toAlpha: Float,
        onAnimationStart: (Animator) -> Unit = {},
        onAnimationEnd: (Animator) -> Unit = {},
        duration: Long = DEFAULT_ANIMATION_DURATION_MS,
    ) {
        // view.animate() returns the ViewPropertyAnimator the view keeps. Cancelling it first lets
        // a new fade start from the view's current alpha; for example, a fade-out stopped halfway
        // at alpha 0.5 turns into a fade-in from 0.5.
        view.animate().apply {
            // cancel an ongoing animation
            cancel()

            this.duration = duration
            alpha(toAlpha)

            setListener(onAnimationStart = onAnimationStart, onAnimationEnd = { animator -> onAnimationEnd(animator) })

            start()
        }
    }

    /**
     * Fades in the [View].
     * @param view The [View] to animate.
     * @param onAnimationEnd Optional callback invoked when the fade animation ends.
     */
    private fun fadeIn(view: View, onAnimationEnd: (() -> Unit)? = null) {
        // VISIBLE is set when the fade starts, and alpha is not reset to 0 first. A view that is
        // already at alpha 1 stays opaque, and onAnimationEnd still fires after the 500 ms
        // duration.
        animateAlpha(view = view, toAlpha = 1f, onAnimationStart = { view.visibility = VISIBLE }, onAnimationEnd = { onAnimationEnd?.invoke() }, duration = DEFAULT_ANIMATION_DURATION_MS)
    }

    /**
     * Fades out the [View].
     * @param view The [View] to animate.
     * @param onAnimationEnd Optional callback invoked when the fade animation ends.
     */
    private fun fadeOut(view: View, onAnimationEnd: (() -> Unit)? = null) {
        // GONE is set only when the fade ends, so the view keeps its place in the layout while it
        // fades. The caller's callback runs after the view is gone.
        animateAlpha(view = view, toAlpha = 0f, onAnimationStart = {}, onAnimationEnd = { view.visibility = GONE; onAnimationEnd?.invoke() }, duration = DEFAULT_ANIMATION_DURATION_MS)
    }

    override fun clearAlert() {
        // The alert content is reset without any fade, and visibility and alpha are not changed
        // here.
        alertView.resetLayout()
    }

    override fun closeCurrentAndRefreshAlert() {
        // Only errorView is faded out here; the alert view is left unchanged.
        fadeOut(view = errorView)
    }

    fun dismissDangerZoneAlert() {
        presenter.dismissDangerZoneAlert()
    }

    fun dismissServiceErrorDetected() {
        presenter.onDismissServiceErrorDetected()
    }

    override fun displayArrivalInfo(displayJourneySummary: Boolean, onArrivalInfoDisplayed: () -> Unit) {
        // displayTimeline returns the arrival view itself, and that is what gets faded in.
        // onArrivalInfoDisplayed runs after the 500 ms fade.
        fadeIn(view = arrivalView.displayTimeline(displayJourneySummary = displayJourneySummary), onAnimationEnd = onArrivalInfoDisplayed)
    }

    override fun displayBetterRouteFound(seconds: Int, onAccepted: () -> Unit, onRefused: () -> Unit) {
        // display the alert
        fadeIn(view = alertView.resetLayout().apply {
            /* Set title - Faster route found */
            setTitle(
                resId = R.string.gps_notification_faster_route_found_title,
                colorResIdDay = com.mapbox.navigation.ui.R.color.cui_blue,
                colorResIdNight = com.mapbox.navigation.ui.R.color.cui_blue_2,
            )

            // toMinutes uses integer division, so 150 seconds shows as 2 minutes and anything
            // under 60 seconds shows as 0.
            setDescription(
                description = context.getString(R.string.gps_notification_faster_route_found_description, seconds.toMinutes()),
            )

            /* Set button text - OK */
            setButtonText(R.string.gps_notification_faster_route_found_button) {
                // Cancel the job that would accept the route once the delay has elapsed
                progressJob?.cancel()
                // Clearing the reference stops a later alert from cancelling a job that has
                // already been abandoned.
                progressJob = null
                // The progress-bar fill is not cancelled in this handler; only the auto-accept job
                // is stopped.
                onRefused.invoke()
            }
        }.invalidateLayout())

        // make the progress indicator visible
        progressIndicator.cancelProgressAnimation()
        // Any earlier fill has just been cancelled, which may have started a fade-out through its
        // callback. This fade-in cancels the view's running fade and takes the bar back to full
        // opacity.
        fadeIn(view = progressIndicator)

        // animate the progress indicator, then hide it
        progressIndicator.startProgressAnimation(onAnimationFinished = { fadeOut(view = progressIndicator) })

        // start a coroutine job to automatically accept the route after some delay
        progressJob?.cancel()
        // The earlier job was cancelled just above, so two better-route alerts in a row lead to a
        // single onAccepted call. The call comes 10000 ms after the latest alert, in step with the
        // progress fill.
        progressJob = scope.launch {
            delay(AUTO_HIDE_DELAY_MS)
            onAccepted.invoke()
        }
    }

    override fun displayBetterRouteRefused(onBetterRouteRefusedDisplayed: () -> Unit) {
        // display the alert
        fadeIn(view = alertView.resetLayout().apply {
            /* Set title - Refusing better route */
            setTitle(R.string.gps_notification_faster_route_button_clicked_title)
            // onBetterRouteRefusedDisplayed runs once the alert has finished fading in.
            setDescription(R.string.gps_notification_faster_route_button_clicked_description)
        }.invalidateLayout(), onAnimationEnd = onBetterRouteRefusedDisplayed)

        // This stops a fill that is still running; its finish callback then fades the progress bar
        // out. A fill that has already ended is left alone.
        progressIndicator.cancelProgressAnimation()
    }

    /**
     * If alertText is null, the title falls back to the default danger-zone string.
     */
    override fun displayDangerZone(alertText: String?, progress: Int) {
        fadeIn(view = alertView.resetLayout().apply {
            setTitle(
                text = alertText ?: context.getString(R.string.gps_danger_zone_notification),
                colorResIdDay = com.mapbox.navigation.ui.R.color.cui_blue,
                colorResIdNight = com.mapbox.navigation.ui.R.color.cui_blue_2,
            )

            setIcon(
                resId = com.mapbox.navigation.ui.R.drawable.cui_generic_radar,
                iconTintDay = com.mapbox.navigation.ui.R.color.cui_blue,
                iconTintNight = com.mapbox.navigation.ui.R.color.cui_blue_2,
            )
        }.invalidateLayout())

        // display the progress indicator
        progressIndicator.cancelProgressAnimation()
        // Danger-zone updates arrive repeatedly, so the fade-in is only started when the indicator
        // is not already fully shown. This avoids restarting the fade each time.
        if (progressIndicator.visibility != VISIBLE || progressIndicator.alpha < 1f) {
            fadeIn(view = progressIndicator)
        }

        // progress is a percentage; for example, 45 becomes 0.45. No clamping happens here, so 150
        // would become 1.5.
        progressIndicator.setProgress(progress / 100f)
    }

    override fun displayEmissionZoneMessage(onEmissionZoneMessageDisplayed: () -> Unit) {
        // display the alert
        fadeIn(view = alertView.resetLayout().apply {
            /* Set title - Emission zone */
            setTitle(
                resId = R.string.gps_notification_emission_zone,
                colorResIdDay = com.mapbox.navigation.ui.R.color.cui_green_text,
                colorResIdNight = com.mapbox.navigation.ui.R.color.cui_green_text_night,
            )
            // onEmissionZoneMessageDisplayed runs after the fade-in.
            setDescription(resId = R.string.gps_notification_emission_zon_description)
        }.invalidateLayout(), onAnimationEnd = onEmissionZoneMessageDisplayed)
    }

    override fun displayEtaIncreased(seconds: Int, onETAReducedIncreased: () -> Unit) {
        // display the alert
        fadeIn(view =  alertView.resetLayout().apply {
            // The title carries the minute count; the color is orange in both day and night mode.
            setTitle(
                text = context.getString(R.string.gps_notification_eta_increased, seconds.toMinutes()),
                colorResIdDay = com.mapbox.navigation.ui.R.color.cui_orange,
                colorResIdNight = com.mapbox.navigation.ui.R.color.cui_orange,
            )

            setDescription(R.string.gps_notification_eta_increased_description)
        }.invalidateLayout(), onAnimationEnd = onETAReducedIncreased)
    }

    override fun displayEtaReduced(seconds: Int, onETAReducedDisplayed: () -> Unit) {
        // display the alert
        fadeIn(view = alertView.resetLayout().apply {
            /* Set title - ETA reduced */
            setTitle(
                resId = R.string.gps_notification_eta_reduced,
                colorResIdDay = com.mapbox.navigation.ui.R.color.cui_green_text,
                colorResIdNight = com.mapbox.navigation.ui.R.color.cui_green_text_night,
            )

            /* Set description - Will arrive x minutes earlier */
            setDescription(
                description = context.getString(R.string.gps_notification_eta_reduced_description, seconds.toMinutes()),
            )
        }.invalidateLayout(), onAnimationEnd = onETAReducedDisplayed)
    }

    override fun displayItineraryUpdated(onItineraryUpdatedDisplayed: () -> Unit) {
        // Display the alert
        fadeIn(view = alertView.resetLayout().apply {
            // Only a description is set on the freshly reset alert.
            setDescription(R.string.gps_notification_updating_itinerary)
        }.invalidateLayout(), onAnimationEnd = onItineraryUpdatedDisplayed)
    }

    /**
     * Unlike displayArrivalInfo, this returns the arrival view without fading it or changing its
     * visibility.
     */
    fun displayJourney(showJourney: Boolean): GPSArrivalInfoView = arrivalView.displayTimeline(showJourney)

    override fun displayNextLegInfo(nextLegInfo: String) {
        // The text is set before the fade starts, so the new content is shown from the first
        // frame.
        nextLegInfoView.setText(nextLegInfo)
        fadeIn(view = nextLegInfoView)
    }

    override fun displayNotificationError(@StringRes gpsAlertConnectionError: Int) {
        // update returns the error view, which is then faded in with the given string resource.
        fadeIn(view = errorView.update(errorres = gpsAlertConnectionError))
    }

    /**
     * This follows the better-route alert but has no auto-accept job. onRoutingAlertDisplayed runs
     * after the 500 ms alert fade, not after the 10000 ms progress fill.
     */
    override fun displayRoutingAlert(seconds: Int, onRoutingAlertDisplayed: () -> Unit) {
        // display the alert
        fadeIn(view = alertView.resetLayout().apply {
            /* Set description - Faster route found */
            setDescription(
                description = context.getString(R.string.gps_notification_faster_route_found, seconds.toMinutes()),
            )
        }.invalidateLayout(), onAnimationEnd = onRoutingAlertDisplayed)

        // display the progress indicator
        progressIndicator.cancelProgressAnimation()
        fadeIn(view = progressIndicator)

        // make the progress indicator animate for the specified amount of time
        progressIndicator.startProgressAnimation(onAnimationFinished = { fadeOut(view = progressIndicator) })
    }

    fun forceShowEta() {
        presenter.forceShowEta()
    }

    override fun getAlertInfoDisplayTimeStamp(): Long = alertView.getDisplayTimeStamp()

    override fun hideAlertInfo(onAlertInfoHidden: () -> Unit) {
        // When no alert is displayed, the callback runs at once. Callers get it in both branches
        // and never have to wait on a fade that was not started.
        if (isDisplayingAlertInfo()) fadeOut(view = alertView, onAnimationEnd = onAlertInfoHidden) else onAlertInfoHidden()
    }

    fun hideAndDisable() {
        presenter.hideAndDisable()
    }

    override fun hideArrivalInfo(onETAHidden: () -> Unit) {
        // The fade-out runs whether or not the arrival view is currently shown.
        fadeOut(view = arrivalView, onAnimationEnd = onETAHidden)
    }

    override fun hideDangerZoneProgress() {
        // This has the same effect as stopDangerZone: only the progress bar fades out, and the
        // alert text stays.
        fadeOut(view = progressIndicator)
    }

    override fun hideNextLegInfo() {
        // Hide the next leg info view
        if (nextLegInfoView.isDisplayed) {
            // A displayed view fades out over 500 ms.
            fadeOut(view = nextLegInfoView)
        } else {
            nextLegInfoView.animation?.cancel()
            // A view that is not displayed is hidden at once, with no fade.
            nextLegInfoView.visibility = GONE
        }
    }

    override fun isDisplayingAlertInfo(): Boolean = alertView.isDisplayed

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is started on each attach and stopped on each detach, so it can run
        // several start/stop cycles over the view's life.
        presenter.onStart()
    }

    override fun onDetachedFromWindow() {
        // The presenter is stopped before the superclass detaches the view.
        presenter.onStop()
        super.onDetachedFromWindow()
    }

    override fun onETAUpdated(timeToDestinationInSeconds: Int, distanceToDestinationInMeters: Int) {
        arrivalView.updateInfo(timeToDestinationInSeconds, distanceToDestinationInMeters)
    }

    fun onEtaIncreased(seconds: Int) {
        presenter.onEtaIncreased(seconds)
    }

    fun onEtaReduced(seconds: Int) {
        presenter.onEtaReduced(seconds)
    }

    fun onFasterRouteFound(bestRoute: DirectionsRoute, seconds: Int, callback: RouteChooserCallback?) {
        // callback may be null and is passed on unchanged.
        presenter.onFasterRouteFound(bestRoute, seconds, callback)
    }

    override fun onJourneyUpdated(tripProgressRoute: TripProgress.Route) {
        arrivalView.updateTimeline(tripProgressRoute)
    }

    fun onLowEmissionZoneDetected() {
        presenter.onLowEmissionZoneDetected()
    }

    fun onNightModeChanged(nightMode: Boolean) {
        // The new mode is stored first, so the children below are given the updated value.
        this.nightMode = nightMode

        // change the background color
        setBackgroundColor(ContextCompat.getColor(context, if (nightMode) R.color.sub_header_background_color_night else R.color.sub_header_background_color_day))

        // change the color of the progress indicator
        progressIndicator.setPrimaryColor(ContextCompat.getColor(context, if (nightMode) com.mapbox.navigation.ui.R.color.cui_blue_2 else com.mapbox.navigation.ui.R.color.cui_blue))

        alertView.onNightModeChanged(this.nightMode)
        arrivalView.onNightModeChanged(this.nightMode)
    }

    fun onOrientationChanged() {
        presenter.onOrientationChanged()
    }

    fun onTripSessionStarted() {
        presenter.onTripSessionStarted()
    }

    fun onTripSessionStopped() {
        presenter.onTripSessionStopped()
    }

    override fun onUpdateTrafficEnabled(enabled: Boolean) {
        arrivalView.onUpdateTrafficEnabled(enabled)
    }

    override fun redrawETAAfterOrientationChanged() {
        arrivalView.onOrientationChanged()
    }

    fun requestHideNextLegInfo() {
        presenter.hideNextLegInfo()
    }

    fun requestShowNextLegInfo(textToDisplay: String) {
        presenter.showNextLegInfo(textToDisplay = textToDisplay)
    }

    override fun resetTimeline() {
        arrivalView.resetTimeline()
    }

    override fun setDistanceFormatter(distanceFormatter: DistanceFormatter) {
        arrivalView.setDistanceFormatter(distanceFormatter)
    }

    fun setNextLegCallback(callback: RouteLegChooserCallback) {
        nextLegInfoView.setCallback(callback)
    }

    override fun setTimeFormatter(timeFormatType: Int) {
        arrivalView.setTimeFormatter(timeFormatType)
    }

    fun showConnectionErrorDetected(noConnection: Boolean) {
        presenter.onShowConnectionErrorDetected(noConnection = noConnection)
    }

    fun showDangerZoneAlert(text: String?, progress: Int) {
        presenter.showDangerZoneAlert(text, progress)
    }

    fun showItineraryUpdated() {
        presenter.onItineraryUpdated()
    }

    fun showServiceErrorDetected() {
        presenter.onShowServiceErrorDetected()
    }

    override fun stopDangerZone() {
        // Only the progress bar is hidden; the danger-zone alert text is left in place.
        fadeOut(view = progressIndicator)
    }

    override fun updateDangerZone(progress: Int) {
        // This uses the same percent-to-fraction mapping as displayDangerZone but changes no
        // visibility. The new value only shows if the bar has already been faded in.
        progressIndicator.setProgress(progress / 100f)
    }

    fun updateETAInfo(timeToDestinationInSeconds: Int, distanceToDestinationInMeters: Int) {
        presenter.updateETAInfo(timeToDestinationInSeconds, distanceToDestinationInMeters)
    }

    fun updateJourney(tripProgressRoute: TripProgress.Route) {
        presenter.updateTripProgress(tripProgressRoute)
    }

    companion object {
        /**
         * This is the fill duration of the progress animation and also the auto-accept delay.
         * Keeping one constant keeps the two in step.
         */
        private const val AUTO_HIDE_DELAY_MS: Long = 10000
        private const val SECONDS_PER_MINUTE: Int = 60
        /**
         * This is the fade length used by fadeIn and fadeOut.
         */
        private const val DEFAULT_ANIMATION_DURATION_MS: Long = 500

        @JvmStatic
        fun onClear() {
            // Forwards to the presenter's companion, so it can be called without any SubHeaderView
            // instance.
            SubHeaderViewPresenter.onClear()
        }
    }
}
