/*
 * Fixed set of transport mode constants, from walking and bicycles to rail, air and water.
 */
package fr.galrotec.domain.itineraries.model

enum class TransportMode {
  AIR,
  BICYCLE,
  BUS,
  CABLEWAY,
  CAR,
  CARPOOLING,
  COACH,
  FUNICULAR,
  KICK_SCOOTER,
  METRO,
  OTHER,
  RAIL,
  SCOOTER,
  SELF_DRIVE,
  TAXI,
  TROLLEY_BUS,
  TRAM,
  VEHICLE_FOR_HIRE,
  WALK,
  WATER;
}
