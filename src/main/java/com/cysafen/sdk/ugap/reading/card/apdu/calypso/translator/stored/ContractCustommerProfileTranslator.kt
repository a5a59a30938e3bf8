package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored

/** Label of the card's code from the stored CONTRACT_CUSTOMER_PROFILE list. */
class ContractCustommerProfileTranslator : StoredTranslator("CONTRACT_CUSTOMER_PROFILE")
