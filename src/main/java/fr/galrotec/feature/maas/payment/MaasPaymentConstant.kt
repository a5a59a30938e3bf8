package fr.galrotec.feature.maas.payment

/**
 * Compile-time constants are inlined where used, so callers pick up changes only when recompiled.
 */
const val MAAS_PAYMENT_RETURN_URL = "https://transit.example/vtc/return"
const val MAAS_PAYMENT_CANCEL_URL = "https://transit.example/vtc/cancel"
