package com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.stored

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.ITranslator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Translates a code read on the card into its label, from the list stored under [key] when the
 * AOM data was saved (see GetAomDataService). An unknown code or a missing list gives "".
 */
abstract class StoredTranslator(private val key: String) : ITranslator {

    override fun translate(value: ByteArray): Any {
        var code = 0
        for (b in value) code = (code shl 8) or (b.toInt() and 0xFF)
        return try {
            val type = object : TypeToken<ArrayList<TranslatorModelParsed>>() {}.type
            val labels: ArrayList<TranslatorModelParsed>? = Gson().fromJson(DbManager.getString(key, ""), type)
            labels?.firstOrNull { it.id == code }?.value ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
