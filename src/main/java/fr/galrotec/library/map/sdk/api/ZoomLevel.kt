package fr.galrotec.library.map.sdk.api

data class ZoomLevel private constructor(private val valueInGoogleScale: Float) {
    companion object {
        fun fromGoogleScale(value: Float) = ZoomLevel(value)
        fun fromCalvevelScale(value: Double) = ZoomLevel(value.toFloat() + 1)
    }

    fun inGoogleScale() = valueInGoogleScale
    /**
     * Calvevel zoom is Google zoom minus one, floored at 0, so 0.5 becomes 0.0.
     */
    fun inCalvevelScale() = (valueInGoogleScale - 1).coerceAtLeast(0f).toDouble()
}
