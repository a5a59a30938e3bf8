/*
 * Serves place lookups from a remote API and keeps a local store of stop data, grouped into
 * geohash regions, for nearby-stop queries. Lookups for pois, business locations and stops build
 * string query maps and narrow the fetched pois by their runtime type. streamStopsNear first reads
 * the store, then refreshes every parent region around the position and reads it again. Region
 * refreshes go through the shared inFlight map, so each geohash key has at most one request
 * running at a time. Filters are sent as comma-joined values or a JSON object, and each empty
 * filter is sent as "all".
 */
package com.cyletec.internal;

import ch.hsr.geohash.GeoHash;

import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.BusinessLocation;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.cyletec.model.domain.place.StopType;
import com.cyletec.model.domain.place.command.BusinessLocationRequest;
import com.cyletec.model.domain.place.command.PlaceRequest;
import com.cyletec.model.domain.place.command.PoiRequest;
import com.cyletec.model.domain.place.command.StopRequest;
import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.jetbrains.annotations.VisibleForTesting;

import retrofit2.Response;

/**
 * Implements PlaceDataSource: live queries go to TransitApi, and cached stop regions live in
 * PoiRegionDao. The same instance must be shared for inFlight to merge concurrent refreshes of a
 * region.
 */
public class PoiRepository implements PlaceDataSource {

	/**
	 * Character precision for the geohash of the reference position, which is the highest value
	 * geohashWithNeighbors accepts.
	 */
	private static final int GEOHASH_PRECISION = 12;
	/**
	 * Floor for how long a stored region counts as fresh: a server ttl below one hour is raised to
	 * one hour.
	 */
	private static final Duration MIN_CACHE_AGE = Duration.ofHours(1L);
	
	@VisibleForTesting
	static final String REGION_KEY = "region";
	@VisibleForTesting
	static final String LIMIT_KEY = "limit";
	@VisibleForTesting
	static final String POI_TYPE_KEY = "poiType";
	@VisibleForTesting
	static final String MIN_LAT_KEY = "minLat";
	@VisibleForTesting
	static final String MIN_LON_KEY = "minLon";
	@VisibleForTesting
	static final String MAX_LAT_KEY = "maxLat";
	@VisibleForTesting
	static final String MAX_LON_KEY = "maxLon";
	@VisibleForTesting
	static final String GEOHASH_KEY = "geohash";
	@VisibleForTesting
	static final String USER_LAT_KEY = "userLat";
	@VisibleForTesting
	static final String USER_LON_KEY = "userLon";
	@VisibleForTesting
	static final String NEARBY_LAT_KEY = "nearbyLat";
	@VisibleForTesting
	static final String NEARBY_LON_KEY = "nearbyLon";
	@VisibleForTesting
	static final String QUERY_KEY = "query";
	@VisibleForTesting
	static final String STOP_TYPE_KEY = "stopType";
	@VisibleForTesting
	static final String STOP_FILTER_KEY = "stopFilter";
	@VisibleForTesting
	static final String MOBILITY_SERVICE_KEY = "mobilityService";
	@VisibleForTesting
	static final String COMMUNITY_ID_KEY = "communityId";
	@VisibleForTesting
	static final String EXCLUDE_SERVICES_KEY = "excludeServices";
	@VisibleForTesting
	static final String WHITELIST_STOP_KEY = "isWhitelistStop";
	private static final String DEFAULT_KEY = "DEFAULT";
	private static final String ALL_VALUE = "all";
	private static final String PARSE_ERROR_MESSAGE = "Error while parsing from object to json string";

	private final TransitApi api;
	private final PoiRegionDao dao;
	private final MonitoringFeature regionProvider;
	/**
	 * Maps a geohash key to the cached Completable that is refreshing that region. The entry is
	 * removed when the refresh completes, so a later call starts a new request.
	 */
	private final Map<String, Completable> inFlight = new ConcurrentHashMap<>();
	
	public PoiRepository(PoiRegionDao dao, TransitApi api, MonitoringFeature regionProvider) {
		this.dao = dao;
		this.api = api;
		this.regionProvider = regionProvider;
	}
	
	@Override
	public Single<List<? extends Poi>> findPois(PoiRequest request) {
		return api.getPois(buildPoiQuery(request))
				.map(PoiResponse::getPois);
	}
	
	@Override
	public Single<List<BusinessLocation>> findBusinessLocations(BusinessLocationRequest request) {
		// Business locations come back in the same poi list as other places, so only
		// BusinessLocation instances are kept and cast.
		return api.getPois(buildBusinessLocationQuery(request))
				.map(PoiResponse::getPois)
				.flatMapObservable(Observable::fromIterable)  // one list of fetched pois
				.filter(PoiRepository::isBusinessLocation)
				.map(PoiRepository::asBusinessLocation)
				.toList();
	}
	
	private static boolean isBusinessLocation(Poi poi) {
		return poi instanceof BusinessLocation;
	}

	private static BusinessLocation asBusinessLocation(Poi poi) {
		return (BusinessLocation) poi;
	}
	
	@Override
	public Single<List<Stop>> findStops(StopRequest request, boolean shouldRegisterEtaSubscription) {
		// A null or empty text query runs the structured poi search. Any other text uses the stop
		// search endpoint, whose results are then filtered here by stop type and transit mode.
		if (request.getQuery() == null || request.getQuery().isEmpty()) {
			return api.getPois(buildStopQuery(request, shouldRegisterEtaSubscription))
					.map(PoiResponse::getPois)
					.flatMapObservable(Observable::fromIterable) // one list of fetched pois
					.filter(PoiRepository::isStop)
					.map(PoiRepository::asStop)
					.toList();
		} else {
			// The text query map carries only the region and the text, so the request's filters
			// are applied to the returned stops on the client.
			return api.getStops(buildTextQuery(request.getQuery()))
				.map(DataWrapper::getData)
				.flatMapObservable(Observable::fromIterable)
				.filter(stop -> matchesStopTypeFilter(request, stop))
				.filter(stop -> matchesTransitModeFilter(request, stop))
				.toList();
		}
	}
	
	private static boolean isStop(Poi poi) {
		return poi instanceof Stop;
	}

	private static Stop asStop(Poi poi) {
		return (Stop) poi;
	}
	
	private boolean matchesStopTypeFilter(StopRequest request, Stop stop) {
		return matchesStopTypes(stop, request.getStopTypeFilter());
	}
	
	private boolean matchesTransitModeFilter(StopRequest request, Stop stop) {
		return matchesTransitModes(stop, request.getTransitModeStopFilters());
	}
	
	private boolean matchesStopTypes(Stop stop, Set<StopType> filterSet) {
		// An empty set rejects nothing, so every stop type passes.
		if(filterSet.isEmpty()) {
			return true; // empty should logically equal "ALL"
		} else {
			return filterSet.contains(stop.getStopType());
		}
	}
	
	/**
	 * An empty map accepts every stop. Otherwise a stop passes when any of its transit modes maps
	 * to a set holding its stop type. A mode without an entry falls back to the UNKNOWN entry.
	 * Example: with {BUS: {PARENT}, UNKNOWN: {STANDALONE}}, a STANDALONE tram stop passes through
	 * the fallback, and a STANDALONE bus stop fails. A stop with no transit modes never passes.
	 */
	private boolean matchesTransitModes(Stop stop, Map<TransitMode, Set<StopType>> transitModeFilter) {
		if(transitModeFilter.isEmpty()) {
			return true;
		} else {
			var defaultSet = transitModeFilter.get(TransitMode.UNKNOWN);
			return stop.getTransitModes().stream()
					.anyMatch(mode -> {
						var modeSet = transitModeFilter.get(mode);
						var filterSet = modeSet != null ? modeSet : defaultSet; // fallback to default if not present or null
						return filterSet != null && filterSet.contains(stop.getStopType());
					});
		}
	}
	
	@Override
	public Flowable<List<Stop>> streamStopsNear(
			final GeoPosition referencePosition, 
			final int areaRadiusInMeter, 
			final int maxVisibleStops) {
		// Emits up to two lists. The first comes from the store if a cached region already covers
		// the position. The second comes after the parent regions are refreshed.
		// distinctUntilChanged drops the second list when it equals the first. Each Maybe
		// completes empty when no region covers the position.
		return Maybe.concat(
					getCachedStops(referencePosition, areaRadiusInMeter, maxVisibleStops),
					ensureParentsCached(referencePosition)
						.andThen(getCachedStops(referencePosition, areaRadiusInMeter, maxVisibleStops)))
				.distinctUntilChanged();
	}
	
	@VisibleForTesting
	public Maybe<List<Stop>> getCachedStops(
			final GeoPosition referencePosition,  
			final int areaRadiusInMeter, 
			final int maxVisibleStops) {
		
		// Full-precision hash of the position, used only to ask the store whether a cached region
		// contains it.
		final var currentGeohash = GeoHash.withCharacterPrecision(
				referencePosition.getLat(), 
				referencePosition.getLon(), GEOHASH_PRECISION).toBase32();
		
		// Stops are only read from the cache when a cached region covers the current geohash
		return dao.hasRegionCovering(currentGeohash)
				.filter(hasCoveringRegion -> hasCoveringRegion)
				.doOnComplete(() -> onGeohashMiss(referencePosition, currentGeohash))
				.flatMapSingle(hasCoveringRegion -> fetchStopsLazily(
						referencePosition,
						areaRadiusInMeter,
						maxVisibleStops,
						hasCoveringRegion));
	}
	
	private static void onGeohashMiss(GeoPosition referencePosition, final String currentGeohash) {
		// No cached region covers this geohash
	}
	
	private static void onFetchComplete(final String currentGeohash) {
		// The cached region is still valid
	}
	
	private SingleSource<List<Stop>> fetchStopsLazily(
			final GeoPosition referencePosition,
			final int areaRadiusInMeter,
			final int maxVisibleStops,
			final Boolean ignored) {

		// Deferred so the database query is built only when the covering check passes and the
		// result is subscribed.
		return Single.defer(() -> queryStopsByArea(
				referencePosition,
				areaRadiusInMeter,
				maxVisibleStops));
	}

	private Single<List<Stop>> queryStopsByArea(
			GeoPosition referencePosition, 
			int areaRadiusInMeter, 
			int maxVisibleStops) {
		// The reference latitude and the radius give a second position, which the store uses
		// together with the reference position to bound the search.
		final var nearbyPosition = LocationUtils.offsetPosition(referencePosition.getLat(), areaRadiusInMeter);
		// Cosine of the latitude, the factor by which a degree of longitude shrinks away from the
		// equator. At latitude 60 it is 0.5. The store uses it to scale longitude differences.
		final double currentLonOffset = Math.cos(Math.toRadians(referencePosition.getLat()));
		return dao.findNearby(
				referencePosition.getLat(), 
				referencePosition.getLon(),
				nearbyPosition.getLat(),
				nearbyPosition.getLon(),
				currentLonOffset,
				maxVisibleStops)
				.map(stopEntities -> toStops(stopEntities))
				.onErrorResumeNext(exception -> emptyOnError(exception));
	}
	
	private List<Stop> toStops(List<PoiEntity> stopEntities) {
		return stopEntities.stream()
				.map(this::toStopModel)
				.collect(Collectors.toList());
	}
	
	private static SingleSource<List<Stop>> emptyOnError(Throwable exception) {
		// Records a DatabaseError for the "poi" table through Caches.cacheValue, and only then
		// emits the empty list.
		return Caches.cacheValue(() -> buildPoiError(exception))
				.andThen(Single.just(Collections.emptyList()));
	}
	
	private static Metric buildPoiError(Throwable exception) {
		return new DatabaseError.Builder(exception)
			.withTable("poi")
			.build();
	}
	
	@VisibleForTesting
	public Completable ensureParentsCached(final GeoPosition position) {
		
		// Parent regions at geohash precision 4. flatMapCompletable runs each key's check at the
		// same time and completes only when all of them are done.
		return Flowable.fromIterable(getParentGeohashes(position, 4))
				.flatMapCompletable(this::ensureCachedByKey);
	}
	
	@VisibleForTesting
	public List<String> getParentGeohashes(final GeoPosition position, final int precision) {
		// Don't allow invalid geohash precision
		if(precision < 1 || precision >= 12) {
			throw new IllegalArgumentException(
					"Geohash parent precision must be in range [1..11], but was: " + precision);
		}
		// Start one level below the parent precision, so that we get all possible parents
		return geohashWithNeighbors(position, precision + 1)
			.map(PoiRepository::stripLastChar) // We want the parents, so strip child character
			.distinct() // Remove duplicated parent geohashes
			.collect(Collectors.toList());
	}

	private CompletableSource ensureCachedByKey(final String geohashKey) {
		
		// A stored region is refreshed only when its timestamp has passed. A key with no stored
		// row is fetched at once through findCachedRequest. That Completable is turned into a
		// Maybe that emits nothing, so the filter and deferCaching are skipped for that key and
		// its fetch is not started twice.
		return dao.findByGeohash(geohashKey)
			.switchIfEmpty(Maybe.defer(() -> findCachedRequest(geohashKey)))
			.filter(PoiRepository::isExpired) // Filter out if still valid
			.doOnComplete(() -> onFetchComplete(geohashKey))
			.flatMapCompletable(this::deferCaching); // else, cache request
	}

	private static boolean isExpired(PoiRegionEntity entity) {
		// The timestamp is the expiry instant written by storeStops or storeExpiry, not the time
		// of the last fetch.
		return Instant.now().isAfter(entity.getTimestamp());
	}
	
	private MaybeSource<PoiRegionEntity> findCachedRequest(final String geohashKey) {
		// New key: the label is null and the timestamp is the epoch, so the conditional request
		// carries no label of its own.
		return cacheRequest(new PoiRegionEntity(geohashKey, null, Instant.EPOCH))
				.toMaybe();
	}
	
	private CompletableSource deferCaching(PoiRegionEntity entity) {
		return Completable.defer(() -> startCaching(entity));
	}
	
	private CompletableSource startCaching(final PoiRegionEntity entity) {
		return cacheRequest(entity);
	}

	@VisibleForTesting
	public Completable cacheRequest(final PoiRegionEntity entity) {
		// computeIfAbsent hands every concurrent caller for the same key the same cached
		// Completable, so only one network request runs. The entry is keyed by the entity's poiId,
		// which is also the geohash passed to the fetch.
		return inFlight.computeIfAbsent(entity.getPoiId(), key -> fetchAndStoreRequest(entity, key));
	}
	
	private Completable fetchAndStoreRequest(final PoiRegionEntity entity, final String geohashKey) {
		// Asks only for PARENT and STANDALONE stops in this geohash, with the whitelist and
		// exclude-services flags set. The entity's label is sent as the conditional value.
		return api.getPoisConditional(
				entity.getLabel(), 
				buildGeohashQuery(geohashKey, true, true, SetUtils.setOf(StopType.PARENT, StopType.STANDALONE)))
				.flatMapCompletable(response -> handleResponse(geohashKey, entity, response))
				.onErrorComplete(error -> shouldIgnoreError(geohashKey, error))
				.doOnComplete(() -> evictCache(geohashKey))
				.cache(); // Single-flight entity caches per key in the map: request per region
	}

	private static boolean shouldIgnoreError(final String geohashKey, Throwable error) {
		return true;
	}

	private void evictCache(String geohashKey) {
		inFlight.remove(geohashKey);
	}

	private CompletableSource handleResponse(
			String geohashKey,
			PoiRegionEntity entity, 
			Response<PoiResponse> response) {
		// CacheRevalidation chooses the branch from the response. One branch receives a body, etag
		// and ttl and replaces the region's stops. The other receives only a ttl and extends the
		// region's expiry, keeping the existing label.
		return CacheRevalidation.revalidateWith(response,
				(poiResponse, etag, ttl) -> storeStops(geohashKey, poiResponse, etag, ttl),
				(ttl) -> storeExpiry(geohashKey, entity, ttl));
	}
	
	private Completable storeStops(
			String geohashKey,
			PoiResponse poiResponse, 
			String etag, 
			Duration ttl) {

		// Only places whose type is STOP are stored. Each one is cast to Stop and tagged with the
		// region key.
		List<PoiEntity> stopEntities = poiResponse.getPois().stream()
				.filter(PoiRepository::isStopPoi)
				.map(PoiRepository::toStop)
				.map(stop -> stopEntityForKey(geohashKey, stop))
				.collect(Collectors.toList());

		// The effective lifetime is the larger of the ttl and MIN_CACHE_AGE. Example: a ttl of 30
		// minutes becomes 1 hour, and a ttl of 2 hours stays 2 hours. The expiry is cut to whole
		// seconds.
		Duration cacheDuration = MIN_CACHE_AGE.compareTo(ttl) > 0 ? MIN_CACHE_AGE : ttl;
		Instant expiration = Instant.now().plus(cacheDuration).truncatedTo(ChronoUnit.SECONDS);
		stopEntities.size();
		
		// The region row with its etag and expiry is written before the stops are upserted. If the
		// stop upsert fails, the region already counts as fresh until that expiry.
		return dao.insertOrReplace(geohashKey, etag, expiration)
				.andThen(dao.upsertAll(stopEntities));
	}
	
	private static boolean isStopPoi(Poi poi) {
		return poi.getPlaceType() == PlaceType.STOP;
	}
	
	private static Stop toStop(Poi entity) {
		return (Stop) entity;
	}
	
	private PoiEntity stopEntityForKey(final String geohashKey, final Stop stop) {
		return toStopEntity(stop, geohashKey);
	}
	
	private Completable storeExpiry(
			final String geohashKey, 
			final PoiRegionEntity entity, 
			final Duration ttl) {
		// Same ttl floor and second truncation as storeStops. Only the region's timestamp moves,
		// and its stored stops stay as they are.
		final Duration cacheDuration = MIN_CACHE_AGE.compareTo(ttl) > 0 ? MIN_CACHE_AGE : ttl;
		final Instant timestamp = Instant.now().plus(cacheDuration).truncatedTo(ChronoUnit.SECONDS);
        return dao.upsertRegion(geohashKey, entity.getLabel(), timestamp);
    }
	
	@VisibleForTesting
	public Stream<String> geohashWithNeighbors(final GeoPosition position, final int precision) {
		// Don't allow invalid geohash precision
		if(precision < 1 || precision > 12) {
			throw new IllegalArgumentException(
					"Geohash precision must be in range [1..12], but was: " + precision);
		}
		// getAdjacent gives the eight surrounding cells, so the stream has nine base32 hashes with
		// the centre cell first.
		final GeoHash hash = GeoHash.withCharacterPrecision(position.getLat(), position.getLon(), precision);
		// concat hash with neighbors, convert to Stream<String>
		return Stream.concat(Stream.of(hash), Arrays.stream(hash.getAdjacent())).map(GeoHash::toBase32);
	}

	@VisibleForTesting
	public Map<String, String> buildPoiQuery(PoiRequest request) {
		// Starts from the shared place parameters and adds the stop type, mobility service and
		// transit mode filters only when they are present.
		Map<String, String> queryParameters = buildPlaceQuery(request);
		if (Lists.isNotEmpty(request.getStopTypeFilter())) {
			queryParameters.put(
					STOP_TYPE_KEY,
					joinMappedValues(request.getStopTypeFilter(), EnumConverter::toJsonString));
		}
		if (Lists.isNotEmpty(request.getMobilityServiceFilter())) {
			queryParameters.put(
					MOBILITY_SERVICE_KEY,
					joinValues(request.getMobilityServiceFilter()));
		}
		if (Lists.isNotEmpty(request.getTransitModeStopFilters())) {
			queryParameters.put(
					STOP_FILTER_KEY,
					encodeTransitModeFilters(request.getTransitModeStopFilters()));
		}
		return queryParameters;
	}

	@VisibleForTesting
	public Map<String, String> buildPlaceQuery(PlaceRequest request) {
		// ConcurrentHashMap rejects null values, so every optional value is checked for null
		// before it is put.
		Map<String, String> queryParameters = new ConcurrentHashMap<>();
		if (regionProvider.getSessionId() != null) {
			queryParameters.put(REGION_KEY, regionProvider.getSessionId());
		}
		if (Lists.isNotEmpty(request.getPlaceTypeFilter())) {
			queryParameters.put(
					POI_TYPE_KEY,
					joinMappedValues(request.getPlaceTypeFilter(), EnumConverter::toJsonString));
		}
		populateBoundingBox(request, queryParameters);
		populateNearbyPosition(request, queryParameters);
		if (request.getLimit() != null) {
			queryParameters.put(LIMIT_KEY, request.getLimit().toString());
		}
		return queryParameters;
	}

	private void populateBoundingBox(PlaceRequest request, Map<String, String> query) {
		BoundingBox boundingBox = request.getBoundingBox();
		if (boundingBox != null) {
			// The south-west corner supplies the minimum latitude and longitude, and the
			// north-east corner the maximums. Values are written as Java's decimal text for a
			// double.
			query.put(MIN_LAT_KEY, String.valueOf(boundingBox.getSouthWestCornerPosition().getLat()));
			query.put(MIN_LON_KEY, String.valueOf(boundingBox.getSouthWestCornerPosition().getLon()));
			query.put(MAX_LAT_KEY, String.valueOf(boundingBox.getNorthEastCornerPosition().getLat()));
			query.put(MAX_LON_KEY, String.valueOf(boundingBox.getNorthEastCornerPosition().getLon()));
		}
	}

	private void populateNearbyPosition(PlaceRequest request, Map<String, String> query) {
		GeoPosition position = request.getNearbyPosition();
		if (position != null) {
			// The request's nearby position is sent under the user latitude and longitude keys.
			query.put(USER_LAT_KEY, String.valueOf(position.getLat()));
			query.put(USER_LON_KEY, String.valueOf(position.getLon()));
		}
	}

	@VisibleForTesting
	public Map<String, String> buildGeohashQuery(
			String geohashKey, 
			boolean isWhitelistStop, 
			boolean excludeMobilityService,
			Set<StopType> stopTypeFilter) {
		final Map<String, String> geohashParameters = new ConcurrentHashMap<>();
		// Region fetches always ask for stops only, limited to the single geohash cell given by
		// geohashKey.
		geohashParameters.put(POI_TYPE_KEY, EnumConverter.toJsonString(PlaceType.STOP));
		geohashParameters.put(GEOHASH_KEY, geohashKey);
		if (isWhitelistStop) {
			geohashParameters.put(WHITELIST_STOP_KEY, Boolean.TRUE.toString());
		}
		if (excludeMobilityService) {
			geohashParameters.put(EXCLUDE_SERVICES_KEY, Boolean.TRUE.toString());
		}
		if (Lists.isNotEmpty(stopTypeFilter)) {
			geohashParameters.put(
					STOP_TYPE_KEY,
					joinMappedValues(stopTypeFilter, EnumConverter::toJsonString));
		}
		return geohashParameters;
	}
	
	private Map<String, String> buildBusinessLocationQuery(BusinessLocationRequest request) {
		Map<String, String> queryParameters = buildPlaceQuery(request);
		if (Lists.isNotEmpty(request.getCommunityIds())) {
			queryParameters.put(COMMUNITY_ID_KEY, joinValues(request.getCommunityIds()));
		}
		return queryParameters;
	}
	
	@VisibleForTesting
	public Map<String, String> buildStopQuery(StopRequest request, boolean shouldRegisterEtaSubscription) {
		Map<String, String> queryParameters = buildPlaceQuery(request);
		if (shouldRegisterEtaSubscription) {
			// Asking for an ETA subscription sets the whitelist flag, the same flag the region
			// fetch always sets.
			queryParameters.put(WHITELIST_STOP_KEY, Boolean.TRUE.toString());
		}
		if (Lists.isNotEmpty(request.getStopTypeFilter())) {
			queryParameters.put(
					STOP_TYPE_KEY,
					joinMappedValues(request.getStopTypeFilter(), EnumConverter::toJsonString)); 
		}
		if (Lists.isNotEmpty(request.getTransitModeStopFilters())) {
			queryParameters.put(
					STOP_FILTER_KEY,
					encodeTransitModeFilters(request.getTransitModeStopFilters()));
		}
		return queryParameters;
	}
	
	private Map<String, String> buildTextQuery(String queryText) {
		Map<String, String> queryParameters = new ConcurrentHashMap<>();
		if (regionProvider.getSessionId() != null) {
			queryParameters.put(REGION_KEY, regionProvider.getSessionId());
		}
		queryParameters.put(QUERY_KEY, queryText);
		return queryParameters;
	}
	
	private String joinValues(Iterable<String> values) {
		return joinMappedValues(values, Function.identity());
	}
	
	private <T> String joinMappedValues(Iterable<T> values, Function<T, String> mapper) {
		// A null or empty input gives "all". Otherwise the mapped values are joined with commas in
		// iteration order. Example: ["a", "b"] becomes "a,b".
		if (values == null || !values.iterator().hasNext()) {
			return ALL_VALUE;
		}
		return StreamSupport.stream(values.spliterator(), false)
				.map(mapper)
				.collect(Collectors.joining(","));
	}
	
	/**
	 * Encodes the filter as a JSON object that maps each transit mode name to an array of stop
	 * type names. UNKNOWN is written as "DEFAULT". If the generator throws, "all" is returned and
	 * the filter is dropped.
	 */
	private String encodeTransitModeFilters(Map<TransitMode, Set<StopType>> transitModeStopFilters) {
		if (transitModeStopFilters == null || transitModeStopFilters.isEmpty()) {
			return ALL_VALUE;
		}
		try {
			var out = new ByteArrayOutputStream(); 
			var g = new JsonFactory().createGenerator(out, JsonEncoding.UTF8);
			g.writeStartObject();
			// A failure while writing one entry is recorded inside writeModeStopTypes and does not
			// stop the other entries.
			transitModeStopFilters.forEach((transitMode, stopTypes) -> writeModeStopTypes(g, transitMode, stopTypes));
			g.writeEndObject();
			g.close();
			return out.toString(StandardCharsets.UTF_8.name());
		} catch (IOException ignored) {
			return ALL_VALUE;
		}
	}

	private static void writeModeStopTypes(
			JsonGenerator jsonGenerator, 
			TransitMode transitMode, 
			Set<StopType> stopTypes) {
		try {
			// The UNKNOWN mode uses the "DEFAULT" key, which matches its role as the fallback in
			// matchesTransitModes.
			var transportMode = TransitMode.UNKNOWN == transitMode ? DEFAULT_KEY : EnumConverter.toJsonString(transitMode);
			jsonGenerator.writeFieldName(transportMode); 
			// Stop types that cannot be converted come back as null and are left out, so an entry
			// can end up as an empty array.
			var values = stopTypes.stream()
                     .map(PoiRepository::stopTypeName) 
                     .filter(Objects::nonNull) 
                     .toArray(String[]::new); 
			jsonGenerator.writeArray(values, 0, values.length);
		} catch (IOException e) {
			// Records the failure as a parsing metric for TransitMode; the JSON object may be left
			// with a field name that has no value.
			Caches.putValue(() -> buildTransitModeError(e));
		}
	}
	
	private static String stopTypeName(final StopType stopType) {
		try {
			return EnumConverter.toJsonString(stopType);
		} catch (IllegalArgumentException e) {
			Caches.putValue(() -> buildStopTypeError(e));
			return null;
		}
	}
	
	private static Metric buildStopTypeError(IllegalArgumentException error) {
		return new ParsingErrorWithClass.ParsingErrorBuilder(error)
				.withComment(PARSE_ERROR_MESSAGE)
				.withTargetClass(StopType.class)
				.build();
	}
	
	private static Metric buildTransitModeError(IOException error) {
		return new ParsingErrorWithClass.ParsingErrorBuilder(error)
				.withComment(PARSE_ERROR_MESSAGE)
				.withTargetClass(TransitMode.class)
				.build();
	}

	/**
	 * Converts a {@link PoiEntity} to a {@link Stop}.
	 * 
	 * @param stopEntity instance of PoiEntity
	 * @return the converted stop
	 */
	@VisibleForTesting
	public Stop toStopModel(PoiEntity stopEntity) {
		return new Stop.Builder()
				.withId(stopEntity.getId())
				.withSource(stopEntity.getName(), stopEntity.getCode())
				.withCoordinates(stopEntity.getPosition())
				.withName(stopEntity.getLabel())
				.withStopType(stopEntity.getStopType())
				.withStopRank(stopEntity.getStopRank())
				.withAccessibility(stopEntity.getAccessibility())
				.addTransitModes(stopEntity.getTransitModes())
				.build();
	}
	
	/**
	 * Inputs here are geohashes of at least two characters, so the result is never empty.
	 */
	private static String stripLastChar(String input) {
		return input.substring(0, input.length() - 1);
	}
	
	/**
	 * Fills defaults for missing values before storing: a null stop rank becomes 0.0 and a null
	 * stop type becomes GENERIC.
	 */
	private PoiEntity toStopEntity(Stop stop, String geohashKey) {
		return new PoiEntity(
				geohashKey,
				stop.getId(),
				stop.getSourceName(),
				stop.getSourceId(),
				stop.getPosition(), // position
				stop.getStopRank() == null ? 0.0 : stop.getStopRank().doubleValue(),
				stop.getName(),
				stop.getPlaceType(),
				stop.getStopType() == null ? StopType.GENERIC : stop.getStopType(),
				stop.getAccessibility(),
				androidx.camera.featurecombinationquery.b.a(stop.getTransitModes()));
	}

}
