/*
 * Maps a line code to its alert line name. Keys are case-sensitive, so "3b" is found but "3B"
 * returns null. The same applies to "T3a". The map is a public top-level mutable HashMap, so every
 * caller shares it.
 */
package fr.galrotec.library.alert.data.repository

val lineCodeToAlertLineName = hashMapOf(
    "1" to "Métro-1",
    "2" to "Métro-2",
    "3" to "Métro-3",
    "3b" to "Métro-3B",
    "4" to "Métro-4",
    "5" to "Métro-5",
    "6" to "Métro-6",
    "7" to "Métro-7",
    "7b" to "Métro-7B",
    "8" to "Métro-8",
    "9" to "Métro-9",
    "10" to "Métro-10",
    "11" to "Métro-11",
    "12" to "Métro-12",
    "13" to "Métro-13",
    "14" to "Métro-14",
    "Orv" to "Métro-Orv",
    "A" to "RER-A",
    "B" to "RER-B",
    "C" to "RER-C",
    "D" to "RER-D",
    "E" to "RER-E",
    "T1" to "Tramway-T1",
    "T2" to "Tramway-T2",
    "T3a" to "Tramway-T3a",
    "T3b" to "Tramway-T3b",
    "T4" to "Tramway-T4",
    "T5" to "Tramway-T5",
    "T6" to "Tramway-T6",
    "T7" to "Tramway-T7",
    "T8" to "Tramway-T8",
    "T9" to "Tramway-T9",
    "T10" to "Tramway-T10",
    "T11" to "Tramway-T11",
    "T12" to "Tramway-T12",
    "T13" to "Tramway-T13"
)
