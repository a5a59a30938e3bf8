/*
 * Holds an outdoor block's preview url, panorama id and coordinates, built either from a BlockJson
 * or from a panorama id with a LatLng.
 */
package com.calvevel.webservices.resource.model.block

import com.calvevel.common.model.LatLng
import com.calvevel.panoramic.OutdoorUrlProvider
import com.calvevel.webservices.resource.json.location.blocks.BlockJson
import kotlinx.serialization.Serializable

/**
 * Generic representation of an outdoor block
 */

@Serializable
data class CalvevelBlockOutdoor(
    val url: String?,
    val panoId: String?,
    val latitude: Double?,
    val longitude: Double?
) {

    /**
     * Takes the JSON fields unchanged, using closestPanoramicId as panoId.
     */
    constructor(blockJson: BlockJson) : this(
        blockJson.url,
        blockJson.closestPanoramicId,
        blockJson.latitude,
        blockJson.longitude
    )

    /**
     * Derives url from OutdoorUrlProvider.getPreviewUrl with the same coordinates and panoId.
     */
    constructor(panoId: String, coordinates: LatLng) : this(
        OutdoorUrlProvider.getPreviewUrl(coordinates, false, panoId),
        panoId,
        coordinates.latitude,
        coordinates.longitude
    )

    @Deprecated("use url", ReplaceWith("url!!"))
    fun getPreviewUrl(pointToLookAt: LatLng): String = url!!
}
