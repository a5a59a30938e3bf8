/*
 * Chooses a display template for one raw waiting-time message and fills in the strings shown for
 * it. getFinalData first checks whether the raw text contains the destination name. If not, it
 * walks the static allTypes table in order and takes the first row whose length range and key
 * substring both fit the message. The chosen row renders its two patterns through getString
 * against the request map, whose keys are the VARS names. It wraps the results, together with the
 * row itself, in a ProximityFinalType. Patterns are arrays of literal strings and VarRef markers,
 * evaluated left to right into one buffer.
 */
package com.lansavo.ratp.views.manager;

import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;

import java.util.Map;

/**
 * Instances are immutable rule rows built only by the private constructor into allTypes. Callers
 * never create them; they reach them through getFinalData results or the type field of
 * ProximityFinalType.
 */
public class ProximityTemplateType {
	
	private static final int DESTINATION_NAME_DEFAULT = 0;
	
	/**
	 * Table order is priority: getFinalData returns the first row that accepts the message, so an
	 * earlier row wins over any later row whose key it also matches in an overlapping range. The
	 * two numbers are maxSize then minSize, so 14, 1 accepts lengths 1 to 14 and 200, 15 accepts
	 * 15 to 200. For example, "INTERVALLE MOYEN 8'" has 19 characters, which is too long for the
	 * "MOYEN" and "INTERVALLE" rows, so it falls through to its own 15-to-200 row. The two keyless
	 * rows at the end take whatever of length 1 to 200 no keyed row took.
	 */
	private static ProximityTemplateType allTypes[] = new ProximityTemplateType[] {
			new ProximityTemplateType(null, null, null, GENERIQUES.GETNUMBER, GENERIQUES.DESTINATION_NAME_WITH_LIMIT, PROXIMITY_TEMPLATE.B3T3, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType(":", 5, 1, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B1T2, PROXIMITY_TEMPLATE.B2T2),
			new ProximityTemplateType("mn", 6, 1, GENERIQUES.WAITING_TIME, null, PROXIMITY_TEMPLATE.B1T1, PROXIMITY_TEMPLATE.B2T1),
			new ProximityTemplateType("MOYEN", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER C", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER D", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER E", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("marché", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Service", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("TERMINE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("TRAVAUX", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("ACCIDENT", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("BUS SUR2", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("DEVIATION", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("EN ESSAIS", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("..........", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("HANGAR N°6", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Interrompu", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INTERVALLE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Intervalle", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("NON ASSURE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("1 BUS SUR 2", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("1 BUS SUR 3", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("1 BUS SUR 4", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("2 BUS SUR 3", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("2 BUS SUR 4", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("3 BUS SUR 4", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("ACCIDENT A6", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT DE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT T2", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT T3", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INDIPONIBLE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INFORMATION", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Information", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Intempéries", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("T2 PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("T3 PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("UNAVAILABLE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("1 TRAM SUR 2", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("1 TRAM SUR 3", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("1 TRAM SUR 4", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("2 TRAM SUR 3", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("2 tram sur 3", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("3 TRAM SUR 4", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("BUS PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("DEPOT THIAIS", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("ECRAN HS....", 14, 1, null, GENERIQUES.INFO_INDISPO, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("ECRAN INDISPONIBLE", 200, 15, null, GENERIQUES.INFO_INDISPO, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("EN FORMATION", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Indisponible", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INFO INDISPO", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INTERRUPTION", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("LIGNE DEVIEE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("MANIFESTAION", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("NON COMMENCE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("NON DESSERVI", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("ARRET REPORTE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("arrêt reporté", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("EN APRES-MIDI", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("en après-midi", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT TRAM", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("LIGNE LIMITEE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("LIMITEE AU KB", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("NON DESSERVIE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("PERTURBATIONS", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("PRENDRE L.285", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Sans voyageur", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("SUIVANT DEVIE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("T2 INTERROMPU", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("TRAFIC NORMAL", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("TRAFIC REDUIT", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Trafic réduit", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("TRAM PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("DEPART EN FACE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Depart en face", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Départ en face", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("DEVIATION PAR:", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT METRO", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER A", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER A", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER B", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER B", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER C", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER C", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INCIDENT RER D", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("MANIF 9H A 13H", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("METRO PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("PAS DE SERVICE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("PREMIER DEPART", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Premier départ", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER A PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER B PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER C PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("RER D PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Service normal", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("TRAVAUX VOIRIE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("...............", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType(".................", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("..................", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("..................", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("........................................", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("Info indisponible", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("INTERROMPU", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType("PERTURBE", 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			
			
			
			new ProximityTemplateType("DEPART VOIE 1", null, null, GENERIQUES.NEXT_STOP_TIME, new Object[]{"DEPART VOIE 1"}, PROXIMITY_TEMPLATE.B3T2, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPART VOIE 2", null, null, GENERIQUES.NEXT_STOP_TIME, new Object[]{"DEPART VOIE 2"}, PROXIMITY_TEMPLATE.B3T2, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPART VOIE 3", null, null, GENERIQUES.NEXT_STOP_TIME, new Object[]{"DEPART VOIE 3"}, PROXIMITY_TEMPLATE.B3T2, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPART VOIE 4", null, null, GENERIQUES.NEXT_STOP_TIME, new Object[]{"DEPART VOIE 4"}, PROXIMITY_TEMPLATE.B3T2, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPART VOIE 5", null, null, GENERIQUES.NEXT_STOP_TIME, new Object[]{"DEPART VOIE 5"}, PROXIMITY_TEMPLATE.B3T2, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPART VOIE 6", null, null, GENERIQUES.NEXT_STOP_TIME, new Object[]{"DEPART VOIE 6"}, PROXIMITY_TEMPLATE.B3T2, PROXIMITY_TEMPLATE.B2T4),
			
			new ProximityTemplateType("BUS ESTIME DANS", null, null, GENERIQUES.WAITING_TIME, new Object[]{"BUS ESTIME DANS"}, PROXIMITY_TEMPLATE.B3T3, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Bus estimé dans", null, null, GENERIQUES.WAITING_TIME, new Object[]{"Bus estimé dans"}, PROXIMITY_TEMPLATE.B3T3, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TRAM PREVU DANS", null, null, GENERIQUES.WAITING_TIME, new Object[]{"TRAM PREVU DANS"}, PROXIMITY_TEMPLATE.B3T3, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("SUIVANT A + DE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("ACCIDENT SUR N7", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPART IMMINENT", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Départ imminent", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPOT DE THIAIS", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DERNIER PASSAGE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DERNIER TRAMWAY", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEUXIEME DEPART", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Deuxième départ", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DUE TO A STRIKE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INDISPONIBILITE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("LIGNE LIMITEE A", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("MANIF 12H A 17H", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("MANIF 16H A 20H", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("PREMIER PASSAGE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("PREMIER TRAMWAY", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("PROCHAIN DEPART", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("RER INTERROMPU.", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Service terminé", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("SUITE AGRESSION", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TRAFIC PERTURBE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TRAVAUX TRAM T7", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Bienvenue sur T6", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Bienvenue sur T8", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("BUS PEU PERTURBE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEPART AU MARCHE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INCIDENT TRAM T2", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INCIDENT TRAMWAY", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Inovel Parc Nord", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("METRO INTERROMPU", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("REPRISE SERVICE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TAKE RER A AND B", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TRAMWAY PERTURBE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TRAVAUX TRAMWAY T7", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("A86 N186 SATUREES", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("BUS STOP DISPLACE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("BUS SUIVANT DEVIE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("BUS TRES PERTURBE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("circulation dense", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DISTURBED SERVICE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Horaires vacances", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("horaires vacances", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INCIDENT LIGNE 13", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Légère perturbat.", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("LIGNE L PERTURBEE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("LIGNE U PERTURBEE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("LIMITEE AU MARCHE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("PRENDRE LIGNE 185", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Quai non desservi", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Serv non commencé", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("SUITE A AGRESSION", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TRAFIC INTERROMPU", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("TRAM A L'APPROCHE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Tram à l'approche", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Tram peu perturbé", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("ARRET NON DESSERVI", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("arret non desservi", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("CIRCULATION DENSE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEUXIEME DEPART QU", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DIFFIC.CIRCULATION", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Incident Technique", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Incident Voyageurs", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INTERUPTED SERVICE", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("PRENDRE RER A ET B", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("REPORTE AU JET BUS", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Service interrompu", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Service non assuré", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Tram sans voyageur", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Tram très perturbé", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("BUS DE REMPLACEMENT", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Bus de remplacement", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INTERVALLE MOYEN 8'", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Légère perturbation", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("BIENVENUE SUR LE T3a", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("BIENVENUE SUR LE T3b", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INTERVALLE MOYEN 10'", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INTERVALLE MOYEN 15'", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("INTERVALLE MOYEN 20'", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("Service non commencé", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("PREMIER DEPART QUAI A", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("PREMIER DEPART QUAI B", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEUXIEME DEPART QUAI A", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),
			new ProximityTemplateType("DEUXIEME DEPART QUAI B", 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4),

			// Fallback rules matched on message length only
			new ProximityTemplateType(null, 14, 1, null, GENERIQUES.WAITING_TIME_RAW_WITH_LIMIT, PROXIMITY_TEMPLATE.B1T3, PROXIMITY_TEMPLATE.B2T3),
			new ProximityTemplateType(null, 200, 15, null, GENERIQUES.WAITING_TIME_RAW, PROXIMITY_TEMPLATE.B3T5, PROXIMITY_TEMPLATE.B2T4)
	};
	
	/**
	 * Substring searched for in the raw message by isContained; null means the row matches on
	 * length alone. Matching is case-sensitive, so "Départ en face" and "DEPART EN FACE" each
	 * match only a row with that exact spelling, or a keyless row.
	 */
	private final String strToContain;
    /**
     * Inclusive lower bound on the raw message length; null leaves the length unbounded below.
     */
    private final Integer minSize;
    /**
     * Inclusive upper bound; null leaves it unbounded above. A row with a key but no bounds, such
     * as the "DEPART VOIE" rows, therefore matches a message of any length that contains the key.
     */
    private final Integer maxSize;
    /**
     * Pattern rendered into ProximityFinalType.timeDisplay; a null pattern, as on the ":" row,
     * yields a null timeDisplay.
     */
    private final Object[] timeDisplayPattern;
    /**
     * Pattern rendered into messageDisplay; on the "mn" row it is null, so the message is null
     * while the time shows the map's waitingTime value.
     */
    private final Object[] messageDisplayPattern;
    /**
     * PROXIMITY_TEMPLATE constants passed with the row and stored as given; callers reach them
     * through ProximityFinalType.type. Every row in the table passes two.
     */
    public final PROXIMITY_TEMPLATE[] raws;
    
    /**
     * The bound parameters arrive as maxS then minS, the reverse of the field order, so the table
     * literal 14, 1 sets maxSize 14 and minSize 1. Swapping them would give min 14 and max 1, a
     * range no length can satisfy.
     */
    private ProximityTemplateType(String strToContain, Integer maxS, Integer minS, Object[] timeDisplayPattern, Object[] messageDisplayPattern, PROXIMITY_TEMPLATE ... rs) {
    	this.strToContain = strToContain;
    	this.minSize = minS;
    	this.maxSize = maxS;
    	this.timeDisplayPattern = timeDisplayPattern;
    	this.messageDisplayPattern = messageDisplayPattern;
    	this.raws = rs;
    }
    
    /**
     * Returns null when either argument is null or when no row accepts the message. Matching uses
     * this parameter, while rendering reads the map's "waitingTimeRaw" value. If the two differ,
     * the row is chosen by one text and displays the other.
     */
    public static ProximityFinalType getFinalData(String waitingTimeRaw, Map<String, String> requestData) {
        if (waitingTimeRaw == null || requestData == null) {
            return null;
        }
        int length = allTypes.length;
        // The destination name may be absent from the map; then the destination check is skipped
        // and only the table scan runs.
        String destinationName = requestData.get(VARS.DESTINATION_NAME);
        // A raw message carrying the destination name uses the first template
        if (destinationName != null && waitingTimeRaw.length() >= destinationName.length()
                && waitingTimeRaw.contains(destinationName)) {
            // Entry 0 has no key and no bounds, so isAContainer rejects it and this branch is its
            // only way in. Its time is the digits of the map's raw text and its message is the
            // destination cut to 16 characters plus "...". For example, "Châtelet 3 mn" with
            // destination "Châtelet" gives time "3" and message "Châtelet".
            return allTypes[0].generateFinalData(requestData);
        }
        // Linear first-match scan in table order. For example, "5 mn" (4 characters) has no ":"
        // but passes the "mn" row's 1-to-6 range, so its time is the waitingTime value and its
        // message is null. "12:30" (5 characters) is taken earlier by the ":" row, which shows the
        // raw text as the message and no time.
        for (int i = 0; i < length; i++) {
            ProximityTemplateType candidate = allTypes[i];
            // isAContainer is tested first so entry 0, which would accept any text in isContained,
            // is never picked by the scan.
            if (candidate.isAContainer() && candidate.isContained(waitingTimeRaw)) {
                return candidate.generateFinalData(requestData);
            }
        }
        // Reached for an empty message, or for one over 200 characters that contains none of the
        // keys of the unbounded rows. Every bounded row needs a length between 1 and 200.
        return null;
    }
    
    /**
     * Renders a pattern left to right into one buffer; a null pattern gives null and an empty
     * array gives "". Each element either appends text or, for VarRefToSub, rewrites what was
     * built so far. The position of each element in the pattern therefore changes the result.
     */
    private static String getString(Object[] pattern, Map<String, String> requestData) {
        String result;
        if (pattern == null) {
            result = null;
        } else {
            StringBuilder res = new StringBuilder();
            for (Object obj : pattern) {
                // Literal strings are appended verbatim and need no map entry, as in INFO_INDISPO.
                if (obj instanceof String) {
                    res.append((String)obj);
                } else if (obj instanceof VarRefToSub) {
                    // Removes every occurrence of the named map value from the text built so far,
                    // so the raw text must come earlier in the pattern. For example, "Châtelet 3
                    // mn" minus "Châtelet" leaves " 3 mn", leading space kept. The named key must
                    // be present in the map.
                    String data = res.toString().replace(requestData.get(((VarRefToSub) obj).name), "");
                    // Clearing and refilling swaps the builder's content in place, so later
                    // elements keep appending after the edited text.
                    res.setLength(0);
                    res.append(data);
                } else if (obj instanceof ExtractNumber) {
                    // Appends only the digits of the named value: "12 mn" becomes "12" and "1h05"
                    // becomes "105". A value with no digits appends nothing, and the key must be
                    // present.
                    res.append(extractNumber(requestData.get(((ExtractNumber)obj).name)));
                } else if (obj instanceof VarRefWithLimitation) {
                    VarRefWithLimitation varRefLimitation = (VarRefWithLimitation)obj;
                    // The named value must be present, since its length is read directly.
                    String data = requestData.get(varRefLimitation.name);
                    // Cuts only when the value is strictly longer than the limit. With limit 16, a
                    // 16-character name stays whole, while "ABCDEFGHIJKLMNOPQRST" (20) becomes
                    // "ABCDEFGHIJKLMNOP...". For the 1-to-14 rows with limit 14, a map value equal
                    // to the matched message is at most 14 long and is shown whole.
                    if (data.length() > varRefLimitation.limitation) {
                        data = new StringBuilder().append(data.substring(0, varRefLimitation.limitation)).append(varRefLimitation.complement == null ? "" : varRefLimitation.complement).toString();
                    }
                    res.append(data);
                } else if (obj instanceof VarRef) {
                    // A missing key appends the text "null", as StringBuilder does for a null
                    // String.
                    res.append(requestData.get(((VarRef)obj).name));
                }
            }
            result = res.toString();
        }
        return result;
    }
    
    /**
     * Deletes every character outside 0-9 with a regular expression; data must not be null.
     */
    private static String extractNumber(String data) {
        return data.replaceAll("[^0-9]", "");
    }
    
    /**
     * Marker naming a requestData key whose value is appended as-is. It is the base type of the
     * three other markers, each of which changes how that value is used.
     */
    public static class VarRef {
        /**
         * Map key looked up during rendering; in GENERIQUES it is always one of the VARS strings
         * written as a literal.
         */
        public final String name;
        
        public VarRef(String name) {
            this.name = name;
        }
    }
    
    /**
     * Marker that deletes the named value from the text already rendered instead of appending
     * anything.
     */
    public static class VarRefToSub extends VarRef {
        public VarRefToSub(String name) {
            super(name);
        }
    }
    
    /**
     * Marker that appends the named value cut to limitation characters, followed by complement
     * only when a cut happened.
     */
    public static class VarRefWithLimitation extends VarRef {
        /**
         * Characters kept before complement is added. The complement is not counted, so a cut
         * result with 16 and "..." is 19 characters long.
         */
        public final int limitation;
        public final String complement;
        
        public VarRefWithLimitation(String name, int limitation, String complement) {
            super(name);
            this.limitation = limitation;
            this.complement = complement;
        }
    }
    
    /**
     * Marker that appends only the digit characters of the named value.
     */
    public static class ExtractNumber extends VarRef {
        public ExtractNumber(String name) {
            super(name);
        }
    }
    
    /**
     * Pattern arrays shared by many rows, so any edit to one of them changes every row that holds
     * it. Their keys are literals equal to the VARS constants. Renaming a VARS value without
     * editing these literals would make the lookups miss, giving "null" text or a failure.
     */
    private static class GENERIQUES {
        /**
         * Raw message shown whole; used by the ":" row and the 15-to-200 rows.
         */
        public static final Object[] WAITING_TIME_RAW = new Object[] { new VarRef("waitingTimeRaw") };
        /**
         * Raw message cut to 14 characters plus "..." when longer; used by most 1-to-14 rows.
         */
        public static final Object[] WAITING_TIME_RAW_WITH_LIMIT = new Object[] { new VarRefWithLimitation("waitingTimeRaw", 14, "...") };
        /**
         * The map's waitingTime value; used as the time by the "mn" row and the "BUS ESTIME DANS"
         * group.
         */
        public static final Object[] WAITING_TIME = new Object[] { new VarRef("waitingTime") };
        /**
         * Fixed text that ignores the map; used as the message by the two "ECRAN" rows.
         */
        public static final Object[] INFO_INDISPO = new Object[] { "INFO INDISPO" };
        /**
         * The map's nextStopTime value, shown as the time on the "DEPART VOIE" rows.
         */
        public static final Object[] NEXT_STOP_TIME = new Object[] { new VarRef("nextStopTime") };
        /**
         * Destination name cut to 16 characters plus "..." when longer; entry 0's message.
         */
        public static final Object[] DESTINATION_NAME_WITH_LIMIT = new Object[] { new VarRefWithLimitation("destinationName", 16 , "...") };
        /**
         * Destination name in full, with no cut.
         */
        public static final Object[] DESTINATION_NAME = new Object[] { new VarRef("destinationName") };
        /**
         * Digits of the map's raw message; entry 0's time.
         */
        public static final Object[] GETNUMBER = new Object[] { new ExtractNumber("waitingTimeRaw") };
        /**
         * Raw message with the destination name removed. It works because the VarRefToSub comes
         * after the VarRef it edits.
         */
        public static final Object[] DESTINATION_NAME_LESS = new Object[] { new VarRef("waitingTimeRaw"), new VarRefToSub("destinationName") };
    }
    
    /**
     * Keys expected in requestData. getFinalData reads DESTINATION_NAME through this class, while
     * the patterns use the same strings as literals.
     */
    public static class VARS {
        public static final String DESTINATION_NAME = "destinationName";
        public static final String NEXT_STOP_TIME = "nextStopTime";
        public static final String WAITING_TIME = "waitingTime";
        public static final String WAITING_TIME_RAW = "waitingTimeRaw";
    }
    
    @Override
    public String toString() {
        // Shows only the key, so rows that differ only in bounds or patterns print alike, and
        // keyless rows print 'null'.
        StringBuilder res = new StringBuilder("ProximityTemplateType {");
        res.append("strToContain : '").append(strToContain).append("'}");
        return res.toString();
    }
    
    /**
     * Bounds are inclusive and a null bound is open. So "12:30" (5 characters) passes the ":"
     * row's 1-to-5 range, but "12:30 mn" (8) fails both the ":" and "mn" rows and ends at the
     * 1-to-14 keyless row.
     */
    private boolean isContained(String message) {
        boolean contained = false;
        int length = message.length();
        if ((minSize == null || length >= minSize.intValue()) &&
            (maxSize == null || length <= maxSize.intValue())) {
            // A keyless row inside its range accepts any text.
            if (strToContain == null) {
                contained = true;
            } else if (length >= strToContain.length()) {
                // Exact, case-sensitive substring search through String.contains.
                contained = message.contains(strToContain);
            }
        }
        return contained;
    }
    
    /**
     * True for any row with a key or at least one bound; only entry 0 has neither, which keeps it
     * out of the scan in getFinalData.
     */
    private boolean isAContainer() {
        return strToContain != null || minSize != null || maxSize != null;
    }

    /**
     * Public, so a caller holding a row can render it for any map without the matching step. Each
     * call renders fresh strings and links the result back to this row.
     */
    public ProximityFinalType generateFinalData(Map<String, String> requestData) {
        String timeDisplay = getString(timeDisplayPattern, requestData);
        String messageDisplay = getString(messageDisplayPattern, requestData);
        return new ProximityFinalType(timeDisplay, messageDisplay, this);
    }
    
    /**
     * Immutable result of one match: the rendered strings plus the row that produced them, through
     * which callers reach raws. Either string is null when the row has no pattern for it.
     */
    public static class ProximityFinalType {
    	public final String timeDisplay;
        public final String messageDisplay;
        /**
         * The row that rendered this result; generateFinalData always passes itself here.
         */
        public final ProximityTemplateType type;
    	
        /**
         * Package-private, so outside the package results come only from generateFinalData or
         * getFinalData.
         */
        ProximityFinalType(String timeDisplay, String messageDisplay, ProximityTemplateType type) {
            this.timeDisplay = timeDisplay;
            this.messageDisplay = messageDisplay;
            this.type = type;
        }
        
        @Override
        public String toString() {
            // A null messageDisplay prints as empty and a null type as "null", while a null
            // timeDisplay prints as "null" through StringBuilder.
            StringBuilder res = new StringBuilder("ProximityFinalType {");
            res.append("timeDisplay : '").append(timeDisplay).append("',");
            res.append("messageDisplay : '").append(messageDisplay == null ? "" : messageDisplay).append("',");
            res.append("type : '").append(type == null ? "null" : type.toString()).append("'}");
            return res.toString();
        }
    }
}
