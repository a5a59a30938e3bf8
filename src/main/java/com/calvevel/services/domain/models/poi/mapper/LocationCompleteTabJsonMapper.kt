/*
 * Turns a location's tab JSON into one flat list of domain blocks. The public extension
 * toBlockDomain walks every tab and every block in order and drops blocks that are empty or only
 * decorative. It picks a private converter for each remaining block from its type and aspect.
 * Converters that need a URL pass appId and a templatized URL to TemplatizedUrlFiller.getUrl,
 * always with false as the third argument. List blocks convert their nested BlockJson children
 * with the same single-item converters, and a missing list becomes an empty one.
 */
package com.calvevel.services.domain.models.poi.mapper

import com.calvevel.services.domain.models.poi.BlockDomain
import com.calvevel.webservices.resource.json.location.blocks.BlockJson
import com.calvevel.webservices.resource.json.location.blocks.BlockJson.Aspect
import com.calvevel.webservices.resource.json.location.blocks.BlockJson.Type
import com.calvevel.webservices.resource.json.location.blocks.BlockKeyValueJson
import com.calvevel.webservices.resource.json.location.blocks.BlockValueJson
import com.calvevel.webservices.resource.json.location.blocks.LocationCompleteTabJson
import com.calvevel.webservices.resource.model.block.TemplatizedUrlFiller

private fun toBulletedText(json: BlockJson): BlockDomain.BlockBulletedText =
  BlockDomain.BlockBulletedText(
    text = json.text
  )

/**
 * Label and tag are copied as they are; only the URL is built, from the block's own
 * templatizedUrl.
 */
private fun toButtonLink(json: BlockJson, appId: String?): BlockDomain.BlockButtonLink =
  BlockDomain.BlockButtonLink(
    json.label,
    url = TemplatizedUrlFiller.getUrl(appId, json.templatizedUrl, false),
    json.tag
  )

private fun toContentTitle(json: BlockJson): BlockDomain.BlockContentTitle =
  BlockDomain.BlockContentTitle(
    json.title,
    json.illustrationUrl?.url
  )

/**
 * A null appId becomes an empty string for the widget's first field, but the raw, possibly null,
 * appId goes to the URL filler. The URL template comes from params, not from the block itself, and
 * supportCapacity is false when params or the value is missing.
 */
private fun toHotelContentWidget(json: BlockJson, appId: String?): BlockDomain.BlockHotelContentWidget =
  BlockDomain.BlockHotelContentWidget(
    appId.orEmpty(),
    currency = json.params?.currency,
    minPrice = json.params?.minPrice,
    json.params?.supportCapacity ?: false,
    url = TemplatizedUrlFiller.getUrl(appId, json.params?.templatizedUrl, false)
  )

private fun toHtmlText(json: BlockJson): BlockDomain.BlockHtmlText =
  BlockDomain.BlockHtmlText(
    text = json.text
  )

/**
 * The picture is the first non-null of hd, image and thumbnail: with hd null and image set, image
 * is used.
 */
private fun toImage(json: BlockJson, appId: String?): BlockDomain.BlockImage =
  BlockDomain.BlockImage(
    TemplatizedUrlFiller.getUrl(appId, json.templatizedUrl, false),
    json.hd ?: json.image ?: json.thumbnail,
    json.legend
  )

/**
 * Rotation is on only when rotate is exactly true, so a null counts as false. Children become
 * images whatever their own aspect, unlike a top-level Image block, which is kept only for
 * Aspect.Normal.
 */
private fun toImageList(json: BlockJson, appId: String?): BlockDomain.BlockImageList =
  BlockDomain.BlockImageList(
    json.list?.map { toImage(it, appId) } ?: emptyList(),
    json.rotate == true
  )

private fun toImageServiceList(json: BlockJson): BlockDomain.BlockImageServiceList =
  BlockDomain.BlockImageServiceList(
    json.list?.map { toService(it) } ?: emptyList()
  )

/**
 * Carries the text and the icon URL of one value inside a key-value entry.
 */
private fun toKeyValueIconValue(json: BlockValueJson): BlockDomain.BlockKeyValue.BlockKeyIconValue =
  BlockDomain.BlockKeyValue.BlockKeyIconValue(
    text = json.text,
    json.iconUrl
  )

/**
 * Unlike the block lists, a null values list stays null here instead of becoming empty.
 */
private fun toKeyValue(json: BlockKeyValueJson): BlockDomain.BlockKeyValue =
  BlockDomain.BlockKeyValue(
    key = json.key,
    text = json.text,
    values = json.values?.map { toKeyValueIconValue(it) }
  )

private fun toKeyValueList(json: BlockJson): BlockDomain.BlockKeyValueList =
  BlockDomain.BlockKeyValueList(
    json.keyValue?.map { toKeyValue(it) } ?: emptyList()
  )

private fun toLightButtonLink(json: BlockJson, appId: String?): BlockDomain.BlockLightButtonLink =
  BlockDomain.BlockLightButtonLink(
    json.label,
    url = TemplatizedUrlFiller.getUrl(appId, json.templatizedUrl, false),
    json.tag
  )

private fun toLink(json: BlockJson, appId: String?): BlockDomain.BlockLink =
  BlockDomain.BlockLink(
    json.label,
    url = TemplatizedUrlFiller.getUrl(appId, json.templatizedUrl, false),
    json.tag
  )

/**
 * Each child picks its link kind from its own aspect, with the same mapping as the Type.Link
 * branch of toBlockDomain; a null or unknown aspect gives a plain link.
 */
private fun toLinkList(json: BlockJson, appId: String?): BlockDomain.BlockLinkList =
  BlockDomain.BlockLinkList(
    json.list?.map {
      when (it.aspect) {
        Aspect.Button -> toButtonLink(json = it, appId = appId)
        Aspect.Link -> toLink(json = it, appId = appId)
        Aspect.Title -> toTitleLink(json = it, appId = appId)
        Aspect.LightButton -> toLightButtonLink(json = it, appId = appId)
        else -> toLink(json = it, appId = appId)
      }
    } ?: emptyList()
  )

/**
 * The panoramic url is passed through unchanged, with no template filling.
 */
private fun toPanoramic(json: BlockJson): BlockDomain.BlockPanoramic =
  BlockDomain.BlockPanoramic(
    json.url,
    json.closestPanoramicId,
    latitude = json.latitude,
    longitude = json.longitude
  )

private fun toPartTitle(json: BlockJson): BlockDomain.BlockPartTitle =
  BlockDomain.BlockPartTitle(
    json.title,
    json.illustrationUrl?.url,
  )

private fun toProductTitle(json: BlockJson): BlockDomain.BlockProductTitle =
  BlockDomain.BlockProductTitle(
    json.title,
    json.illustrationUrl?.url
  )

private fun toQuoteText(json: BlockJson): BlockDomain.BlockQuoteText =
  BlockDomain.BlockQuoteText(
    text = json.text
  )

/**
 * A missing rate or max becomes -1.0: rate 4.5 with no max gives (4.5, -1.0).
 */
private fun toRating(json: BlockJson, appId: String?): BlockDomain.BlockRating =
  BlockDomain.BlockRating(
    url = TemplatizedUrlFiller.getUrl(appId, json.templatizedUrl, false),
    json.rate ?: -1.0,
    json.max ?: -1.0
  )

/**
 * Services take no appId, so nothing in them goes through the URL filler.
 */
private fun toService(json: BlockJson): BlockDomain.BlockService =
  BlockDomain.BlockService(
    label = json.label,
    json.imageUrl,
    json.fontCode
  )

fun LocationCompleteTabJson.toBlockDomain(): List<BlockDomain> =
  buildList {
    // Output order follows tab order and then block order, and one JSON block may give zero, one
    // or two domain blocks.
    tabs.forEach { jsonTab ->
      jsonTab.blocks.forEach { jsonBlock ->
        when {
          // A text block with null or blank text is skipped. A title block is skipped only when
          // its title is blank and it also has no illustration, so an illustration alone keeps it.
          jsonBlock.type == Type.Text && jsonBlock.text.isNullOrBlank() -> Unit
          jsonBlock.type == Type.Title &&
            jsonBlock.title.isNullOrBlank() &&
            jsonBlock.illustrationUrl == null -> Unit

          // Horizontal rules never reach the output.
          jsonBlock.type == Type.HorizontalRule -> Unit
          else -> {
            when (jsonBlock.type) {

              // --- Title
              Type.Title -> when (jsonBlock.aspect) {
                Aspect.ContentTitle -> add(toContentTitle(jsonBlock))

                Aspect.ProductTitle -> add(toProductTitle(jsonBlock))

                else -> add(toPartTitle(jsonBlock))
                // else Aspect.PartTitle
              }
              // --- Text
              Type.Text -> when (jsonBlock.aspect) {
                // A null or other aspect falls to plain text, and the null second argument keeps
                // the block's own text.
                Aspect.Bulleted -> add(toBulletedText(jsonBlock))
                Aspect.Quote -> add(toQuoteText(jsonBlock))
                Aspect.Html -> add(toHtmlText(jsonBlock))
                else -> add(
                  toText(
                    json = jsonBlock,
                    appId = null
                  )
                )
                // else Aspect.Normal
              }

              // Each child of a text list picks its text kind from its own aspect, as in
              // toTextList.
              Type.TextList -> add(toTextList(jsonBlock))

              // --- Link
              Type.Link -> when (jsonBlock.aspect) {
                Aspect.Button -> add(toButtonLink(json = jsonBlock, appId = appId))
                Aspect.Link -> add(toLink(json = jsonBlock, appId = appId))
                Aspect.Title -> add(toTitleLink(json = jsonBlock, appId = appId))
                Aspect.LightButton -> add(toLightButtonLink(json = jsonBlock, appId = appId))
                else -> add(toLink(json = jsonBlock, appId = appId))
              }

              Type.LinkList -> add(toLinkList(json = jsonBlock, appId = appId))

              Type.KeyValue -> add(toKeyValueList(jsonBlock))

              // Only Aspect.Image gives an image service list; any other aspect, null included,
              // gives a picto list built from the same children.
              Type.ServiceList -> when (jsonBlock.aspect) {
                Aspect.Image -> add(toImageServiceList(jsonBlock))
                else -> add(toPictoServiceList(jsonBlock))
              }

              Type.Image -> when (jsonBlock.aspect) {

                // Image blocks with any aspect other than Normal are dropped.
                Aspect.Normal -> add(toImage(json = jsonBlock, appId = appId))
                else -> Unit
              }

              Type.ImageList -> when (jsonBlock.aspect) {
                // Image lists with any aspect other than Classic are dropped.
                Aspect.Classic -> add(toImageList(json = jsonBlock, appId = appId))
                else -> Unit
              }

              Type.Rating -> when (jsonBlock.aspect) {
                // A MeterMax rating with a non-empty template becomes a link. Without one it
                // becomes text showing the block's label, and if the label is also null toText
                // falls back to the block's text. Other rating aspects become a real rating block.
                Aspect.MeterMax -> {
                  // Only null or "" counts as missing here, so a template of just spaces still
                  // takes the link path.
                  if (jsonBlock.templatizedUrl.isNullOrEmpty().not()) {
                    add(toLink(json = jsonBlock, appId = appId))
                  } else {
                    add(toText(json = jsonBlock, appId = jsonBlock.label))
                  }
                }

                else -> add(toRating(json = jsonBlock, appId = appId))
              }

              Type.Panoramic -> add(toPanoramic(jsonBlock))

              Type.ContentWidget -> {
                // Only the "hotel" widget id is converted; all other content widgets are dropped.
                when (jsonBlock.id) {
                  "hotel" -> {
                    val hotelWidget = toHotelContentWidget(
                      json = jsonBlock,
                      appId = appId
                    )
                    // The widget is added first, so when a URL exists the bookable block comes
                    // right after it in the output.
                    add(hotelWidget)
                    val hotelUrl = hotelWidget.url
                    // A null URL means only the widget is added, without a bookable entry.
                    if (hotelUrl != null) {
                      add(
                        BlockDomain.BlockBookable(
                          appId,
                          hotelUrl
                        )
                      )
                    }
                  }

                  else -> Unit
                }
              }

              Type.Source -> add(toSource(json = jsonBlock, appId = appId))

              else -> Unit
            }
          }
        }
      }
    }
  }

/**
 * Label, logo and tag are copied as they are, and the URL is built from the block's
 * templatizedUrl.
 */
private fun toSource(json: BlockJson, appId: String?): BlockDomain.BlockSource =
  BlockDomain.BlockSource(
    json.label,
    json.logo,
    TemplatizedUrlFiller.getUrl(appId, json.templatizedUrl, false),
    json.tag
  )

// A non-null second argument replaces the block's own text.
private fun toText(json: BlockJson, appId: String? = null): BlockDomain.BlockText =
  BlockDomain.BlockText(
    text = appId ?: json.text
  )

/**
 * Children get a null second argument for toText, so each keeps its own text.
 */
private fun toTextList(json: BlockJson): BlockDomain.BlockTextList =
  BlockDomain.BlockTextList(
    json.list?.map {
      when (it.aspect) {
        Aspect.Bulleted -> toBulletedText(json = it)
        Aspect.Quote -> toQuoteText(json = it)
        Aspect.Html -> toHtmlText(json = it)
        else -> toText(json = it, appId = null)
      }
    } ?: emptyList()
  )

private fun toTitleLink(json: BlockJson, appId: String?): BlockDomain.BlockTitleLink =
  BlockDomain.BlockTitleLink(
    json.label,
    url = TemplatizedUrlFiller.getUrl(appId, json.templatizedUrl, false),
    json.tag
  )

/**
 * Builds its items the same way as toImageServiceList but returns the picto list type.
 */
private fun toPictoServiceList(json: BlockJson): BlockDomain.BlockPictoServiceList =
  BlockDomain.BlockPictoServiceList(
    json.list?.map { toService(it) } ?: emptyList()
  )
