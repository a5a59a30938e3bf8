/*
 * Keeps a local copy of a remote nudge feed and turns stored rows into Nudge domain objects.
 * fetchNudgesOnce shares a single in-flight refresh: it reads the stored cache expiration, fetches
 * the feed only when the requested time is past it, and storeResponse writes each item, its
 * geofence and its info or offer details through FeedDao before recording a new expiration.
 * Readers such as getActiveNudges run that refresh first, while getNudges, getContent and
 * buildNudge rebuild domain objects from the joined rows. getVoucher fetches and stores a decoded
 * voucher image on first use. Expiry text comes from resolveValidUntil, renderTemplate and
 * formatPlaceholder.
 */
package com.cyletec.internal;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.campaign.FillContent;
import com.cyletec.model.domain.campaign.InfoNudge;
import com.cyletec.model.domain.campaign.Nudge;
import com.cyletec.model.domain.campaign.Offer;
import com.cyletec.model.domain.campaign.OfferNudge;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.VisibleForTesting;

import retrofit2.Response;

public class NudgeRepositoryImpl implements NudgeRepository {

    private static final String TAG = "c4";
    /**
     * Matches {{key}} placeholders non-greedily, so "{{date}} at {{time}}" yields the two groups
     * date and time rather than one match spanning both.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{\\{(.*?)\\}\\}");

    @VisibleForTesting
    protected static final Duration CACHE_DURATION = Duration.ofMinutes(30);

    private final VoucherImageApi remoteSource;
    private final PresenceStore offerCache;
    private final FeedDao nudgeDao;
    private final FeedApi localStore;
    private final Flowable<Instant> updates;
    /**
     * Root for rewritten image URIs, used only when buildImageUrls is set.
     */
    private final Uri baseUri;
    private final boolean buildImageUrls;
    /**
     * The shared refresh while one is running, or null; read and written only inside synchronized
     * (this) blocks.
     */
    private Completable cachedRefresh;

    public NudgeRepositoryImpl(
            FeedApi localStore,
            VoucherImageApi remoteSource,
            FeedDao nudgeDao,
            InstantSource instantSource,
            PresenceStore offerCache,
            Uri baseUri,
            boolean buildImageUrls) {
        this.localStore = localStore;
        this.remoteSource = remoteSource;
        this.nudgeDao = nudgeDao;
        this.offerCache = offerCache;
        this.baseUri = baseUri;
        this.buildImageUrls = buildImageUrls;
        // Change notifications for the three tables: skip(1) drops the first emission, sample
        // keeps at most one per second, and replay(1).refCount(1) shares one upstream subscription
        // among observers, replays the latest instant to late subscribers and disconnects when the
        // last one leaves.
        this.updates =
                instantSource
                        .getInstantsFor("feed", "offer_nudge", "info_nudge")
                        .skip(1)
                        .sample(1, TimeUnit.SECONDS)
                        .replay(1)
                        .refCount(1);
    }

    @Override
    public Maybe<Instant> getNextUpdate(Instant currentTime) {
        return nudgeDao.getNextEventTime(currentTime);
    }

    @Override
    public Flowable<Instant> observeTimestamps() {
        // Emits the stored cache expiration first, but only when it has already passed; a missing
        // expiration becomes EPOCH, which always counts as passed. The change stream starts only
        // after that Maybe finishes.
        return Flowable.concatArray(
                nudgeDao.getCacheExpiration()
                        .defaultIfEmpty(Instant.EPOCH)
                        .filter(NudgeRepositoryImpl::isAfterNow)
                        .toFlowable(),
                updates);
    }

    @Override
    public Completable refreshNudges(String trigger) {
        // Resetting the expiration to EPOCH makes fetchIfOutdated see the cache as outdated, so a
        // new refresh always fetches; if a refresh is already in flight, that one is joined
        // instead. isIgnorable accepts every error, so this Completable completes even when the
        // fetch fails.
        return nudgeDao.setCacheExpiration(Instant.EPOCH)
                .andThen(
                        fetchNudgesOnce(Instant.now())
                                .onErrorComplete(NudgeRepositoryImpl::isIgnorable));
    }

    @CheckResult
    private Completable fetchNudgesOnce(Instant ifModifiedSince) {
        // Concurrent callers get the same cached Completable, so only one feed request runs at a
        // time; a caller that joins gets the outcome for the first caller's ifModifiedSince, not
        // its own.
        synchronized (this) {
            Completable transientRefresh = cachedRefresh;
            if (transientRefresh == null) {
                // cache() makes every subscriber share one execution and its result, and doFinally
                // clears the shared field once that execution terminates, so the next call builds
                // a fresh refresh.
                transientRefresh =
                        nudgeDao.getCacheExpiration()
                                .defaultIfEmpty(Instant.EPOCH)
                                .flatMapCompletable(resetCache -> fetchIfOutdated(ifModifiedSince, resetCache))
                                .doFinally(this::resetRefresh)
                                .cache();
                cachedRefresh = transientRefresh;
            }
            return transientRefresh;
        }
    }

    private void resetRefresh() {
        synchronized (this) {
            cachedRefresh = null;
        }
    }

    /**
     * Fetches only when the requested time lies after the stored expiration: with expiration
     * 12:00, a request at 11:50 completes without a network call and one at 12:10 fetches.
     */
    private CompletableSource fetchIfOutdated(Instant ifModifiedSince, Instant lastUpdate) {
        if (ifModifiedSince.isAfter(lastUpdate)) {
            return fetchRemote(ifModifiedSince);
        }
        return Completable.complete();
    }

    @CheckResult
    private Completable fetchRemote(Instant ifModifiedSince) {
        return localStore.getFeed().flatMapCompletable(response -> fetchAndStore(ifModifiedSince, response));
    }

    private CompletableSource fetchAndStore(Instant currentTime, Response<GroupsResponse> response) {
        return Completable.defer(() -> storeResponse(response, currentTime));
    }

    private CompletableSource storeResponse(Response<GroupsResponse> response, Instant currentTime) {
        // The new expiry is currentTime plus the max-age parsed from the cache-control header, or
        // currentTime plus seven days when the header is absent.
        String cacheControl = response.headers().get("cache-control");
        Instant updateCache =
                cacheControl == null
                        ? currentTime.plus(Duration.ofDays(7))
                        : currentTime.plus(CacheControl.parse(cacheControl).getMaxAge());
        // Order matters: markAllSynced runs before any item of this response is stored and the
        // deleteSynced calls after all of them. Geofence deletion and the visibility update
        // swallow their errors, while a failure anywhere else stops the chain before
        // setCacheExpiration, leaving the old expiration so a later call with a later time fetches
        // again. A missing body is handed to ErrorReporter.orError with a message instead of being
        // processed; each group is flattened into its feed items, and each item goes through
        // processNudge.
        return nudgeDao
                .markAllSynced()
                .andThen(
                        ErrorReporter.orError(
                                "Unexpected, missing response body",
                                RxOperators.toMaybe(response::body))
                                        .flattenStreamAsObservable(NudgeRepositoryImpl::streamItems)
                                        .map(ScoredFeed::getFeedItems)
                                        .flatMap(Observable::fromIterable)
                                        .flatMapCompletable(this::processNudge))
                .andThen(nudgeDao.deleteSyncedGeofenceRegions("NUDGE_LOCATION_CONSTRAINT").onErrorComplete())
                .andThen(nudgeDao.deleteSyncedFeedItems())
                .andThen(
                        nudgeDao.updateVisibilityState(currentTime, "NUDGE_LOCATION_CONSTRAINT")
                                .ignoreElement()
                                .onErrorComplete())
                .andThen(nudgeDao.expireVouchers(currentTime))
                .andThen(nudgeDao.setCacheExpiration(updateCache));
    }

    private static Stream<ScoredFeed> streamItems(GroupsResponse body) {
        return body.getGroups().stream();
    }

    private CompletableSource processNudge(Vibe vibe) {
        // fromCallable turns an exception, or a null result, from reading the nudge content into
        // an error of this Completable instead of a throw.
        return Single.fromCallable(() -> getNudgeContent(vibe))
                .map(CardTemplate::getDetails)
                .flatMapCompletable(content -> storeNudge(vibe, content));
    }

    private static CardTemplate getNudgeContent(Vibe vibe) {
        return vibe.getContent().getNudge();
    }

    private CompletableSource storeNudge(Vibe vibe, CampaignContent campaign) {
        var details = campaign.getContent();
        // Deferred so the FeedItem and geofence are written only when a branch below subscribes to
        // it; an item type other than INFO or OFFER completes without storing anything.
        Completable storeNudge =
                Completable.defer(() -> storeNudgeData(vibe, details, campaign));
        switch (campaign.getContent().getType()) {
            case INFO:
                // The details are cast to the subtype matching the type tag, so the tag and the
                // object's class must agree or the cast throws.
                return storeNudge.andThen(
                        nudgeDao.upsertInfoNudges(
                                toInfoData(vibe.getVibeId(), (InfoNudge2) details)));
            case OFFER:
                return storeNudge.andThen(
                        nudgeDao.upsertOfferNudges(
                                toOfferData(vibe.getVibeId(), (OfferNudge2) details)));
            default:
                return Completable.complete();
        }
    }

    private CompletableSource storeNudgeData(
            Vibe vibe, NudgeContent details, CampaignContent campaign) {
        // Saves the FeedItem row first, then the geofence region derived through
        // RxOperators.toMaybe from the vibe's location constraint.
        return nudgeDao
                .saveAll(
                        new FeedItem(
                                vibe.getVibeId(),
                                details.getType(),
                                vibe.getVibeType(),
                                campaign.getCommunityId(),
                                vibe.getConstraints(),
                                vibe.getLastUpdated(),
                                vibe.getExpires()))
                .andThen(
                        RxOperators.toMaybe(() -> getNudgeDetails(vibe))
                                .flatMapCompletable(geo -> storeNudgeDetails(vibe, geo)));
    }

    /**
     * The region carries the same tag that storeResponse and updateNudges pass to the
     * DAO, so those calls act on it.
     */
    private CompletableSource storeNudgeDetails(Vibe vibe, GeoCircle geo) {
        // The region is keyed by the vibe id and takes its circle and last-modified time from the
        // vibe.
        GeofenceRegion2 region =
                new GeofenceRegion2.Builder(vibe.getVibeId(), "NUDGE_LOCATION_CONSTRAINT")
                        .setPosition(geo.getCenter(), geo.getRadius())
                        .setLastModified(vibe.getLastUpdated())
                        .build();
        return this.offerCache.saveVisits(List.of(region));
    }

    private static GeoCircle getNudgeDetails(Vibe vibe) {
        return vibe.getConstraints().getLocation();
    }

    /**
     * Copies each field of the parsed offer into the stored OfferNudge3 row under the vibe id, in
     * constructor order.
     */
    private OfferNudge3 toOfferData(String intent, OfferNudge2 offerNudge2) {
        return new OfferNudge3(
                intent,
                offerNudge2.getStyle(),
                offerNudge2.getTitle(),
                offerNudge2.getText(),
                offerNudge2.getDetailUrl(),
                offerNudge2.getBackgroundColor(),
                offerNudge2.getBackgroundColorGradient(),
                offerNudge2.getBackgroundImageUrl(),
                offerNudge2.getImageUrl(),
                offerNudge2.getImageDescription(),
                offerNudge2.getAnimationOverlayUrl(),
                offerNudge2.getActions(),
                offerNudge2.getDetailContent(),
                offerNudge2.getIcon(),
                offerNudge2.getTitle2(),
                offerNudge2.getText2(),
                offerNudge2.getOfferCode(),
                offerNudge2.getRedeemText(),
                offerNudge2.getSecret(),
                offerNudge2.getExpires(),
                offerNudge2.getExpirationText(),
                offerNudge2.getRedeemed());
    }

    private NudgeInfoEntity toInfoData(String intent, InfoNudge2 infoNudge2) {
        return new NudgeInfoEntity(
                intent, infoNudge2.getStyle(), infoNudge2.getTitle(), infoNudge2.getText(),
                infoNudge2.getDetailUrl(), infoNudge2.getBackgroundColor(),
                infoNudge2.getBackgroundColorGradient(), infoNudge2.getBackgroundImageUrl(),
                infoNudge2.getImageUrl(), infoNudge2.getImageDescription(),
                infoNudge2.getAnimationOverlayUrl(),
                infoNudge2.getActions(), infoNudge2.getDetailContent());
    }

    @Override
    public Single<List<FeedItem>> getActiveNudges(Instant currentTime) {
        // Runs the shared refresh for currentTime before reading, so the list reflects a fetch
        // whenever the cache has expired; a refresh error reaches the caller here, unlike in
        // refreshNudges.
        return fetchNudgesOnce(currentTime).andThen(nudgeDao.getAllFeedItems());
    }

    @Override
    public Maybe<ItemWithRelations> getNudgeDetails(String intent) {
        return nudgeDao.getFeedItemDetails(intent);
    }

    @Override
    public Single<List<Nudge>> getNudges(
            Instant currentTime, List<String> intentIds) {
        // Rows that buildNudge cannot turn into a nudge come back as null and are dropped by
        // toNudges.
        return nudgeDao
                .getFeedItemDetailsByIds(intentIds)
                .map(vibes -> toNudges(currentTime, vibes));
    }

    private List toNudges(Instant currentTime, List<ItemWithRelations> vibes) {
        return vibes.stream()
                .map(vibe -> toNudge(currentTime, vibe))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private Nudge toNudge(Instant currentTime, ItemWithRelations vibe) {
        return buildNudge(currentTime, vibe);
    }

    @Override
    public Completable markDetailsOpened(String intent) {
        return nudgeDao.markDetailsOpened(intent);
    }

    @Override
    public Completable markActionOpened(String intent, LinkType assetId) {
        return nudgeDao.markNudgeActionOpened(intent, assetId);
    }

    @Override
    public Completable markNudgeShown(String intent) {
        return nudgeDao.markNudgeShown(intent);
    }

    @Override
    public Maybe<CampaignContent> getContent(String intent) {
        // Empty when there is no such item or the item has neither info nor offer details.
        return getNudgeDetails(intent).flatMap(this::toMaybe);
    }

    @Override
    public Single<Voucher> getVoucher(String intent, Instant currentTime) {
        // A stored voucher is returned as is. Otherwise an item with offer details supplies the
        // code whose image is fetched, decoded, stored for CACHE_DURATION and then read back; when
        // no such item exists, the result is an IllegalArgumentException.
        return nudgeDao
                .getVoucherById(intent)
                .switchIfEmpty(
                        nudgeDao.getFeedItemDetailsByIds(List.of(intent))
                                .flatMapMaybe(NudgeRepositoryImpl::findFirstOffer)
                                .switchIfEmpty(
                                        Single.error(
                                                new IllegalArgumentException(
                                                        "Offer not found")))
                                .flatMapCompletable(details -> storeOfferWithImages(intent, currentTime, details))
                                .andThen(Single.defer(() -> findOffer(intent))));
    }

    private static MaybeSource<ItemWithRelations> findFirstOffer(List<ItemWithRelations> vibe) {
        return Maybe.fromOptional(vibe.stream().filter(NudgeRepositoryImpl::hasOfferData).findAny());
    }

    private static boolean hasOfferData(ItemWithRelations x) {
        return x.getSecondRelation() != null;
    }

    private SingleSource findOffer(String intentId) {
        // toSingle fails with NoSuchElementException if the voucher just saved cannot be read
        // back.
        return nudgeDao.getVoucherById(intentId).toSingle();
    }

    private CompletableSource storeOfferWithImages(
            String intent, Instant currentTime, ItemWithRelations details) {
        // RxOperators.requireNonNull guards the offer relation before the image request is built
        // from its action text and the item's community id.
        return RxOperators.requireNonNull(details::getSecondRelation)
                .flatMap(offerNudge -> fetchImage(details, offerNudge))
                .map(NudgeRepositoryImpl::decodeImage)
                .flatMapCompletable(image -> saveOffer(intent, currentTime, image));
    }

    private static byte[] decodeImage(DataWrapper qrCode) {
        // The image arrives as a Base64 string and is stored as raw bytes.
        return Base64.decode((String) qrCode.getData(), Base64.DEFAULT);
    }

    private CompletableSource saveOffer(String intentId, Instant currentTime, byte[] qrCode) {
        // The voucher stays valid until currentTime plus 30 minutes, so 10:00 gives 10:30;
        // markOfferRedeemed then receives the same currentTime.
        return nudgeDao
                .insertVouchers(new Voucher(intentId, qrCode, currentTime.plus(CACHE_DURATION)))
                .andThen(nudgeDao.markOfferRedeemed(intentId, currentTime));
    }

    private SingleSource<DataWrapper<String>> fetchImage(ItemWithRelations details, OfferNudge3 offerNudge) {
        return remoteSource.fetchVoucherImage(
                offerNudge.getActionText(), details.getBase().getCommunityId());
    }

    @VisibleForTesting
    public Nudge buildNudge(Instant validity, ItemWithRelations item) {
        // Picks the builder by the stored item kind; any other kind, or a missing relation for the
        // chosen kind, yields null.
        var base = item.getBase();
        if (ItemKind.INFO == base.getType()) {
            return buildInfoNudge(
                    item.getFirstRelation(),
                    base.getExpiration(),
                    base.getVibeType(),
                    base.getCommunityId());
        } else if (ItemKind.OFFER == base.getType()) {
            // The voucher relation is optional; when present, its expiry takes precedence in
            // resolveValidUntil.
            Voucher voucher = item.getThirdRelation();
            return buildOfferNudge(
                    validity,
                    item.getSecondRelation(),
                    base.getExpiration(),
                    voucher != null ? voucher.getExpiresAt() : null,
                    base.getVibeType(),
                    base.getCommunityId());
        } else {
            return null;
        }
    }

    @VisibleForTesting
    public Maybe<CampaignContent> toMaybe(ItemWithRelations itemRelations) {
        // Maybe.create lets emitNudge finish empty when the item has no details.
        return Maybe.create(emitter -> emitNudge(itemRelations, emitter));
    }

    private void emitNudge(ItemWithRelations info, MaybeEmitter<CampaignContent> emitter) {
        NudgeContent nudgeContent;
        NudgeInfoEntity infoDetails = info.getFirstRelation();
        // Info details win when present; offer details are used only when info details are absent,
        // and an item with neither completes empty.
        if (infoDetails != null) {
            nudgeContent = new InfoNudge2(
                    infoDetails.getStyle(), infoDetails.getTitle(), infoDetails.getBody(),
                    infoDetails.getImageUri(), infoDetails.getPriority(),
                    infoDetails.getIconIds(),
                    infoDetails.getPrimaryUri(), infoDetails.getTertiaryUri(),
                    infoDetails.getSubtitle(),
                    infoDetails.getSecondaryUri(), infoDetails.getActions(),
                    infoDetails.getExtras());
        } else {
            var offerDetails = info.getSecondRelation();
            if (offerDetails == null) {
                emitter.onComplete();
                return;
            }
            // In resolveValidUntil below, the item's expiration fills the currentTime slot, so the
            // result is the earlier of that expiration and the offer's deadline.
            nudgeContent = new OfferNudge2(
                    offerDetails.getStyle(), offerDetails.getTitle(), offerDetails.getBody(),
                    offerDetails.getImageUri(),
                    offerDetails.getPriority(), offerDetails.getIconIds(),
                    offerDetails.getPrimaryUri(), offerDetails.getTertiaryUri(),
                    offerDetails.getSubtitle(),
                    offerDetails.getSecondaryUri(), offerDetails.getActions(),
                    offerDetails.getExtras(),
                    offerDetails.getUri(), offerDetails.getSubtitle2(), offerDetails.getTitle3(),
                    offerDetails.getDeepLink(),
                    offerDetails.getCtaLabel(), offerDetails.getActionText(),
                    resolveValidUntil(info.getBase().getExpiration(),
                            info.getThirdRelation() == null ? null :
                                    info.getThirdRelation().getExpiresAt(),
                            offerDetails.getValidUntil(), offerDetails.getUpdatedAt()), null,
                    offerDetails.getValidUntil());
        }
        emitter.onSuccess(
                new CampaignContent(info.getBase().getVibeType(), info.getBase().getCommunityId(),
                        nudgeContent));
    }

    @VisibleForTesting
    public Uri buildImageUri(Uri uri, String intentId, String name) {
        // Null or empty URIs become Uri.EMPTY. Otherwise, with buildImageUrls set, intent id abc
        // and name image give baseUri followed by /nudge/abc/img/image; without the flag the given
        // URI is kept.
        if (uri != null && !Uri.EMPTY.equals(uri)) {
            return buildImageUrls
                    ? this.baseUri
                    .buildUpon()
                    .appendPath("nudge")
                    .appendPath(intentId)
                    .appendPath("img")
                    .appendPath(name)
                    .build()
                    : uri;
        } else {
            return Uri.EMPTY;
        }
    }

    @VisibleForTesting
    public Instant resolveValidUntil(
            Instant currentTime, Instant voucherValidity, Instant intentEntityExpiry,
            Instant creationTime) {
        // The deadline is the first non-null of voucherValidity, intentEntityExpiry plus
        // CACHE_DURATION, creationTime and currentTime. The result is the earlier of currentTime
        // and that deadline, or the deadline when currentTime is null. Example: currentTime 10:00,
        // no voucher and expiry 09:00 give a deadline of 09:30, which is returned; expiry 11:00
        // gives 11:30, so 10:00 is returned.
        Instant deadline = voucherValidity;
        if (deadline == null) {
            deadline = intentEntityExpiry;
            if (deadline == null) {
                deadline = creationTime;
                if (deadline == null) {
                    deadline = currentTime;
                }
            } else {
                deadline = intentEntityExpiry.plus(CACHE_DURATION);
            }
        }
        if (currentTime != null && (deadline == null || !currentTime.isAfter(deadline))) {
            return currentTime;
        }
        return deadline;
    }

    private OfferNudge buildOfferNudge(
            Instant intentValidity,
            OfferNudge3 offer,
            Instant feedValidity,
            Instant userDefinedExpiry,
            String nudgeId,
            String version) {
        if (offer == null) {
            return null;
        } else {
            // feedValidity fills the currentTime slot, so when the feed item has an expiration,
            // the offer never outlasts it.
            Instant calculatedExpiration =
                    resolveValidUntil(
                            feedValidity,
                            userDefinedExpiry,
                            offer.getValidUntil(),
                            offer.getUpdatedAt());
            String assetId = offer.getId();
            // The offer counts as expired when the calculated expiration is before intentValidity,
            // and the same two instants feed renderTemplate for the expiry text.
            return new OfferNudge.Builder(
                    assetId,
                    nudgeId,
                    new Offer.Builder(
                            offer.getSubtitle2(),
                            offer.getTitle3(),
                            buildImageUri(offer.getUri(), assetId, "offerIcon"))
                            .validUntil(
                                    calculatedExpiration,
                                    renderTemplate(
                                            intentValidity,
                                            calculatedExpiration,
                                            offer.getExpiration()),
                                    calculatedExpiration != null &&
                                            calculatedExpiration.isBefore(intentValidity))
                            .wasRedeemedOn(offer.getValidUntil())
                            .build())
                    .withCommunityId(version)
                    .withStyle(offer.getStyle())
                    .withText(offer.getTitle(), offer.getBody())
                    .withAnimationOverlay(
                            buildImageUri(offer.getSecondaryUri(), assetId, "animationOverlay"))
                    .withImage(
                            buildImageUri(offer.getTertiaryUri(), assetId, "image"),
                            offer.getSubtitle())
                    .withBackground(
                            new FillContent.Builder()
                                    .withImage(
                                            buildImageUri(
                                                    offer.getPrimaryUri(), assetId, "backgroundImage"))
                                    .withColor(offer.getPriority())
                                    .withGradient(offer.getIconIds())
                                    .build())
                    .validUntil(feedValidity)
                    .build();
        }
    }

    private InfoNudge buildInfoNudge(
            NudgeInfoEntity data, Instant feedValidity, String campaignId, String communityId) {
        if (data == null) {
            return null;
        } else {
            var assetId = data.getId();
            // Built like an offer nudge but without the offer part; every image slot goes through
            // buildImageUri, so unset URIs become Uri.EMPTY.
            return new InfoNudge.Builder(assetId, campaignId)
                    .withCommunityId(communityId)
                    .withStyle(data.getStyle())
                    .withText(data.getTitle(), data.getBody())
                    .withAnimationOverlay(
                            buildImageUri(data.getSecondaryUri(), assetId, "animationOverlay"))
                    .withImage(
                            buildImageUri(data.getTertiaryUri(), assetId, "image"),
                            data.getSubtitle())
                    .withBackground(
                            new FillContent.Builder()
                                    .withImage(
                                            buildImageUri(
                                                    data.getPrimaryUri(), assetId, "backgroundImage"))
                                    .withColor(data.getPriority())
                                    .withGradient(data.getIconIds())
                                    .build())
                    .validUntil(feedValidity)
                    .build();
        }
    }

    private static boolean isAfterNow(Instant cacheExpiration) {
        // True when the stored expiration has passed; Instant.EPOCH always passes.
        return Instant.now().isAfter(cacheExpiration);
    }

    private static boolean isIgnorable(Throwable throwable) {
        return true;
    }

    private static CompletableSource actionFor(Integer count) {
        // A zero count completes at once; any other count runs consume, which has no effect, so
        // both paths complete normally.
        if (count == 0) {
            return Completable.complete();
        } else {
            return Completable.fromAction(() -> NudgeRepositoryImpl.consume(count));
        }
    }

    private static void consume(Integer integer) {
        // Intentionally empty.
    }

    @Override
    public Completable updateNudges(Instant lastModified) {
        // Passes lastModified and the geofence tag to updateVisibilityState and completes once it
        // succeeds, whatever count it reports.
        return nudgeDao
                .updateVisibilityState(lastModified, "NUDGE_LOCATION_CONSTRAINT")
                .flatMapCompletable(NudgeRepositoryImpl::actionFor);
    }

    @VisibleForTesting
    public String renderTemplate(Instant now, Instant validUntil, TemplateText expiration) {
        // Returns null unless both an expiry and a template set are given. A negative remaining
        // time selects the expired text; otherwise the replacement with the smallest applyFrom
        // that is still at least the remaining seconds wins, falling back to the default text.
        // Example: 3600 s left with replacements at 7200 and 86400 picks the 7200 one, while
        // 100000 s left picks the default.
        if (validUntil != null && expiration != null) {
            Duration remaining = Duration.between(now, validUntil);
            String template;
            if (remaining.isNegative()) {
                template = expiration.getExpiredText();
            } else {
                long remainingSeconds = remaining.toSeconds();
                template =
                        expiration.getReplacements().stream()
                                .filter(x -> isApplicable(remainingSeconds, x))
                                .min(Comparator.comparingInt(TimedText::getApplyFrom))
                                .map(TimedText::getText)
                                .orElse(expiration.getDefaultText());
            }
            StringBuilder result = new StringBuilder();
            Matcher matcher = PLACEHOLDER_PATTERN.matcher(template);
            // Copies the text between matches and appends each placeholder's formatted value, so
            // "Ends {{time}}" becomes "Ends " plus the formatted time, and an unknown key is
            // removed.
            int end = 0;
            while (matcher.find()) {
                result.append(template, end, matcher.start());
                String applyTo = matcher.group(1);
                String value = formatPlaceholder(applyTo, validUntil, remaining);
                result.append(value);
                end = matcher.end();
            }
            if (end < template.length()) {
                result.append(template, end, template.length());
            }

            return result.toString();
        } else {
            return null;
        }
    }

    private static boolean isApplicable(long remainingSeconds, TimedText x) {
        // applyFrom acts as an upper bound in seconds: an entry with applyFrom 7200 applies
        // whenever 7200 s or less remain.
        return x.getApplyFrom() >= remainingSeconds;
    }

    @VisibleForTesting
    public String formatPlaceholder(String key, Instant time, Duration remaining) {
        if (key == null) {
            return "";
        }
        // Keys match regardless of case; date and time use the short localized format in the
        // device's zone, and unknown or null keys give an empty string.
        switch (key.toLowerCase(Locale.ROOT)) {
            case "date":
                DateTimeFormatter df = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
                return df.format(time.atZone(ZoneId.systemDefault()).toLocalDate());
            case "time":
                DateTimeFormatter tf = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
                return tf.format(time.atZone(ZoneId.systemDefault()).toLocalTime());
            case "hours":
                // Rounds up on a leftover minute: 1 h 30 min gives 2, while 1 h 0 min 45 s gives 1
                // because seconds are ignored.
                long hours = remaining.toHours();
                int partsOfHour = remaining.toMinutesPart();
                if (partsOfHour > 0) {
                    hours++;
                }
                return Long.toString(hours);
            case "minutes":
                // Rounds up on leftover seconds: 90 s gives 2, while 60 s gives 1.
                long minutes = remaining.toMinutes();
                int partsOfMin = remaining.toSecondsPart();
                if (partsOfMin > 0) {
                    minutes++;
                }
                return Long.toString(minutes);
            default:
                return "";
        }
    }
}
