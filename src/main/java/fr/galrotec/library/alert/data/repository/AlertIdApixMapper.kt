/*
 * Holds the line-label-to-ID table that the module binds when ALERTS_USE_BFF is off. The IDs are
 * plain numeric strings.
 */
package fr.galrotec.library.alert.data.repository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertIdApixMapper @Inject constructor() : AlertIdMapper {
    /**
     * The keys are exactly the same as in AlertIdBffMapper, so switching the flag changes only the
     * values. A label missing from the map gives null through Map.get. The IDs do not follow the
     * line numbers, so an ID can't be derived from a label.
     */
    override val lines: HashMap<String, String> = hashMapOf(
        "Métro-1" to "1",
        "Métro-2" to "7",
        "Métro-3" to "8",
        "Métro-3B" to "9",
        "Métro-4" to "10",
        "Métro-5" to "11",
        "Métro-6" to "12",
        "Métro-7" to "13",
        "Métro-7B" to "14",
        "Métro-8" to "15",
        "Métro-9" to "16",
        "Métro-10" to "2",
        "Métro-11" to "3",
        "Métro-12" to "4",
        "Métro-13" to "5",
        "Métro-14" to "6",
        "Métro-Orv" to "18",
        "RER-A" to "19",
        "RER-B" to "20",
        "RER-C" to "21",
        "RER-D" to "22",
        "RER-E" to "23",
        "Tramway-T1" to "56",
        "Tramway-T2" to "57",
        "Tramway-T3a" to "58",
        "Tramway-T3b" to "59",
        "Tramway-T4" to "60",
        "Tramway-T5" to "61",
        "Tramway-T6" to "406",
        "Tramway-T7" to "62",
        "Tramway-T8" to "408",
        "Tramway-T9" to "557",
        "Tramway-T10" to "585",
        "Tramway-T11" to "420",
        "Tramway-T12" to "586",
        "Tramway-T13" to "578"
    )
}
