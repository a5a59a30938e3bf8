/*
 * Lists the two payment funnels, VTC and micromobility, as plain constants.
 */
package fr.galrotec.library.maas.data.common.di.type

enum class PaymentFunnelType {
    VTC,
    MICROMOBILITY
}
