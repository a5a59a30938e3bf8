/*
 * Turns a successful vehicle-for-hire ride order into a map plot holding the vehicle's icon and
 * position, one ride point with its icon and label, and a camera update that frames the vehicle
 * and that point. convertToMapPlot drives the flow: it loads the icon and the vehicle position,
 * picks the point through selectRidePoint, then builds padded bounds around both positions. If the
 * vehicle position, the point or the camera update is missing, the result is null. Loading the
 * icon blocks the calling thread, so conversions must run off the main thread.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import android.app.Application
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import fr.galrotec.feature.maas.vehicleforhire.ride.model.MapPlotUiModel
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.map.R
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import javax.inject.Inject

@WorkerThread
class SuccessRideOrderToMapPlotConverter @Inject constructor(
    private val application: Application,
    private val cameraUpdateProxyFactory: CameraUpdateProxyFactory,
) : BaseConverter<RideOrderResult.SuccessVfhRideOrder, MapPlotUiModel>() {

    override fun doConversion(source: RideOrderResult.SuccessVfhRideOrder): MapPlotUiModel? =
        convertToMapPlot(source)

    private fun loadVehicleIconAndPosition(
        order: RideOrderResult.SuccessVfhRideOrder,
    ): Pair<Drawable, LatLng?> {
        val rideData = order.rideData
        val latitude = rideData?.vehicleLatitude
        val longitude = rideData?.vehicleLongitude
        // The icon is fetched before any position is checked, so every conversion does one
        // blocking image load, even one that ends up returning null.
        val marker = fetchVehicleIcon(order.assets.iconUrl)
        // A position exists only when both coordinates are present; if longitude is null, takeIf
        // yields null and the !! is never reached.
        val position = latitude?.takeIf { longitude != null }?.let { lat ->
            LatLng(lat, longitude!!)
        }

        return Pair(marker, position)
    }

    private fun buildCameraUpdate(
        vehiclePosition: LatLng?,
        targetPosition: LatLng?,
    ): IsCameraUpdate? {

        if (vehiclePosition == null || targetPosition == null) {
            return null
        }

        // The bounds hold exactly two points, and the dimension resource converts the padding to
        // pixels so both markers stay clear of the map edges.
        val bounds = LatLngBounds.fromLatLngs(listOf(vehiclePosition, targetPosition))
        val paddingPixel: Int = application.resources.getDimensionPixelSize(R.dimen.map_camera_padding)
        return cameraUpdateProxyFactory.newLatLngBounds(bounds, paddingPixel)
    }

    private fun convertToMapPlot(order: RideOrderResult.SuccessVfhRideOrder): MapPlotUiModel? {
        val (vehicleIcon, vehiclePosition) = loadVehicleIconAndPosition(order)
        val point = selectRidePoint(order)
        val cameraUpdate = buildCameraUpdate(vehiclePosition, point?.position)

        // A null cameraUpdate already means that one of the positions is missing; the explicit
        // checks also let the compiler treat the values below as non-null.
        if (vehiclePosition == null || cameraUpdate == null || point == null) {
            return null
        }

        return MapPlotUiModel(
            vehiclePosition = vehiclePosition,
            vehicleIcon = vehicleIcon,
            targetPosition = point.position,
            targetIcon = point.iconRes,
            targetLabel = point.label,
            cameraUpdate = cameraUpdate,
        )
    }

    @VisibleForTesting
    internal fun fetchVehicleIcon(url: String): Drawable =
        Glide.with(application)
            .asDrawable()
            .load(Uri.parse(url))
            .submit()
            .get()
}
