package fr.galrotec.library.core.domain

/**
 * Older home of the transport-mode enum; the one class is [fr.galrotec.library.core.domain.models.BusinessMode].
 */
typealias BusinessMode = fr.galrotec.library.core.domain.models.BusinessMode
