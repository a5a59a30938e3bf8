package fr.galrotec.library.core.domain

/**
 * Icon for a transport - either a resource ID, a URL or SVG content.
 */
sealed class TransportIcon {
    /**
     * Because the class is sealed, a when over an icon must handle all three variants.
     */
    data class IconResource(val resourceId: Int) : TransportIcon()
    data class IconUrl(val url: String) : TransportIcon()
    data class SvgContent(val content: String) : TransportIcon()
}
