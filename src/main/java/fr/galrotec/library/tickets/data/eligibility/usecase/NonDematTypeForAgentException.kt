package fr.galrotec.library.tickets.data.eligibility.usecase

/**
 * Raised when an agent app is asked for a source type that has none (only SIM, ESE and HCE have
 * one).
 */
class NonDematTypeForAgentException : Exception("No agent app for this source type")
