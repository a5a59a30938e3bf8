package fr.galrotec.library.core.extension

import kotlinx.datetime.toDeprecatedInstant

/**
 * Same parse as [toInstantWithDatePattern], as a kotlinx.datetime Instant for the models that
 * still hold one.
 */
fun String.toKinstantWithDatePattern(): kotlinx.datetime.Instant? =
    toInstantWithDatePattern()?.toDeprecatedInstant()
