/*
 * A sealed hierarchy of immutable data classes, each variant carrying the display fields of one
 * kind of content block: text, titles, links, images, ratings, panoramas, lists and booking
 * widgets. Most fields are nullable, so consumers must handle missing values. BlockKeyValue and
 * BlockService do not extend BlockDomain; they appear only as items inside BlockKeyValueList and
 * the two service lists.
 */
package com.calvevel.services.domain.models.poi

/**
 * Because the class is sealed, a when over BlockDomain can be exhaustive without an else branch,
 * and adding a variant makes such whens fail to compile until they handle it.
 */
sealed class BlockDomain {
    data class BlockText(val text: String?) : BlockDomain()

    data class BlockHtmlText(val text: String?) : BlockDomain()

    data class BlockQuoteText(val text: String?) : BlockDomain()

    /**
     * rating and max are non-nullable, so an absent rating has to be expressed through a value
     * such as DEFAULT_RATING rather than null.
     */
    data class BlockRating(
        val url: String?,
        val rating: Double,
        val max: Double
    ) : BlockDomain() {
        companion object {
            const val DEFAULT_RATING = -1.0
        }
    }

    /**
     * key is the only non-nullable field here; text and values may both be null.
     */
    data class BlockKeyValue(
        val key: String,
        val text: String?,
        val values: List<BlockKeyIconValue>?
    ) {
        data class BlockKeyIconValue(val text: String?, val iconUrl: String?)
    }

    data class BlockBulletedText(val text: String?) : BlockDomain()

    data class BlockContentTitle(
        val title: String?,
        val illustrationUrl: String?
    ) : BlockDomain()

    data class BlockPartTitle(
        val title: String?,
        val illustrationUrl: String?
    ) : BlockDomain()

    data class BlockProductTitle(
        val title: String?,
        val illustrationUrl: String?
    ) : BlockDomain()

    data class BlockLink(
        val label: String?,
        val url: String?,
        val tag: String?
    ) : BlockDomain()

    data class BlockLightButtonLink(
        val label: String?,
        val url: String?,
        val tag: String?
    ) : BlockDomain()

    data class BlockButtonLink(
        val label: String?,
        val url: String?,
        val tag: String?
    ) : BlockDomain()

    data class BlockTitleLink(
        val label: String?,
        val url: String?,
        val tag: String?
    ) : BlockDomain()

    data class BlockImage(
        val linkUrl: String?,
        val imageUrl: String?,
        val legend: String?
    ) : BlockDomain()

    /**
     * Coordinates are nullable Doubles, so a block may carry a panoId or url without a position.
     */
    data class BlockPanoramic(
        val url: String?,
        val panoId: String?,
        val latitude: Double?,
        val longitude: Double?
    ) : BlockDomain()

    data class BlockSource(
        val label: String?,
        val logo: String?,
        val templatizedUrl: String?,
        val tag: String?
    ) : BlockDomain()

    /**
     * Typed as List<BlockDomain>, so any variant, not only link blocks, can be placed in it;
     * unlike BlockTextList, the list itself is non-null.
     */
    data class BlockLinkList(val links: List<BlockDomain>) : BlockDomain()

    data class BlockTextList(val blocksText: List<BlockDomain>?) : BlockDomain()

    data class BlockService(
        val label: String?,
        val imageUrl: String?,
        val fontCode: String?
    )

    /**
     * Holds BlockImage items only; isRotating is the one non-content flag among the list variants.
     */
    data class BlockImageList(
        val blockImageList: List<BlockImage>,
        val isRotating: Boolean
    ) : BlockDomain()

    data class BlockImageServiceList(val items: List<BlockService>) : BlockDomain()

    data class BlockPictoServiceList(val items: List<BlockService>) : BlockDomain()

    data class BlockKeyValueList(val blocksKeyValue: List<BlockKeyValue>) : BlockDomain()

    data class BlockBookable(val appId: String, val url: String) : BlockDomain()

    /**
     * appId and supportCapacity are required, while price, currency and url may be absent.
     */
    data class BlockHotelContentWidget(
        val appId: String,
        val currency: String?,
        val minPrice: String?,
        val supportCapacity: Boolean,
        val url: String?
    ) : BlockDomain() {
        companion object {
            /**
             * A compile-time constant, usable in when branches and annotations.
             */
            const val ID_HOTEL = "hotel"
        }
    }
}
