/*
 * Empty class standing for an itinerary segment; it declares no fields or methods.
 */
package fr.bramero.mobile.data.models.itinerary;

public class Segment {

}
