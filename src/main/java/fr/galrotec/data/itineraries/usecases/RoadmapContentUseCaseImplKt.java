package fr.galrotec.data.itineraries.usecases;

import fr.galrotec.domain.itineraries.model.RoadmapRequest;
import fr.galrotec.domain.itineraries.model.RouteSearchPoint;
import fr.galrotec.domain.itineraries.usecase.RoadmapContentUseCase;
import fr.galrotec.library.core.geo.LatLng;

/**
 * Holds the file-level helper that turns a roadmap use-case parameter into a repository request.
 */
public final class RoadmapContentUseCaseImplKt {
   // Builds a roadmap request from the search points; returns null when a coordinate is missing.
   static final RoadmapRequest toRoadmapRequest(RoadmapContentUseCase.Param param) {
      // A missing start or end coordinate throws IllegalStateException, and the catch below turns
      // that into null. Callers therefore get either a full request or null.
      try {
         RouteSearchPoint point = param.getStart();
         double coordinate;
         if (point != null) {
            Number startLatitude = point.getLatitude();
            if (startLatitude != null) {
               coordinate = startLatitude.doubleValue();
               // The start latitude is kept here because coordinate is reused for the longitude.
               double latitude = coordinate;
               point = param.getStart();
               if (point != null) {
                  Number startLongitude = point.getLongitude();
                  if (startLongitude != null) {
                     coordinate = startLongitude.doubleValue();
                     LatLng start = new LatLng(latitude, coordinate);
                     point = param.getEnd();
                     if (point != null) {
                        Number endLatitude = point.getLatitude();
                        if (endLatitude != null) {
                           // latitude is reused for the end point once start has been built.
                           latitude = endLatitude.doubleValue();
                           point = param.getEnd();
                           if (point != null) {
                              Number endLongitude = point.getLongitude();
                              if (endLongitude != null) {
                                 coordinate = endLongitude.doubleValue();
                                 LatLng end = new LatLng(latitude, coordinate);
                                 // The station ids are passed on as they are. Only the four
                                 // coordinates are required.
                                 String departureStationId = param.getItinerary().getDepartureStationId();
                                 String arrivalStationId = param.getItinerary().getArrivalStationId();
                                 return new RoadmapRequest(start, end, departureStationId, arrivalStationId);
                              }

                              throw new IllegalStateException("Required value was null.");
                           }

                           throw new IllegalStateException("Required value was null.");
                        }

                        throw new IllegalStateException("Required value was null.");
                     }

                     throw new IllegalStateException("Required value was null.");
                  }

                  throw new IllegalStateException("Required value was null.");
               }

               throw new IllegalStateException("Required value was null.");
            }

            throw new IllegalStateException("Required value was null.");
         }

         throw new IllegalStateException("Required value was null.");
      } catch (Exception e) {
         return null;
      }
   }
}
