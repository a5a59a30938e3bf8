/*
 * Distinguishes INFO cards from DEFAULT ones with two plain values.
 */
package fr.galrotec.app.android.home.card.model

enum class CardType { INFO, DEFAULT }
