/*
 * Static queries over an itinerary's segment list: walk and bicycle totals, map bounds, the start
 * and end points and the first and last stop points. Each method walks getItinerarySegments
 * forwards or backwards and inspects each segment's details subtype. Apart from
 * getItineraryBounds, the methods taking an itinerary dereference it without a null check, and
 * getStart and getEnd also need at least one segment.
 */
package com.lansavo.ratp.helper;

import com.lansavo.ratp.bo.RIGeoPoint;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.LatLngBounds.Builder;

import fr.bramero.mobile.bo.ri.BicycleSegmentDetails;
import fr.bramero.mobile.bo.ri.Instruction;
import fr.bramero.mobile.bo.ri.RIItinerary;
import fr.bramero.mobile.bo.ri.ScooterSegmentDetails;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.SegmentDetails;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;
import fr.bramero.mobile.bo.ri.WalkSegmentDetails;

import java.util.List;

/**
 * This class is used to retrieve information about an itinerary and made easier the task of 
 * displaying the information in a flow (from start to finish).
 */
public class ItineraryHelper {
	
	/*
	 * Segment information helpers
	 * They use segments details of each itinerary
	 */
	
	/**
	 * @return The walking duration for this itinerary
	 */
	public static int getWalkDuration(RIItinerary itinerary) {
		
		// Walk time is selected by the transport mode string "walk", whereas the bicycle methods
		// select by details type.
		int walkDuration = 0;
		for (Segment segment : itinerary.getItinerarySegments()) {
			if ("walk".equals(segment.getTransport().getMode())) {
				walkDuration += segment.getDuration();
			}
		}
	
		return walkDuration;
	}

	/**
	 * @return The bicycle duration for this itinerary
	 */
	public static int getBicycleDuration(RIItinerary itinerary) {
					
		double duration = 0;
		for (Segment segment : itinerary.getItinerarySegments()) {
			if (segment.getDetails() instanceof BicycleSegmentDetails) {
				duration += segment.getDuration();
			}
		}		
		
		return (int) duration;
	}

	/**
	 * @return The bicycle length for this itinerary
	 */
	public static int getBicycleLength(RIItinerary itinerary) {
		// Distance is the sum of the guidance instruction lengths of bicycle segments; segments
		// without guidance add nothing, and the total is truncated, so 120.6 + 80.7 = 201.3
		// returns 201.
		double length = 0;
		for (Segment segment : itinerary.getItinerarySegments()) {
			if (segment.getDetails()  instanceof BicycleSegmentDetails) {
				if (((BicycleSegmentDetails) segment.getDetails()).getGuidance() != null) {
					for (Instruction instruction : ((BicycleSegmentDetails) segment.getDetails()).getGuidance().getInstructions()) {
						length += instruction.getLength();
					}
				}
			}
		}
		return  (int) length;
	}

	/* 
	 * Segments geographical bounds
	 */
	
	public static LatLngBounds getItineraryBounds(RIItinerary itinerary) {
		// Each segment's details add their own points to the shared builder.
		// LatLngBounds.Builder.build throws IllegalStateException when no point was included,
		// which happens for a null itinerary or one whose details add none.
		Builder builder = LatLngBounds.builder();
		if (itinerary != null) {
			List<Segment> segments = itinerary.getItinerarySegments();
			for (Segment segment : segments) {
				SegmentDetails details = segment.getDetails();
				if (details != null) {
					details.setBoundsTo(builder);
				}
			}
		}
		return builder.build();
	}

	/*
	 * Segment geographical points (start and end points,
	 * first and last stop point)
	 */

	public static RIGeoPoint getStart(RIItinerary itinerary) {
		// The start is taken from the first segment: its first stop point for transport, its start
		// point for a walk; any other details type returns null.
		SegmentDetails startSegmentDetails = itinerary.getItinerarySegments().get(0).getDetails();
		
		if(startSegmentDetails instanceof TransportSegmentDetails) {
			return ((TransportSegmentDetails) startSegmentDetails).getStopPoints().get(0);
		} else if(startSegmentDetails instanceof WalkSegmentDetails) {
			return ((WalkSegmentDetails) startSegmentDetails).getStartPoint();
		}
		return null;
	}
	
	/**
	 * Returns the first stop point of the earliest transport segment, or null when there is none;
	 * each transport segment is expected to hold at least one stop point.
	 */
	public static RIGeoPoint getFirstStopPoint(RIItinerary itinerary) {
		for (Segment tempSegment : itinerary.getItinerarySegments()) {

			if (tempSegment.getDetails() instanceof TransportSegmentDetails) {
				return ((TransportSegmentDetails) tempSegment.getDetails())
						.getStopPoints().get(0);
			}
		}

		return null;
	}

    public static RIGeoPoint getEnd(RIItinerary itinerary) {

        // Mirrors getStart on the last segment, also handling scooter details through their end
        // point.
        SegmentDetails lastSegmentDetails = itinerary.getItinerarySegments().get(itinerary.getItinerarySegments().size() - 1).getDetails();

        if (lastSegmentDetails instanceof TransportSegmentDetails) {
            return ((TransportSegmentDetails) lastSegmentDetails).getStopPoints().get(((TransportSegmentDetails) lastSegmentDetails).getStopPoints().size() - 1);
        } else if (lastSegmentDetails instanceof WalkSegmentDetails) {
            return ((WalkSegmentDetails) lastSegmentDetails).getEndPoint();
        } else if (lastSegmentDetails instanceof ScooterSegmentDetails) {
        	return ((ScooterSegmentDetails) lastSegmentDetails).getEndPoint();
        }
        
        return null;
    }

	public static RIGeoPoint getLastStopPoint(RIItinerary itinerary) {
		
		// Scans backwards so the final stop point of the last transport segment is returned.
		for(int i = itinerary.getItinerarySegments().size() - 1; i >= 0; i--) {
			
			SegmentDetails tempdetails = itinerary.getItinerarySegments().get(i).getDetails();

            if (tempdetails instanceof TransportSegmentDetails) {
            	return ((TransportSegmentDetails) tempdetails).getStopPoints().get(((TransportSegmentDetails) tempdetails).getStopPoints().size() - 1);
            }
		}
		
		return null;
	}


    public static int getFirstTransportSegmentPosition(List<Segment> segments) {
        // Both position helpers return -1 when no segment has transport details, including for an
        // empty list.
        int position = -1;

        for (int i = 0; i < segments.size(); i++)
            if (segments.get(i).getDetails() != null && segments.get(i).getDetails() instanceof TransportSegmentDetails) {
                position = i;
                break;
            }

        return position;
    }

    public static int getLastTransportSegmentPosition(List<Segment> segments) {
        int position = -1;

        for (int i = segments.size() - 1; i >= 0; i--)
            if (segments.get(i).getDetails() != null && segments.get(i).getDetails() instanceof TransportSegmentDetails) {
                position = i;
                break;
            }

        return position;
    }
}
