/*
 * Empty holder class with no members or constructor logic.
 */
package fr.galrotec.library.navigation.contract;

public final class BonjourAuthenticationExtraContractKt {}
