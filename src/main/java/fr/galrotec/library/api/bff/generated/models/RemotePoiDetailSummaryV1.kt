/*
 * Holds a place's name, coordinates and category, plus optional opening, phone, price, rating and
 * website details, for kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The five optional fields default to null, so input lacking them still decodes; only price is
 * read and written by RemotePriceInfoV1Serializer.
 */
@Serializable
public data class RemotePoiDetailSummaryV1(
  public val name: String,
  public val coordinates: RemoteGeographicCoordinatesV1,
  public val categoryId: String,
  public val category: String,
  public val openingStatus: RemoteOpeningStatusV1? = null,
  public val phone: RemotePhoneV1? = null,
  @Serializable(with = RemotePriceInfoV1Serializer::class)
  public val price: RemotePriceInfoV1? = null,
  public val rating: RemoteRatingV1? = null,
  public val website: String? = null,
)
