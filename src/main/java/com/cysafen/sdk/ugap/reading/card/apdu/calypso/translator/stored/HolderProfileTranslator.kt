package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored

/** Label of the card's code from the stored HOLDER_PROFILE_NUMBER list. */
class HolderProfileTranslator : StoredTranslator("HOLDER_PROFILE_NUMBER")
