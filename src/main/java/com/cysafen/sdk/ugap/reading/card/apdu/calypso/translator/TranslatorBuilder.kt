/*
 * Picks a decoder for a field type: a fixed map links each TypeField to a translator class, and
 * getTranslator builds a new instance of that class by reflection on every call. Whatever goes
 * wrong, including a type with no entry in the map, the caller gets a NoneTranslator, which
 * returns the raw bytes. A missing mapping therefore shows up as an unconverted ByteArray rather
 * than as an exception.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.TypeField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored.ContractCustommerProfileTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored.ContractStatusTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored.ContractValidityZonesTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored.EnvironmentIssuerIdTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored.HolderDataCardStatusTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored.HolderDataCommercialIdTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored.HolderProfileTranslator

object TranslatorBuilder {

    /**
     * Each class here needs a no-argument constructor the caller can reach, since newInstance
     * passes no arguments; a class without one ends in a catch branch.
     */
    private val TRANSLATOR = HashMap<TypeField, Class<out ITranslator>>().apply {
        put(TypeField.TIME, TimeTranslator::class.java)
        put(TypeField.PRICE, PriceTranslator::class.java)
        put(TypeField.EVENT_CODE, EventCodeTranslator::class.java)
        put(TypeField.DATE_EN5145, DateEn5145Translator::class.java)
        put(TypeField.PAYMENT_METHOD, PaymentMethodTranslator::class.java)
        put(TypeField.HOLDER_DATA_CARD_STATUS, HolderDataCardStatusTranslator::class.java)
        put(TypeField.HOLDER_DATA_COMMERCIAL_ID, HolderDataCommercialIdTranslator::class.java)
        put(TypeField.HOLDER_PROFILE_NUMBER, HolderProfileTranslator::class.java)
        put(TypeField.CONTRACT_STATUS, ContractStatusTranslator::class.java)
        put(TypeField.CONTRACT_CUSTOMER_PROFILE, ContractCustommerProfileTranslator::class.java)
        put(TypeField.CONTRACT_VALIDITY_ZONES, ContractValidityZonesTranslator::class.java)
        put(TypeField.ENVIRONMENT_ISSUER_ID, EnvironmentIssuerIdTranslator::class.java)
        put(TypeField.INT, IntTranslator::class.java)
    }

    /**
     * A type missing from the map makes !! throw NullPointerException, which the last branch
     * catches; all three branches return the same fallback.
     */
    fun getTranslator(type: TypeField): ITranslator {
        return try {
            TRANSLATOR[type]!!.newInstance()
        } catch (instantiationException: InstantiationException) {
            NoneTranslator()
        } catch (illegalAccessException: IllegalAccessException) {
            NoneTranslator()
        } catch (e: Exception) {
            NoneTranslator()
        }
    }
}
