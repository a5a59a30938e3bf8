/*
 * Exercises NudgeRepositoryImpl against a MockWebServer for its feed and voucher endpoints and an
 * in-memory Room RepositoryDatabase for storage. Each test enqueues canned JSON, drives a refresh
 * or voucher call with blocking waits, then reads back what was stored and what was requested. The
 * shared NOW instant anchors each feed item's lastUpdated and expires timestamps and also the
 * times passed to the query methods, so expiry comparisons within one run see one consistent
 * clock. Setup starts the server before Retrofit takes its base URL from it, and teardown closes
 * the database and shuts the server down after each test.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.cyletec.data.persistence.room.repo.RepositoryDatabase;
import com.cyletec.model.domain.campaign.InfoNudge;
import com.cyletec.model.domain.campaign.Nudge;
import com.cyletec.model.domain.campaign.OfferNudge;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.observers.TestObserver;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * The campaign nudges: the feed is fetched over HTTP, its INFO items land in the feed tables and
 * come back as nudges; offers that are not stored fail, and the expiry rules that the offer
 * texts rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NudgeRepositoryImplTest {

    /**
     * Read once when the class loads, so the timestamps built by feed() and the query times line
     * up exactly; several assertions compare Instants by equality and rely on this.
     */
    private static final Instant NOW = Instant.now();

    /**
     * JUnit builds a fresh instance per test, so queued responses and request counts start empty
     * in every test.
     */
    private final MockWebServer server = new MockWebServer();
    private RepositoryDatabase database;
    private NudgeRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        // Must run before server.url is called below, because that URL needs the bound port.
        server.start();
        final ObjectMapper mapper = new ObjectMapper();
        final MetricPipeline reporter = MetricPipeline.getInstance();
        // Running queries on the calling thread and allowing main-thread access means blockingGet
        // and blockingAwait return only after the Room work has finished. Each converter is given
        // as an instance built from the same mapper and reporter.
        database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RepositoryDatabase.class)
                .setQueryExecutor(Runnable::run)
                .allowMainThreadQueries()
                .addTypeConverter(new BeaconListConverter(mapper, reporter))
                .addTypeConverter(new DeparturesRequestConverter(mapper, reporter))
                .addTypeConverter(new ItemListConverter(mapper, reporter))
                .addTypeConverter(new VibeFareListConverter(mapper, reporter))
                .addTypeConverter(new IntArrayConverter(mapper, reporter))
                .addTypeConverter(new JsonTypeConverter(mapper, reporter))
                .addTypeConverter(new ItemActionListConverter(mapper, reporter))
                .addTypeConverter(new PoiCategoryConverter(mapper, reporter))
                .addTypeConverter(new PoiListConverter(mapper, reporter))
                .addTypeConverter(new PoiTypeConverter(mapper, reporter))
                .addTypeConverter(new RoutingRequestConverter(mapper, reporter))
                .addTypeConverter(new SchedulingConverter(mapper, reporter))
                .addTypeConverter(new VibeSectionConverter(mapper, reporter))
                .addTypeConverter(new SharedMobilityDetailsConverter(mapper, reporter))
                .addTypeConverter(new JsonMapConverter(mapper, reporter))
                .addTypeConverter(new TrafficCongestionConverter(mapper, reporter))
                .addTypeConverter(new VibeSeatReservationListConverter(mapper, reporter))
                .addTypeConverter(new VibeServiceMessageListConverter(mapper, reporter))
                .build();
        // Retrofit points at the mock server's root, so the paths the repository asks for appear
        // unchanged in takeRequest. Jackson uses the same mapper as the database converters, and
        // the RxJava3 adapter lets the APIs return reactive types.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        // The feed DAO and the instant source both come from this database, so refresh writes and
        // later reads share one in-memory store.
        repository = new NudgeRepositoryImpl(retrofit.create(FeedApi.class), retrofit.create(VoucherImageApi.class),
                database.getFeedDao(), database.getInstantSource(), null, Uri.parse("https://cdn.example"), false);
    }

    @After
    public void tearDown() throws Exception {
        // Each test builds its own in-memory database, so closing it drops every stored feed row.
        database.close();
        server.shutdown();
    }

    /**
     * INFO content carries a title, text, detail URL and image URL; the first test checks each of
     * these on the nudge or content read back.
     */
    private static final String INFO = "{\"type\":\"INFO\","
            + "\"title\":\"Line 4 works\",\"text\":\"Take bus 4A\",\"detailUrl\":\"https://example.org/n1\","
            + "\"imageUrl\":\"https://example.org/n1.png\"}";

    /**
     * Shorthand for a feed holding one INFO item.
     */
    private static String feed(final String nudgeId, final Instant expires) {
        return feed(nudgeId, expires, INFO);
    }

    /**
     * Wraps one item in the envelope data.groups[0].feedItems[0]. nudgeId becomes the item id
     * later passed to getNudges, getContent and getVoucher. lastUpdated is NOW and expires is the
     * given instant, both in epoch milliseconds. content is spliced in raw as
     * nudge.details.content, so it must be a JSON object string. vibeType and communityId both
     * start as community-a; some tests replace only the vibeType.
     */
    private static String feed(final String nudgeId, final Instant expires, final String content) {
        return "{\"data\":{\"groups\":[{\"id\":\"g1\",\"score\":1,\"lastUpdated\":0,\"feedItems\":[{"
                + "\"id\":\"" + nudgeId + "\",\"score\":1,\"lastUpdated\":" + NOW.toEpochMilli() + ","
                + "\"expires\":" + expires.toEpochMilli() + ",\"vibeType\":\"community-a\",\"constraints\":{},"
                + "\"content\":{\"nudge\":{\"templateVersionedType\":\"nudge:2\",\"details\":{"
                + "\"campaignId\":\"c1\",\"communityId\":\"community-a\",\"content\":" + content + "}}}}]}]}}";
    }

    @Test
    public void refreshStoresTheFeedAndTheStoredItemsComeBackAsNudges() throws Exception {
        // Two hours after NOW, so the item is still active at the NOW used in the queries.
        final Instant expires = NOW.plus(Duration.ofHours(2));
        // The max-age of 600 seconds is what the request count at the end of this test relies on.
        server.enqueue(new MockResponse().setHeader("cache-control", "max-age=600").setBody(feed("n1", expires)));

        repository.refreshNudges("test").blockingAwait();

        // Taking the request consumes it from the queue, but getRequestCount below still counts
        // it.
        assertEquals("/v2/feed", server.takeRequest().getPath());
        // Reads the stored feed items active at NOW; the single INFO item must come back typed as
        // INFO.
        final List<FeedItem> items = repository.getActiveNudges(NOW).blockingGet();
        assertEquals(1, items.size());
        assertEquals(ItemKind.INFO, items.get(0).getType());
        final List<Nudge> nudges = repository.getNudges(NOW, Collections.singletonList("n1")).blockingGet();
        assertEquals(1, nudges.size());
        final InfoNudge nudge = (InfoNudge) nudges.get(0);
        assertEquals("Line 4 works", nudge.getTitle().toString());
        assertEquals("Take bus 4A", nudge.getText().toString());
        assertEquals(Uri.parse("https://example.org/n1.png"), nudge.getImage());
        // The stored content reads back as the INFO content that was fetched.
        final CampaignContent content = repository.getContent("n1").blockingGet();
        assertEquals(Uri.parse("https://example.org/n1"), content.getContent().getDetailUrl());
        // The cache is valid for max-age: a second load does not ask the server again.
        repository.getActiveNudges(NOW).blockingGet();
        // Only the refresh reached the server: the count is one after the two getActiveNudges
        // calls.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void anOfferIsRedeemedByFetchingAndStoringItsVoucher() throws Exception {
        // OFFER content adds an offer title, text and icon, plus a value that the voucher request
        // sends as a query parameter.
        server.enqueue(new MockResponse().setBody(feed("o1", NOW.plus(Duration.ofHours(2)), "{\"type\":\"OFFER\","
                + "\"title\":\"Coffee\",\"text\":\"At the station\",\"detailUrl\":\"https://example.org/o1\","
                + "\"offerTitle\":\"2 for 1\",\"offerText\":\"Today only\",\"offerIcon\":\"https://example.org/o.png\","
                + "\"secret\":\"s3cr3t\"}")));
        repository.refreshNudges("test").blockingAwait();
        // Drains the feed request so that the next takeRequest returns the voucher request.
        server.takeRequest();
        // The voucher answer; its data field must come back as the bytes of "qr".
        server.enqueue(new MockResponse().setBody("{\"data\":\"cXI=\"}"));

        final Voucher voucher = repository.getVoucher("o1", NOW).blockingGet();

        // The voucher call puts the offer content's secret field and the feed item's vibeType into
        // the query string.
        assertEquals("/v1/voucher/image?secret=s3cr3t&vibe_type=community-a", server.takeRequest().getPath());
        assertEquals("qr", new String(voucher.getData(), java.nio.charset.StandardCharsets.UTF_8));
        // The voucher expires 30 minutes after the time passed to getVoucher, before the item's
        // two-hour expiry.
        assertEquals(NOW.plus(Duration.ofMinutes(30)), voucher.getExpiresAt());
        final OfferNudge nudge = (OfferNudge) repository.getNudges(NOW, List.of("o1")).blockingGet().get(0);
        assertEquals("Coffee", nudge.getTitle().toString());
        assertEquals("2 for 1", nudge.getOffer().getTitle().toString());
        // Fetching and storing the voucher marks the offer as redeemed.
        assertTrue(nudge.getOffer().isRedeemed());
        // The stored voucher is served without another request.
        repository.getVoucher("o1", NOW).blockingGet();
        // Two requests in all: the feed and one voucher fetch. The second getVoucher is answered
        // from storage.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void anOfferComesBackAsANudgeOfItsCommunity() throws Exception {
        // Only vibeType changes, to offer_nudge; communityId in the details stays community-a.
        server.enqueue(new MockResponse().setBody(feed("o3", NOW.plus(Duration.ofHours(2)), "{\"type\":\"OFFER\","
                + "\"title\":\"Coffee\",\"text\":\"At the station\",\"detailUrl\":\"https://example.org/o3\","
                + "\"offerTitle\":\"2 for 1\",\"offerText\":\"Today only\",\"offerIcon\":\"https://example.org/o.png\","
                + "\"secret\":\"s3cr3t\"}").replace("\"vibeType\":\"community-a\"", "\"vibeType\":\"offer_nudge\"")));
        repository.refreshNudges("test").blockingAwait();

        // The cast throws ClassCastException if OFFER content is turned into any other nudge type.
        final OfferNudge nudge = (OfferNudge) repository.getNudges(NOW, List.of("o3")).blockingGet().get(0);

        // The feed item's community, not its vibe type (the nudge's type of item).
        assertEquals("community-a", nudge.getCommunityId());
    }

    @Test
    public void anInfoNudgeComesBackAsANudgeOfItsCommunity() throws Exception {
        // Same substitution as for the offer: vibeType becomes info_nudge while communityId stays
        // community-a.
        server.enqueue(new MockResponse().setBody(feed("n3", NOW.plus(Duration.ofHours(2)))
                .replace("\"vibeType\":\"community-a\"", "\"vibeType\":\"info_nudge\"")));
        repository.refreshNudges("test").blockingAwait();

        final InfoNudge nudge = (InfoNudge) repository.getNudges(NOW, List.of("n3")).blockingGet().get(0);

        // The feed item's community, not its vibe type, as for an offer; the stored content too.
        assertEquals("community-a", nudge.getCommunityId());
        assertEquals("community-a", repository.getContent("n3").blockingGet().getCommunityId());
    }

    @Test
    public void aRefreshedNudgeKeepsItsCommunity() throws Exception {
        // The same body is queued twice, so the second refresh meets an already stored row for n4.
        final String body = feed("n4", NOW.plus(Duration.ofHours(2)))
                .replace("\"vibeType\":\"community-a\"", "\"vibeType\":\"info_nudge\"");
        server.enqueue(new MockResponse().setBody(body));
        server.enqueue(new MockResponse().setBody(body));
        repository.refreshNudges("test").blockingAwait();

        // The second refresh finds the stored row and updates it instead of inserting it.
        repository.refreshNudges("test").blockingAwait();

        // Both refreshes reached the server; this response sets no cache-control header.
        assertEquals(2, server.getRequestCount());
        final InfoNudge nudge = (InfoNudge) repository.getNudges(NOW, List.of("n4")).blockingGet().get(0);
        assertEquals("community-a", nudge.getCommunityId());
    }

    @Test
    public void aVoucherForANudgeWithoutOfferFailsAsOfferNotFound() {
        // Plain INFO content with no offer, valid for one hour.
        server.enqueue(new MockResponse().setBody(feed("n2", NOW.plus(Duration.ofHours(1)))));
        repository.refreshNudges("test").blockingAwait();

        // test() subscribes without blocking, so the error is captured by the observer instead of
        // being thrown.
        final TestObserver<Voucher> voucher = repository.getVoucher("n2", NOW).test();

        // Only an IllegalArgumentException whose message is exactly "Offer not found" passes.
        voucher.assertError(error -> error instanceof IllegalArgumentException
                && "Offer not found".equals(error.getMessage()));
    }

    @Test
    public void validUntilIsTheEarlierOfFeedExpiryAndTheOfferDeadline() {
        // Worked values: feed expiry at +3h, voucher expiry at +1h, entity expiry at +2h.
        final Instant feed = NOW.plus(Duration.ofHours(3));
        final Instant voucher = NOW.plus(Duration.ofHours(1));
        final Instant entity = NOW.plus(Duration.ofHours(2));
        // The voucher expiry comes first, then the entity expiry plus the 30-minute cache.
        assertEquals(voucher, repository.resolveValidUntil(feed, voucher, entity, null));
        // No voucher: the entity's +2h plus 30 minutes gives +2h30, still before the +3h feed
        // expiry, so it wins.
        assertEquals(entity.plus(Duration.ofMinutes(30)), repository.resolveValidUntil(feed, null, entity, null));
        // A feed expiry before the deadline wins.
        assertEquals(NOW, repository.resolveValidUntil(NOW, voucher, entity, null));
    }

    @Test
    public void expiryTextTakesTheClosestReplacementAndRoundsUp() {
        // A default text with {{date}}, an expired text, and two timed replacements with
        // thresholds of 600 and 7200 seconds.
        final TemplateText text = new TemplateText("Valid until {{date}}", "Expired",
                List.of(new TimedText("Only {{minutes}} min left", 600), new TimedText("{{hours}} h left", 7200)));
        final Instant now = NOW;
        // 290 s is under the closest threshold of 600; 290/60 ≈ 4.83 rounds up to 5 minutes.
        assertEquals("Only 5 min left", repository.renderTemplate(now, now.plusSeconds(290), text));
        // 3700 s is past 600 but under 7200, so the hours text applies; 3700/3600 ≈ 1.03 rounds up
        // to 2.
        assertEquals("2 h left", repository.renderTemplate(now, now.plusSeconds(3700), text));
        // Two days exceeds both thresholds, so the default text is used; only its prefix is
        // compared, and the date formatting is left unchecked.
        assertTrue(repository.renderTemplate(now, now.plus(Duration.ofDays(2)), text).startsWith("Valid until "));
        // One second in the past already gives the expired text.
        assertEquals("Expired", repository.renderTemplate(now, now.minusSeconds(1), text));
        // A null expiry renders as null, not as any of the texts.
        assertNull(repository.renderTemplate(now, null, text));
    }
}
