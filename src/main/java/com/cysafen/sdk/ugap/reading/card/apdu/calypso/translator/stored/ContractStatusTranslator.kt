package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored

/** Label of the card's code from the stored CONTRACT_STATUS list. */
class ContractStatusTranslator : StoredTranslator("CONTRACT_STATUS")
