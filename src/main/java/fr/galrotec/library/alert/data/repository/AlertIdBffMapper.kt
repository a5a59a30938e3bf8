/*
 * Holds the line-label-to-ID table that the module binds when ALERTS_USE_BFF is on. For that
 * binding the class-level @Singleton has no effect, because the module calls the constructor
 * itself.
 */
package fr.galrotec.library.alert.data.repository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertIdBffMapper @Inject constructor() : AlertIdMapper {
    /**
     * Every value is a string starting with LIG:IDFM:C, unlike the plain numbers in the other
     * mapper. The keys are the same line labels, so callers use one label format with either
     * table. The property is typed HashMap here, but callers going through AlertIdMapper see only
     * a read-only Map.
     */
    override val lines: HashMap<String, String> = hashMapOf(
        "Métro-1" to "LIG:IDFM:C01371",
        "Métro-2" to "LIG:IDFM:C01372",
        "Métro-3" to "LIG:IDFM:C01373",
        "Métro-3B" to "LIG:IDFM:C01386",
        "Métro-4" to "LIG:IDFM:C01374",
        "Métro-5" to "LIG:IDFM:C01375",
        "Métro-6" to "LIG:IDFM:C01376",
        "Métro-7" to "LIG:IDFM:C01377",
        "Métro-7B" to "LIG:IDFM:C01387",
        "Métro-8" to "LIG:IDFM:C01378",
        "Métro-9" to "LIG:IDFM:C01379",
        "Métro-10" to "LIG:IDFM:C01380",
        "Métro-11" to "LIG:IDFM:C01381",
        "Métro-12" to "LIG:IDFM:C01382",
        "Métro-13" to "LIG:IDFM:C01383",
        "Métro-14" to "LIG:IDFM:C01384",
        "Métro-Orv" to "LIG:IDFM:C01388",
        "RER-A" to "LIG:IDFM:C01742",
        "RER-B" to "LIG:IDFM:C01743",
        "RER-C" to "LIG:IDFM:C01727",
        "RER-D" to "LIG:IDFM:C01728",
        "RER-E" to "LIG:IDFM:C01729",
        "Tramway-T1" to "LIG:IDFM:C01389",
        "Tramway-T2" to "LIG:IDFM:C01390",
        "Tramway-T3a" to "LIG:IDFM:C01391",
        "Tramway-T3b" to "LIG:IDFM:C01679",
        "Tramway-T4" to "LIG:IDFM:C01843",
        "Tramway-T5" to "LIG:IDFM:C01684",
        "Tramway-T6" to "LIG:IDFM:C01794",
        "Tramway-T7" to "LIG:IDFM:C01774",
        "Tramway-T8" to "LIG:IDFM:C01795",
        "Tramway-T9" to "LIG:IDFM:C02317",
        "Tramway-T10" to "LIG:IDFM:C02528",
        "Tramway-T11" to "LIG:IDFM:C01999",
        "Tramway-T12" to "LIG:IDFM:C02529",
        "Tramway-T13" to "LIG:IDFM:C02344"
    )
}
