package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored

/** Label of the card's code from the stored HOLDER_DATA_COMMERCIAL_ID list. */
class HolderDataCommercialIdTranslator : StoredTranslator("HOLDER_DATA_COMMERCIAL_ID")
