/*
 * BlockJson is one flat, serializable and parcelable record for every kind of content block
 * decoded from JSON, with the type field deciding which other fields apply. The list, table and
 * alt fields nest BlockJson inside itself, so one block can hold whole subtrees. The Type and
 * Aspect enums map the JSON strings to constants through @SerialName, and each enum has an Unknown
 * constant used as its property's default.
 */
package com.calvevel.webservices.resource.json.location.blocks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BlockJson(

    val type: Type? = Type.Unknown,
    val title: String? = null,
    val text: String? = null,
    val aspect: Aspect? = Aspect.Unknown,

    // TEXT LIST
    val list: List<BlockJson>? = null,

    // TABLE
    val table: List<List<BlockJson>>? = null,

    // IMAGE
    val illustrationUrl: IllustrationUrlJson? = null,
    val label: String? = null,
    val templatizedUrl: String? = null,
    val imageUrl: String? = null,
    val fontCode: String? = null,
    val thumbnail: String? = null,
    val hd: String? = null,

    // LINK
    val image: String? = null,
    val link: String? = null,
    val legend: String? = null,

    val rotate: Boolean? = null,

    // OFFERS
    val offers: List<BlockOfferJson>? = null,

    val rate: Double? = null,
    val max: Double? = null,

    // REVIEWS
    val reviews: Int? = null,

    val sections: List<BlockSectionJson>? = null,

    // KEY VALUE
    val key: String? = null,
    val keyValue: List<BlockKeyValueJson>? = null,

    val id: String? = null,
    val alt: BlockJson? = null,

    // CONTENT WIDGET
    val params: BlockContentWidgetParamsJson? = null,
    val url: String? = null,

    // PANORAMIC
    @SerialName("lat") val latitude: Double? = null,
    @SerialName("lng") val longitude: Double? = null,
    val closestPanoramicId: String? = null,

    // PUBLIC TRANSPORT
    @SerialName("mode") val publicTransportMode: UrlWithAlt? = null,
    @SerialName("line") val publicTransportLine: UrlWithAlt? = null,
    @SerialName("departures") val publicTransportDepartures: List<PublicTransportDeparture>? = null,
    @SerialName("schedule") val publicTransportFirstLastDepartures: String? = null,

    // SOURCE
    val logo: String? = null,
    val tag: String? = null,
): Parcelable {

    // Each @SerialName is the exact string expected in the JSON "type" field. The names are not
    // uniform: "tc" means PublicTransport and "horizontalRule" is camelCase while most are
    // snake_case, so a new constant must copy the JSON spelling exactly.
    @Serializable
    @Parcelize
    enum class Type: Parcelable {
        @SerialName("title")
        Title,

        @SerialName("text")
        Text,

        @SerialName("text_list")
        TextList,

        @SerialName("link")
        Link,

        @SerialName("link_list")
        LinkList,

        @SerialName("horizontalRule")
        HorizontalRule,

        @SerialName("key_value")
        KeyValue,

        @SerialName("service_list")
        ServiceList,

        @SerialName("image")
        Image,

        @SerialName("image_list")
        ImageList,

        @SerialName("rating")
        Rating,

        @SerialName("table")
        Table,

        @SerialName("offers")
        Offers,

        @SerialName("price_list")
        PriceList,

        @SerialName("content_widget")
        ContentWidget,

        @SerialName("panoramic")
        Panoramic,

        @SerialName("tc")
        PublicTransport,

        @SerialName("source")
        Source,

        Unknown,
        ;
    }

    // Like Type, each constant matches its JSON "aspect" string exactly. Those strings mix
    // camelCase ("partTitle") and snake_case ("star_max"), so neither style can be assumed for a
    // new value.
    @Serializable
    @Parcelize
    enum class Aspect: Parcelable {
        @SerialName("title")
        Title,

        @SerialName("partTitle")
        PartTitle,

        @SerialName("contentTitle")
        ContentTitle,

        @SerialName("normal")
        Normal,

        @SerialName("background")
        Background,

        @SerialName("quote")
        Quote,

        @SerialName("bulleted")
        Bulleted,

        @SerialName("calvevel_picto")
        CalvevelPicto,

        @SerialName("catalog")
        Catalog,

        @SerialName("zoomable")
        Zoomable,

        @SerialName("illustrationFiche")
        IllustrationFiche,

        @SerialName("classic")
        Classic,

        @SerialName("link")
        Link,

        @SerialName("button")
        Button,

        @SerialName("productTitle")
        ProductTitle,

        @SerialName("logo")
        Logo,

        @SerialName("image")
        Image,

        @SerialName("star")
        Star,

        @SerialName("star_max")
        StarMax,

        @SerialName("meter_max")
        MeterMax,

        @SerialName("html")
        Html,

        @SerialName("light_button")
        LightButton,

        Unknown,
        ;
    }
}
