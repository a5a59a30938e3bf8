package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored

/** Label of the card's code from the stored ENVIRONMENT_ISSUER_ID list. */
class EnvironmentIssuerIdTranslator : StoredTranslator("ENVIRONMENT_ISSUER_ID")
