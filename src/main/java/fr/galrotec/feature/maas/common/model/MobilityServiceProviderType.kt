/*
 * Declares exactly two provider type constants, VFH and MICROMOBILITY, carrying no extra data.
 */
package fr.galrotec.feature.maas.common.model

enum class MobilityServiceProviderType {
    VFH, MICROMOBILITY
}
