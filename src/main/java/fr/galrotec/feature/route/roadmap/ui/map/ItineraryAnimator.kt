/*
 * Animates the drawing of an itinerary on a map, in a selection mode and a travel mode. A public
 * draw call computes the framing bounds at once, prepares an ItineraryPaint on a background
 * coroutine and posts it to the main looper. There it is drawn and revealed by an AnimatorSet.
 * Selection mode fades all drawn objects in together. Travel mode fades the departure marker, then
 * the arrival marker, grows each segment polyline in turn, then fades the access markers.
 * cancelDraw stops pending preparation and the running animation, and the active flag and
 * drawGeneration counter decide whether a posted paint is still wanted.
 */
package fr.galrotec.feature.route.roadmap.ui.map

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import fr.galrotec.feature.route.roadmap.ui.map.paint.ItineraryPaint
import fr.galrotec.feature.route.roadmap.ui.map.paint.MainItineraryPaint
import fr.galrotec.feature.route.roadmap.ui.map.paint.MarkerWrapper
import fr.galrotec.feature.route.roadmap.ui.map.paint.SegmentPaint
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.listener.AnimatorAdapter
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.IsPolyline
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.map.utils.Coordinates
import java.util.Collections
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.ln
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Animation de l'affichage du trajet sur la carte.
 */
internal class ItineraryAnimator @Inject constructor(
    private val routeRemoteConfigRepository: RouteRemoteConfigRepository,
    private val mainItineraryPaintProvider: Provider<MainItineraryPaint>,
    coroutineContextProvider: CoroutineContextProvider
) {

    companion object {
        /** Parametres de subdivision des segments */
        private const val INTERPOLATION_STEP = 10
    }

    /**
     * Set as soon as a draw starts, before its paint is ready, and cleared by cancelDraw;
     * getCurrentLatLngBounds returns it as is.
     */
    private var currentBounds: LatLngBounds? = null

    /**
     * With a SupervisorJob, a failing preparation does not cancel the scope, and cancelDraw
     * cancels only its children, so the scope stays usable for later draws.
     */
    private val scope =
        CoroutineScope(context = SupervisorJob() + coroutineContextProvider.default)

    /** Animator courant */
    private var animatorSet: AnimatorSet? = null

    /** Indique si un tracé est en cours d'affichage */
    private var active: Boolean = false
    /**
     * Last paint handed to showSelection or showTravel; cancelDraw does not clear it, so
     * getMarkers still returns its markers after a cancellation.
     */
    private var currentPaint: ItineraryPaint? = null

    /** Incremente a chaque annulation pour ignorer les tracés postés auparavant */
    @Volatile
    private var drawGeneration: Int = 0

    /**
     * Calcule les points limites pour cadrer le trajet.
     */
    private fun computeBounds(drawData: ItineraryDrawData): LatLngBounds {
        // Start and end are always included, so the bounds cover at least these two points even
        // when the itinerary has no segments.
        val start = Coordinates.toLatLng(drawData.start)
        val end = Coordinates.toLatLng(drawData.end)

        val latLngs = mutableListOf<LatLng>()
        latLngs.add(start)
        latLngs.add(end)
        // A null segment list, or a segment with null details or null points, adds nothing.
        drawData.itinerary.itinerarySegments
            ?.forEach { itinerarySection ->
                itinerarySection.details?.allLatLngs?.forEach { latLng ->
                    latLngs.add(latLng)
                }
            }

        return LatLngBounds.fromLatLngs(latLngs)
    }

    /**
     * Prepare et affiche l'animation du trajet.
     */
    private fun prepareAndDraw(drawData: ItineraryDrawData, drawOnMap: (ItineraryPaint) -> Unit) {
        active = true
        // Captured before launching: if cancelDraw runs during preparation, the counter no longer
        // matches and the posted paint is dropped, even if a newer draw has set active back to
        // true.
        val generation = drawGeneration
        // Preparation runs off the main thread. The prepared paint is posted back to the main
        // thread here, before the callback runs.
        scope.launch {
            val paint = preparePaint(drawData)
            Handler(Looper.getMainLooper()).post {
                // Drops a paint whose draw was cancelled while it was being prepared.
                if (active && generation == drawGeneration) drawOnMap.invoke(paint)
            }
        }
        // Computed synchronously on the calling thread, so the bounds are available before the
        // paint is drawn.
        currentBounds = computeBounds(drawData)
    }

    /** Retourne un animator pour afficher un segment */
    private fun createSegmentAnimator(map: MapController, segmentPaint: SegmentPaint): Animator {
        val drawnPolyline = segmentPaint.drawnPolyline
        // A polyline with no points, or no polyline at all, gives an empty list and so an empty
        // animation.
        val initialPoints = ArrayList(drawnPolyline?.points ?: ArrayList())

        // regle la duree en fonction de la longueur du trajet
        val totalDistance = Coordinates.computeLength(initialPoints)
        // The duration in milliseconds grows with the logarithm of the length: 1000 gives ln(1000)
        // ≈ 6.91, times 55 ≈ 379 ms. Any length of 1.0 or less gives 10 ms.
        val duration = if (totalDistance > 1.0) ln(totalDistance) * 55 else 10.0

        // subdivise la polyline en tronconcons
        val betterPoints = interpolatePoints(initialPoints)
        // The animated value is a percentage of the interpolated points to show.
        val valueAnimator = ValueAnimator.ofInt(0, 100)
        valueAnimator.duration = duration.toLong()
        valueAnimator.addListener(object : AnimatorAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Runs when this segment's turn starts in the sequence, making its polyline fully
                // opaque while keeping its red, green and blue.
                drawnPolyline?.let { polyline ->
                    val color = polyline.color
                    polyline.color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color))
                }
            }
        })
        valueAnimator.addUpdateListener { animation ->
            updateSegmentFrame(betterPoints, drawnPolyline, segmentPaint, animation)
        }
        return valueAnimator
    }

    /**
     * Dessine le tracé du segment.
     */
    private fun updateSegmentFrame(
        betterPoints: List<LatLng>,
        polyline: IsPolyline?,
        segmentPaint: SegmentPaint,
        animation: ValueAnimator
    ) {
        // The percentage becomes a prefix length: with 25 points at 40%, 25 × 0.4 = 10, so the
        // first 10 points are shown. At 100 the whole list is shown.
        val percent = animation.animatedValue as Int
        val newSubList = betterPoints
            .subList(fromIndex = 0, toIndex = (betterPoints.size * (percent / 100.toFloat())).toInt())
        polyline?.points = newSubList
        // A marker becomes opaque once its exact position is among the drawn points. Interpolation
        // keeps the original vertices, so markers placed on them match.
        segmentPaint.markerWrappers.forEach { markerWrapper ->
            if (newSubList.contains(markerWrapper.markerOptions.position)) {
                markerWrapper.marker?.alpha = 1f
            }
        }
    }

    /** Animator intermediare pour faire apparaitre les points selectionnables */
    private fun createFadeInAnimator(itineraryPaint: ItineraryPaint): Animator {
        val drawnObjects = Collections.unmodifiableList(itineraryPaint.drawnObjects)
        // The 0 to 255 value is used directly as the polyline alpha channel. Markers use
        // animatedFraction (0 to 1) for the same progress.
        val valueAnimator = ValueAnimator.ofInt(0, 255)
        valueAnimator.duration = 100
        valueAnimator.addUpdateListener { animator -> updateFadeInFrame(drawnObjects, animator) }
        return valueAnimator
    }

    /** Dessine les positions selectionnables */
    private fun updateFadeInFrame(drawnObjects: List<Any>, animator: ValueAnimator) {
        // Objects that are neither markers nor polylines are left unchanged.
        drawnObjects.forEach { any ->
            when {
                any is IsMarker -> {
                    any.alpha = animator.animatedFraction
                }
                any is IsPolyline -> {
                    val color = any.color
                    any.color = Color.argb(
                        animator.animatedValue as Int,
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                    )
                }
            }
        }
    }

    /** Animator d'affichage de tous les segments. */
    private fun createTravelAnimator(map: MapController, itineraryPaint: ItineraryPaint): Animator {
        // No duration is set on these three fade animators, so they use the ValueAnimator default.
        val departureFadeAnimator = ValueAnimator.ofInt(0, 255)
        val departureMarkerWrapper = itineraryPaint.departureMarkerWrapper
        departureFadeAnimator.addUpdateListener { animation ->
            updateDepartureAlpha(departureMarkerWrapper, animation)
        }
        val arrivalFadeAnimator = ValueAnimator.ofInt(0, 255)
        val arrivalMarkerWrapper = itineraryPaint.arrivalMarkerWrapper
        arrivalFadeAnimator.addUpdateListener { animation ->
            updateArrivalAlpha(arrivalMarkerWrapper, animation)
        }
        val lastAccessMarkerAnimator = ValueAnimator.ofInt(0, 255)
        val accessMarkerWrappers = itineraryPaint.accessMarkerWrappers
        // One animator carries a listener per access marker, so all access markers fade in
        // together after the segments.
        accessMarkerWrappers.forEach { markerWrapper ->
            lastAccessMarkerAnimator.addUpdateListener { animation ->
                updateAccessAlpha(markerWrapper, animation)
            }
        }
        val segmentAnimators = ArrayList<Animator>()
        itineraryPaint.segmentPaints?.forEach { segmentPaint ->
            segmentAnimators.add(createSegmentAnimator(map, segmentPaint))
        }
        // Segments grow one after another, in the order of segmentPaints.
        val sequentialSegmentsAnimator = AnimatorSet().apply {
            playSequentially(segmentAnimators)
        }

        // The order is departure marker, arrival marker, the segment sequence, then access
        // markers.
        return AnimatorSet().apply {
            playSequentially(
                departureFadeAnimator,
                arrivalFadeAnimator,
                sequentialSegmentsAnimator,
                lastAccessMarkerAnimator
            )
        }
    }

    /**
     * Does nothing when the wrapper or its marker is null.
     */
    private fun updateDepartureAlpha(departureMarkerWrapper: MarkerWrapper?, animation: ValueAnimator) {
        departureMarkerWrapper?.marker?.alpha = animation.animatedFraction
    }

    private fun updateArrivalAlpha(arrivalMarkerWrapper: MarkerWrapper?, animation: ValueAnimator) {
        arrivalMarkerWrapper?.marker?.alpha = animation.animatedFraction
    }

    private fun updateAccessAlpha(markerWrapper: MarkerWrapper, animation: ValueAnimator) {
        markerWrapper.marker?.alpha = animation.animatedFraction
    }

    /** Affiche les parcours selectionnables. */
    @UiThread
    private fun showSelection(map: MapController, itineraryPaint: ItineraryPaint) {
        Timber.d("Dessin du trac\u00e9 d'itin\u00e9raire en mode 's\u00e9lection'.")
        val animatorSelectionList = ArrayList<Animator>()
        // Drawing comes first, so the objects exist before the fade animator reads drawnObjects.
        itineraryPaint.draw(map, 0f)
        animatorSelectionList.add(createFadeInAnimator(itineraryPaint))

        currentPaint = itineraryPaint
        animatorSet = AnimatorSet().apply {
            playTogether(animatorSelectionList)
        }
        animatorSet?.start()
    }

    /** Affiche le parcours choisi. */
    @UiThread
    private fun showTravel(map: MapController, itineraryPaint: ItineraryPaint) {
        Timber.d("Dessin du trac\u00e9 d'itin\u00e9raire en mode 'voyage'.")
        itineraryPaint.draw(map, 0f)
        val animatorTravel = createTravelAnimator(map, itineraryPaint)
        currentPaint = itineraryPaint
        animatorSet = AnimatorSet().apply {
            play(animatorTravel)
        }
        animatorSet?.start()
    }

    /**
     * Subdivise chaque segment pour que deux points consécutifs soient espacés d'au plus INTERPOLATION_STEP.
     */
    private fun interpolatePoints(initialPoints: List<LatLng>): List<LatLng> {
        val betterPoints = ArrayList<LatLng>()
        if (initialPoints.isNotEmpty()) {
            // Each pass adds point i, then fills the gap up to point i + 1.
            for (i in 0 until initialPoints.size - 1) {
                betterPoints.add(initialPoints[i])
                val nextPoint = initialPoints[i + 1]
                var distanceBetweenInitialPoints: Double
                // Steps from the last added point toward nextPoint by INTERPOLATION_STEP each
                // time. A gap of 25 adds a point at fraction 10/25 = 0.4, then one at 10/15 of the
                // remaining 15, then stops at 5, giving pieces of 10, 10 and 5.
                do {
                    val last = betterPoints[betterPoints.size - 1]
                    distanceBetweenInitialPoints = Coordinates.computeLength(last, nextPoint)
                    if (distanceBetweenInitialPoints > INTERPOLATION_STEP) {
                        betterPoints.add(
                            betterPoints.size,
                            Coordinates.interpolate(
                                last,
                                nextPoint,
                                INTERPOLATION_STEP / distanceBetweenInitialPoints.toFloat()
                            )
                        )
                    }
                } while (distanceBetweenInitialPoints > INTERPOLATION_STEP)
            }
            // The final original point is added after the loop. A single-point input returns just
            // that point, and an empty input returns an empty list.
            betterPoints.add(initialPoints[initialPoints.size - 1])
        }
        return betterPoints
    }

    /**
     * Each call gets a new paint from the Provider and prepares it on the calling thread.
     * prepareAndDraw calls it from the coroutine scope.
     */
    @WorkerThread
    internal fun preparePaint(drawData: ItineraryDrawData): ItineraryPaint {
        Timber.d("Pr\u00e9paration du trac\u00e9 de l'itin\u00e9raire...")
        val paint = mainItineraryPaintProvider.get()
        paint.prepare(drawData)
        return paint
    }

    /**
     * Cancels preparation, stops the running animation, invalidates any posted paint and forgets
     * the bounds. Already drawn map objects are not touched here.
     */
    fun cancelDraw() {
        scope.coroutineContext.cancelChildren()
        animatorSet?.cancel()
        // Any paint posted with the previous generation now fails the check in prepareAndDraw and
        // is not drawn.
        drawGeneration++
        currentBounds = null
        // A paint posted after this is dropped before drawing.
        active = false
    }

    /**
     * Dessine le tracé de l'itinéraire en mode sélection.
     */
    fun drawSelection(map: MapController, drawData: ItineraryDrawData) {
        // The callback runs on the main thread, only if no cancellation happened since this call.
        prepareAndDraw(drawData) { paint ->
            showSelection(map, paint)
        }
    }

    /**
     * Dessine le tracé de l'itinéraire en mode voyage.
     */
    fun drawTravel(map: MapController, drawData: ItineraryDrawData) {
        prepareAndDraw(drawData) { paint ->
            showTravel(map, paint)
        }
    }

    /**
     * Retourne les limites en latitude et longitude de l'itinéraire actuellement affiché sur la carte.
     */
    fun getCurrentLatLngBounds(): LatLngBounds? {
        return currentBounds
    }

    /** Retourne les marqueurs de l'itinéraire. */
    fun getMarkers(): List<MarkerWrapper> {
        // Returns markers in the order departure, arrival, access, then each segment's markers.
        // The list is empty when no paint has been shown yet.
        val markers = ArrayList<MarkerWrapper>()
        currentPaint?.let { paint ->
            val departureMarker = paint.departureMarkerWrapper
            if (departureMarker != null) {
                markers.add(departureMarker)
            }
            val arrivalMarker = paint.arrivalMarkerWrapper
            if (arrivalMarker != null) {
                markers.add(arrivalMarker)
            }
            markers.addAll(paint.accessMarkerWrappers)
            paint.segmentPaints?.forEach { segment ->
                markers.addAll(segment.markerWrappers)
            }
        }
        return markers
    }
}
