package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored

/** Label of the card's code from the stored CONTRACT_VALIDITY_ZONES list. */
class ContractValidityZonesTranslator : StoredTranslator("CONTRACT_VALIDITY_ZONES")
