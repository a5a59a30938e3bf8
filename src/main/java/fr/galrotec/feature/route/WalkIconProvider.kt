/*
 * Chooses a walking icon drawable for a duration by comparing it with thresholds fetched from the
 * remote config repository on each call. A full walk is sorted into three tiers using the fresh
 * and tired thresholds. Any other case gets two tiers using `otherTransportTime`. The trimmed
 * variants repeat the same rules with trimmed drawables. The two public methods only pick between
 * these helpers according to `isFullWalk`.
 */
package fr.galrotec.feature.route

import androidx.annotation.DrawableRes
import fr.galrotec.feature.route.repository.RouteRemoteConfigRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WalkIconProvider @Inject constructor(
    private val routeRemoteConfigRepository: RouteRemoteConfigRepository,
) {
    @DrawableRes
    private fun fullWalkIcon(duration: Long): Int {
        val hikingIconsConfig = routeRemoteConfigRepository.getHikingIconsConfig()
        // Bounds are exclusive and checked in order. With the defaults 40 and 120, a duration of
        // 39 gives the plain icon, 40 gives fresh, and 120 gives tired. If `freshIconTime`
        // exceeded `tiredIconTime`, the fresh tier would never be chosen.
        return when {
            duration < hikingIconsConfig.freshIconTime -> R.drawable.design_ic_walk
            duration < hikingIconsConfig.tiredIconTime -> R.drawable.design_ic_walk_backpacker_fresh
            else -> R.drawable.design_ic_walk_backpacker_tired
        }
    }

    @DrawableRes
    private fun otherTransportIcon(duration: Long): Int {
        // With the default threshold 20, a duration of 19 gives the plain icon and 20 gives fresh.
        // This path never returns the tired icon.
        return if (duration < routeRemoteConfigRepository.getHikingIconsConfig().otherTransportTime) {
            R.drawable.design_ic_walk
        } else {
            R.drawable.design_ic_walk_backpacker_fresh
        }
    }

    @DrawableRes
    private fun fullTrimmedWalkIcon(duration: Long): Int {
        val hikingIconsConfig = routeRemoteConfigRepository.getHikingIconsConfig()
        // Uses the same tier rules as `fullWalkIcon`, but returns the trimmed drawables.
        return when {
            duration < hikingIconsConfig.freshIconTime -> R.drawable.design_ic_walk_trimmed
            duration < hikingIconsConfig.tiredIconTime -> R.drawable.design_ic_walk_trimmed_backpacker_fresh
            else -> R.drawable.design_ic_walk_trimmed_backpacker_tired
        }
    }

    @DrawableRes
    private fun otherTrimmedWalkIcon(duration: Long): Int {
        return if (duration < routeRemoteConfigRepository.getHikingIconsConfig().otherTransportTime) {
            R.drawable.design_ic_walk_trimmed
        } else {
            R.drawable.design_ic_walk_trimmed_backpacker_fresh
        }
    }

    @DrawableRes
    fun getTrimmedWalkIcon(isFullWalk: Boolean, duration: Long): Int {
        return if (isFullWalk) fullTrimmedWalkIcon(duration) else otherTrimmedWalkIcon(duration)
    }

    @DrawableRes
    fun getWalkIcon(isFullWalk: Boolean, duration: Long): Int {
        return if (isFullWalk) fullWalkIcon(duration) else otherTransportIcon(duration)
    }
}
