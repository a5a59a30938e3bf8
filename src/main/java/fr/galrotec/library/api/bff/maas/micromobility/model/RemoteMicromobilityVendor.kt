/*
 * Remote micromobility vendors; only one value is defined.
 */
package fr.galrotec.library.api.bff.maas.micromobility.model

enum class RemoteMicromobilityVendor {
    TIER,
}
