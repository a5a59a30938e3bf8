/*
 * Empty class for walking segment details; it declares no members.
 */
package fr.bramero.mobile.data.models.itinerary;

public class SegmentDetailsWalk {
}
