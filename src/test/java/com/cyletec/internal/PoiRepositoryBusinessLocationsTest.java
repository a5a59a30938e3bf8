/*
 * Checks PoiRepository.findBusinessLocations against a MockWebServer. The canned answer holds one
 * BUSINESS_LOCATION and one plain POI. The test asserts both the query the repository sends,
 * meaning its path, community id and user coordinates, and that only the business location comes
 * back, with its name and address. Jackson reads the answer with the mapper from
 * DependencyContainer.createObjectMapper.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import com.cyletec.model.domain.place.BusinessLocation;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.command.BusinessLocationRequest;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The stores of an offer (smart alerts' stores page): the SDK asks the places service for the
 * business locations of the offer's community around the user's position, and keeps only the
 * business locations of the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PoiRepositoryBusinessLocationsTest {

    /**
     * A new server for the test, shut down in tearDown even if an assertion fails.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theStoresOfACommunityAreAskedAroundThePositionAndReadFromItsBusinessLocations() throws Exception {
        // Queued before start; MockWebServer serves queued responses in order once requests
        // arrive.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"pois\":["
                + "{\"type\":\"BUSINESS_LOCATION\",\"id\":\"poi-2\",\"name\":\"Parc Floral\",\"shortName\":\"Parc Floral\","
                + "\"lat\":48.844,\"lon\":2.439,\"address\":{\"locality\":\"Vincennes\",\"postalCode\":\"94300\"}},"
                + "{\"type\":\"POI\",\"id\":\"kiosk-1\",\"name\":\"Kiosque\",\"lat\":48.845,\"lon\":2.44}]}}"));
        server.start();
        // The base URL is the server's root, so the repository's path shows up unchanged in
        // takeRequest.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(JacksonConverterFactory.create(DependencyContainer.createObjectMapper()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        // Only TransitApi is backed by the server. The first argument is null, and the
        // MonitoringFeature keeps all of its default methods.
        final PoiRepository repository = new PoiRepository(null, retrofit.create(TransitApi.class), new MonitoringFeature() { });

        // The community id given to the builder is the one that must appear as the communityId
        // query parameter.
        final List<BusinessLocation> stores = repository.findBusinessLocations(
                new BusinessLocationRequest.Builder(new GeoPosition(48.8566, 2.3522), 20).withCommunityIds("poi-2").build())
                .blockingGet();

        final HttpUrl asked = server.takeRequest().getRequestUrl();
        assertEquals("/v2/pois", asked.encodedPath());
        assertEquals("poi-2", asked.queryParameter("communityId"));
        // Both coordinates are sent in the same decimal text they were given in.
        assertEquals("48.8566", asked.queryParameter("userLat"));
        assertEquals("2.3522", asked.queryParameter("userLon"));
        // The POI-typed kiosk is dropped, which leaves the one business location.
        assertEquals(1, stores.size());
        assertEquals("Parc Floral", stores.get(0).getName());
        assertEquals("Vincennes", stores.get(0).getAddress().getLocality());
    }
}
