/*
 * Shows one campaign nudge's detail page in a WebView and connects that page to the app through
 * JavaScript calls and URLs with the cyletec scheme. onCreate reads the request key and nudge id,
 * then fetches the nudge on an io thread. setNudgeDetails loads the nudge's detail URL once both
 * the data and the view exist. When a page finishes, NudgeWebViewClient serializes the nudge to
 * JSON, passes it to CyleTec.loadNudge, starts offer expiry and calls deleteNudge for the id.
 * Command URLs drive scan, redeem, open and dismiss, and each command answers the page through a
 * JavaScript promise. Outcomes and errors go to the parent as fragment results under the request
 * key.
 */
package com.cyletec.internal;

import static com.cyletec.internal.RxOperators.fromValue;
import static com.cyletec.internal.CompletableUtils2.subscribeInBackground;
import static com.cyletec.internal.campaign.impl.Defaults.orDefault;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyletec.R;
import com.cyletec.model.domain.campaign.NudgeDetailsResultConstants.NudgeDetailsErrorReason;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.mlkit.vision.barcode.common.Barcode;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Build instances with newInstance, because onCreate throws when the request key argument is
 * absent. Both this class and its WebViewClient put their Rx subscriptions into disposables, and
 * onDestroy clears them.
 */
public class NudgeDetailFragment extends Fragment {
    public static final int LOG_LEVEL = 0;

    /**
     * URLs with this scheme are app commands. shouldInterceptRequest answers them with an empty
     * body, and shouldOverrideUrlLoading sends them to handleAppUrl instead of navigating.
     */
    @NonNull
    private static final String SCHEME = "cyletec";

    /**
     * handleAppUrl acts only on cyletec URLs whose authority equals this value. Other authorities
     * are consumed and ignored.
     */
    @NonNull
    private static final String HOST_NUDGE_DETAIL = "nudgeDetail";

    /**
     * Bundle key for the fragment-result key. Every result this fragment sends to its parent
     * FragmentManager is published under that value.
     */
    @NonNull
    private static final String ARG_REQUEST = "request";

    @NonNull
    private static final String ARG_NUDGE_ID = "nudge_id";

    /**
     * Zero-length body returned for each intercepted cyletec request.
     */
    @NonNull
    private static final ByteArrayInputStream EMPTY_STREAM = new ByteArrayInputStream(new byte[0]);

    /**
     * Null only before onCreate reads the arguments. onCreate throws if it is still null, and
     * senders fall back to an empty key through orDefault.
     */
    @Nullable
    private String requestKey;

    /**
     * Null when the arguments leave it out. onCreate then skips the fetch and reports
     * FAILED_TO_LOAD at once. Later code wraps it in requireNonNull, which fails the surrounding
     * chain when it is null.
     */
    private String nudgeId;

    /**
     * Set by setNudgeDetails from the fetch callback. It is read by loadNudgeDetails, the JSON
     * writer, expiry scheduling and link matching. Null means no nudge has arrived yet.
     */
    @Nullable
    private CampaignContent nudgeDetails;

    /**
     * Detail URL of the loaded nudge. Its authority decides which navigations stay inside the
     * WebView in shouldOverrideUrlLoading.
     */
    @Nullable
    private Uri contentUri;

    /**
     * Shared by the fragment and NudgeWebViewClient, which adds to this same set. onDestroy clears
     * it, disposing each pending fetch, timer, redeem and script call.
     */
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until onViewCreated. Most helpers check it first, and work that touches the view is
     * posted so it runs on the view's UI thread.
     */
    private WebView webView;

    private FrameLayout loadingIndicator;

    /**
     * Static and cached, so the loader is requested once per process with a one-minute timeout
     * argument. Every later subscriber, across fragment instances, reuses the same success or the
     * same error.
     */
    @NonNull
    private static final Single<ModuleLoader> ticker = ModuleLoader.getWithTimeout(1L, TimeUnit.MINUTES).cache();

    /**
     * Identity store from the loader settings, cached like ticker. scanQrCodeFlow reads barcodes
     * from it, and onCreate subscribes with a no-op so the cached value is resolved before any
     * scan is requested.
     */
    @NonNull
    private static final Single<BarcodeSource> dataSource = ticker.map(ModuleLoader::getSettings)
            .map(DependencyContainer::getIdentityStore)
            .cache();

    /**
     * Mapper from the loader settings, copied with mix-ins and cached. The copy is built once, and
     * the injected mapper itself is left unchanged.
     */
    @NonNull
    private static final Single<ObjectMapper> mapperSource = ticker.map(ModuleLoader::getSettings)
            .map(DependencyContainer::getObjectMapper)
            .map(NudgeDetailFragment::withMixIns)
            .cache();

    /**
     * copy() returns a separate ObjectMapper, so the ItemActions mix-in for ActionLink applies
     * only to JSON written through mapperSource, not to other users of the injected mapper.
     */
    @NonNull
    private static ObjectMapper withMixIns(final ObjectMapper mapper) {
        return mapper.copy()
                .addMixIn(ActionLink.class, ItemActions.class);
    }

    /**
     * Sets up the WebView and starts the load if the fetch finished before the view existed.
     * JavaScript is enabled because the page is driven through evaluateJavascript calls and
     * cyletec links.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fails fast if the layout has no content_view, since every later step relies on the
        // WebView.
        this.webView = Objects.requireNonNull(view.findViewById(R.id.content_view));
        this.loadingIndicator = view.findViewById(R.id.loading_indicator_layout);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        // Cached copies are used even when stale, and the network is used only when no cached copy
        // exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new NudgeWebViewClient());

        webView.setWebChromeClient(new NudgeWebChromeClient());
        // Covers the case where the fetch in onCreate completed first. If it has not, nudgeDetails
        // is still null here and setNudgeDetails starts the load later. Calling loadNudgeDetails
        // unguarded would report a missing nudge.
        if (this.nudgeDetails != null) {
            loadNudgeDetails();
        }
        // Routes the hardware back key into WebView history through onKey.
        webView.setOnKeyListener(this::onKey);
    }

    /**
     * Reads the arguments and starts the nudge fetch before any view exists. The result may arrive
     * before or after onViewCreated, and loadNudgeDetails handles both orders.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            this.requestKey = args.getString(ARG_REQUEST);
            this.nudgeId = args.getString(ARG_NUDGE_ID);
        }

        if (this.requestKey == null) {
            throw new IllegalArgumentException("Argument missing, "
                    + "did you instantiate this fragment using `newInstance`?");
        }

        // Without an id there is nothing to fetch. loadNudgeDetails sees null details and sends a
        // FAILED_TO_LOAD result straight away.
        if (nudgeId == null) {
            loadNudgeDetails();
            return;
        }
        // Runs the lookup on an io thread. With no observeOn, setNudgeDetails runs on whichever
        // thread the repository emits on. An empty lookup becomes an error in fetchNudge, so a
        // missing nudge and a failed fetch both end in reportDisplayFailure.
        disposables.add(ticker.map(ModuleLoader::getDispatcher)
                .map(AppComponent::getCampaignRepository)
                .flatMap(this::fetchNudge)
                .subscribeOn(Schedulers.io())
                .subscribe(this::setNudgeDetails, this::reportDisplayFailure));
        // Subscribing resolves the cached dataSource early. The completable itself does nothing
        // with the store.
        subscribeInBackground(dataSource.flatMapCompletable(NudgeDetailFragment::noOpCompletable), disposables);
    }

    /**
     * Ignores the store and completes, so the subscription in onCreate only forces dataSource to
     * resolve.
     */
    @NonNull
    private static CompletableSource noOpCompletable(@NonNull final BarcodeSource source) {
        return Completable.fromAction(NudgeDetailFragment::doNothing);
    }

    private static void doNothing() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.cyletec_fragment_nudge_detail, container, false);
    }

    @Override
    public void onDestroy() {
        // clear disposes every current subscription but leaves the set usable, which stops pending
        // fetches, timers and script calls before the fragment goes away.
        disposables.clear();
        super.onDestroy();
    }


    /**
     * Both values go into the arguments Bundle, so they survive when the fragment manager
     * recreates the fragment. Passing a null requestKey makes onCreate throw.
     */
    @NonNull
    public static NudgeDetailFragment newInstance(final String requestKey, final String nudgeId) {
        final NudgeDetailFragment fragment = new NudgeDetailFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_REQUEST, requestKey);
        args.putString(ARG_NUDGE_ID, nudgeId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reached from onCreate, onViewCreated and setNudgeDetails. Whichever call comes last with
     * both nudgeDetails and webView present starts the load. Null details report FAILED_TO_LOAD. A
     * null view returns quietly and leaves the load to onViewCreated.
     */
    private void loadNudgeDetails() {
        if (this.nudgeDetails == null) {
            reportErrorMessage(NudgeDetailsErrorReason.FAILED_TO_LOAD, "No nudge found with id: " + this.nudgeId);
            return;
        }

        if (this.webView == null) {
            return;
        }
        this.contentUri = this.nudgeDetails.getContent().getDetailUrl();
        // Uri.EMPTY marks a nudge without a detail page. That case is reported to the parent
        // instead of loading a blank page.
        if (Uri.EMPTY.equals(contentUri)) {
            reportErrorMessage(NudgeDetailsErrorReason.FAILED_TO_LOAD,
                    "No details url found on nudge with id: " + this.nudgeId);
            return;
        }

        // The spinner and loadUrl are both posted to the view's thread, because this method can be
        // reached from the io-thread fetch callback.
        setLoading(true);
        webView.post(this::loadContentUrl);
    }

    private void loadContentUrl() {
        webView.loadUrl(Objects.requireNonNull(contentUri).toString());
    }

    private void stopLoading() {
        webView.stopLoading();
    }

    private void hideContent() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Tells the parent the page asked to close. getParentFragmentManager throws
     * IllegalStateException when the fragment is not attached, and in that case the result is
     * dropped.
     */
    private void sendOnCompleteResult() {
        try {
            final Bundle result = new Bundle();
            result.putBoolean("ON_COMPLETE", true);
            getParentFragmentManager().setFragmentResult(orDefault(requestKey, ""), result);
        } catch (IllegalStateException ignored) {
            // Ignore
        }
    }

    /**
     * Returns true only when the WebView had history and went back. A false result lets callers
     * fall back to their own back handling.
     */
    public boolean goBackIfPossible() {
        final boolean canGoBack = this.webView != null && this.webView.canGoBack();
        if (canGoBack) {
            this.webView.goBack();
        }
        return canGoBack;
    }


    private void reportDisplayFailure(@NonNull final Throwable cause) {
        reportErrorCause(NudgeDetailsErrorReason.FAILED_TO_DISPLAY, cause);
    }

    private void setNudgeDetails(@NonNull final CampaignContent details) {
        this.nudgeDetails = details;
        loadNudgeDetails();
    }

    /**
     * Turns an empty lookup into an error, so the subscriber in onCreate receives exactly one
     * outcome: the nudge or a failure.
     */
    @NonNull
    private Single<CampaignContent> fetchNudge(@NonNull final NudgeRepository2 repository) {
        return repository.findOffer(nudgeId)
                .switchIfEmpty(Single.error(new IllegalArgumentException("Nudge by id not found")));
    }

    /**
     * Inner class, so it reads the fragment's nudgeDetails, nudgeId and contentUri and adds its
     * subscriptions to the fragment's disposables.
     */
    public class NudgeWebViewClient extends WebViewClient {
        @NonNull
        private static final String PARAM_ACTION = "action";

        /**
         * One of the four command names handleAppUrl switches on. Any other command text is
         * ignored.
         */
        @NonNull
        private static final String ACTION_SCAN_QR_CODE = "scanQRCode";

        @NonNull
        private static final String ACTION_REDEEM = "redeem";

        @NonNull
        private static final String ACTION_OPEN = "open";

        @NonNull
        private static final String ACTION_DISMISS = "dismiss";

        /**
         * Optional query value passed to the redeem record as its description. It may be null.
         */
        @NonNull
        private static final String PARAM_STORE_ID = "storeId";

        /**
         * Fallback for the action type when an open URL has no second path segment.
         */
        @NonNull
        private static final String PARAM_ID = "id";

        private NudgeWebViewClient() {
        }

        /**
         * Waits for the cached mapper, then serializes nudgeDetails as it is at subscription time.
         */
        @NonNull
        private Single<String> loadNudgeJson() {
            return mapperSource.flatMap(this::serializeNudge);
        }

        @NonNull
        private Single<String> serializeNudge(@NonNull final ObjectMapper mapper) {
            return Single.create(emitter -> writeNudgeJson(mapper, emitter));
        }

        /**
         * Builds a map of id, campaignId, content and, only when present, communityId. The writer
         * carries an ITEM_ACTION_BASE_URL attribute holding an open-command pattern with a %s
         * placeholder, and the attribute is visible to serializers during this one write.
         */
        private void writeNudgeJson(@NonNull final ObjectMapper mapper,
                                    @NonNull final SingleEmitter<? super String> emitter
        ) {
            // Fails instead of writing partial data. onPageFinished turns this error into a
            // FAILED_TO_DISPLAY report through handleSerializeError.
            if (nudgeDetails == null) {
                emitter.onError(new IllegalStateException("Nudge details data not available"));
                return;
            }
            final String json;
            try {
                final Map<String, Object> input = new HashMap<>();
                input.put("id", Objects.requireNonNull(nudgeId));
                input.put("campaignId", Objects.requireNonNull(nudgeDetails).getCampaignId());
                input.put("content", nudgeDetails.getContent());
                if (nudgeDetails.getCommunityId() != null) {
                    input.put("communityId", nudgeDetails.getCommunityId());
                }
                // Writing as Map<String,Object> serializes each value by its runtime type, so
                // content goes through the mapper's mix-ins.
                json = mapper.writerFor(mapper.getTypeFactory().constructParametricType(Map.class,
                                String.class,
                                Object.class
                        ))
                        .withAttribute("ITEM_ACTION_BASE_URL",
                                "cyletec://nudgeDetail?action=open&id=%s")
                        .writeValueAsString(input);
            } catch (final JsonProcessingException cause) {
                emitter.onError(cause);
                return;
            }
            emitter.onSuccess(json);
        }

        /**
         * The JSON is inserted unquoted as an object-literal argument. For json {"id":"n1"} the
         * script is CyleTec.loadNudge({"id":"n1"}).
         */
        @NonNull
        private Completable loadNudgeScript(@NonNull final WebView view,
                                            @NonNull final String json
        ) {
            return evaluateJsForResult("CyleTec.loadNudge(%s)", json)
                    .flatMapCompletable(result -> showNudgeCompletable(view, result));
        }

        @NonNull
        private static CompletableSource showNudgeCompletable(@NonNull final WebView view,
                                                              @Nullable final String result
        ) {
            return Completable.create(emitter -> applyLoadResult(result, view, emitter));
        }

        /**
         * evaluateJavascript hands back the JSON form of the script's value. A JavaScript true
         * arrives as the text true and shows the view. A JavaScript string "true" arrives quoted
         * and fails the chain.
         */
        private static void applyLoadResult(@Nullable final String result,
                                            @NonNull final WebView view,
                                            @NonNull final CompletableEmitter emitter
        ) {
            if (Boolean.TRUE.toString().equals(result)) {
                view.setVisibility(View.VISIBLE);
                emitter.onComplete();
                return;
            }
            emitter.onError(new IllegalStateException("Loading nudge data failed"));
        }

        /**
         * Only OFFER content is cast to OfferNudge2. Other kinds skip expiry and voucher handling.
         */
        private void expireIfOffer() {
            if (nudgeDetails != null && ItemKind.OFFER == nudgeDetails.getContent().getType()) {
                scheduleExpiry((OfferNudge2) nudgeDetails.getContent());
            }
        }

        /**
         * An offer whose expiry is now or already past is reported expired at once. Otherwise any
         * stored voucher is pushed to the page, and when an expiry exists a timer calls onExpired
         * at that instant. For example, an offer expiring 90 s from now gets a 90000 ms timer on
         * the io scheduler.
         */
        private void scheduleExpiry(@NonNull final OfferNudge2 nudge) {
            final Instant expiresAt = nudge.getExpires();
            // !isBefore counts the exact expiry instant as expired. A null expiry never counts as
            // expired.
            final boolean expired = expiresAt != null && !Instant.now().isBefore(expiresAt);
            if (expired) {
                disposables.add(evaluateJs("CyleTec.onExpired()").subscribe());
            } else {
                // With no stored voucher, switchIfEmpty runs updateVoucher(null) and ends as an
                // empty Maybe, so the following flatMapCompletable is skipped. With a voucher,
                // updateVoucher receives it. Failures report FAILED_TO_DISPLAY.
                disposables.add(ticker
                        .map(ModuleLoader::getDispatcher)
                        .map(AppComponent::getCampaignRepository)
                        .flatMapMaybe(this::findNudge)
                        .switchIfEmpty(Completable.defer(() -> updateVoucher(null)).toMaybe())
                        .flatMapCompletable(this::updateVoucher)
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> { }, this::reportRedeemFailure));

                if (expiresAt != null) {
                    // The duration is measured again here, so the work done above shortens the
                    // delay slightly. A zero or negative delay fires immediately.
                    disposables.add(Observable.timer(Duration.between(Instant.now(), expiresAt).toMillis(),
                                    TimeUnit.MILLISECONDS, Schedulers.io())
                            .flatMapCompletable(this::expireOffer)
                            .subscribe());
                }
            }
        }

        @NonNull
        private MaybeSource<Voucher> findNudge(@NonNull final NudgeRepository2 repository) {
            return repository.findNudge(Objects.requireNonNull(nudgeId));
        }

        /**
         * The cause is dropped, and the parent receives only this fixed message.
         */
        private void reportRedeemFailure(@NonNull final Throwable cause) {
            reportErrorMessage(NudgeDetailsErrorReason.FAILED_TO_DISPLAY, "Loading Redeemed offer failed");
        }

        /**
         * Receives the timer's tick value, which is not needed.
         */
        @NonNull
        private CompletableSource expireOffer(@NonNull final Long ignored) {
            return evaluateJs("CyleTec.onExpired()");
        }

        private void resetLoadingState() {
            setLoading(false);
        }

        /**
         * WebView fires this after each finished page, including later pages reached through
         * allowed links, so the whole sequence repeats for each one. The sequence serializes the
         * nudge, calls loadNudge, starts expiry on the thread that delivers the script result,
         * switches to io, then calls deleteNudge. Serialization errors and later errors are
         * reported separately, and doFinally hides the spinner in every case.
         */
        @Override
        public void onPageFinished(@NonNull final WebView view, @Nullable final String url) {
            super.onPageFinished(view, url);
            subscribeInBackground(loadNudgeJson()
                    .onErrorComplete(this::handleSerializeError)
                    .flatMapCompletable(json -> loadNudgeScript(view, json)
                            .andThen(Completable.fromAction(this::expireIfOffer))
                            .observeOn(Schedulers.io())
                            .andThen(Completable.defer(this::loadNudgeDataCompletable))
                            .onErrorComplete(this::reportDisplayError))
                    .doFinally(this::hideLoadingState), disposables);
        }

        /**
         * Returning true turns the error into an empty completion. The script and repository steps
         * are skipped, and doFinally still hides the spinner.
         */
        private boolean handleSerializeError(@NonNull final Throwable cause) {
            reportErrorMessage(NudgeDetailsErrorReason.FAILED_TO_DISPLAY, "Failure to serialize nudge data");
            return true;
        }

        /**
         * Deferred, so the repository is reached only after the page has accepted the data. A
         * failed loadNudge skips this step.
         */
        @NonNull
        private CompletableSource loadNudgeDataCompletable() {
            return ticker
                    .map(ModuleLoader::getDispatcher)
                    .map(AppComponent::getCampaignRepository)
                    .flatMapCompletable(this::saveNudgeCompletable);
        }

        private boolean reportDisplayError(@NonNull final Throwable cause) {
            reportErrorCause(NudgeDetailsErrorReason.FAILED_TO_DISPLAY, cause);
            return true;
        }

        @NonNull
        private CompletableSource saveNudgeCompletable(@NonNull final NudgeRepository2 repository) {
            // requireNonNull fails the chain when the id is missing, and onPageFinished reports
            // that through reportDisplayError.
            return repository.deleteNudge(Objects.requireNonNull(nudgeId));
        }

        private void hideLoadingState() {
            setLoading(false);
        }

        /**
         * WebView calls this for failed subresources as well as for the main page. Each failure
         * hides the content and sends FAILED_TO_LOAD with the error text, after handing
         * Caches.putValue a supplier for a network-failure metric.
         */
        @Override
        public void onReceivedError(@NonNull final WebView view,
                                    @NonNull final WebResourceRequest request,
                                    @NonNull final WebResourceError error
        ) {
            final int code = error.getErrorCode();
            final String description = error.getDescription().toString();
            final Uri url = request.getUrl();
            Caches.putValue(() -> buildRequestError(description, code, url));
            reportErrorMessage(NudgeDetailsErrorReason.FAILED_TO_LOAD, description);
        }

        @NonNull
        private static Metric buildRequestError(@NonNull final String description,
                                                    final int code,
                                                    @NonNull final Uri url) {
            return new NetworkFailure.Builder(description, null, code, url)
                    .withComment("Nudge details request failure")
                    .build();
        }

        /**
         * Runs on a WebView background thread. Resource loads that use the cyletec scheme get an
         * empty text/plain response instead of reaching the network. Returning null lets WebView
         * load every other resource normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(@NonNull final WebView view,
                                                          @NonNull final WebResourceRequest request
        ) {
            final Uri url = request.getUrl();
            if (NudgeDetailFragment.SCHEME.equals(url.getScheme())) {
                return new WebResourceResponse("text/plain",
                        "utf-8",
                        EMPTY_STREAM);
            }
            return null;
        }


        /**
         * Returning true cancels the navigation. cyletec URLs run as commands, and URLs on the
         * detail page's authority load in place. Any other URL loads only when it equals the URL
         * of a WEB_VIEW action on the nudge. For example, with content on host A, a link to host B
         * is blocked unless such an action names exactly that URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull final WebView view,
                                                @NonNull final WebResourceRequest request
        ) {
            final Uri url = request.getUrl();
            final String scheme = orDefault(url.getScheme(), "");
            final String authority = orDefault(url.getAuthority(), "");
            if (SCHEME.equals(scheme)) {
                handleAppUrl(url);
                return true;
            }
            // Authority comparison includes any user info and port, so the same host on a
            // different port counts as outside.
            if (contentUri != null && authority.equals(contentUri.getAuthority())) {
                return false;
            }
            return !matchesAction(url);
        }

        private boolean matchesAction(@NonNull final Uri uri) {
            if (nudgeDetails == null) {
                return false;
            }
            return nudgeDetails.getContent()
                    .getActions().stream()
                    .anyMatch(action -> matchesWebAction(uri, action));
        }

        /**
         * Needs both a WEB_VIEW target and an exact Uri match. A differing query or fragment does
         * not match.
         */
        private static boolean matchesWebAction(@NonNull final Uri url,
                                                @NonNull final ActionLink action) {
            return BrowserType.WEB_VIEW == action.getTarget() && url.equals(action.getUrl());
        }

        private void handleAppUrl(@NonNull final Uri url) {
            if (!HOST_NUDGE_DETAIL.equals(url.getAuthority())) {
                return;
            }
            final String command = url.getPathSegments().stream().findFirst()
                    .orElseGet(() -> url.getQueryParameter(PARAM_ACTION));
            if (command == null) {
                return;
            }
            switch (command) {
                // scanQrCodeFlow already answers the page's promise on errors. onErrorComplete
                // only absorbs what escapes that answer.
                case ACTION_SCAN_QR_CODE -> disposables.add(scanQrCodeFlow()
                        .onErrorComplete()
                        .subscribeOn(Schedulers.io())
                        .subscribe(() -> { }));
                // The spinner is shown before the request, and doFinally hides it whether redeem
                // succeeds, fails or is disposed.
                case ACTION_REDEEM -> {
                    final String storeId = url.getQueryParameter(PARAM_STORE_ID);
                    setLoading(true);
                    disposables.add(redeemNudge(storeId)
                            .onErrorComplete()
                            .subscribeOn(Schedulers.io())
                            .doFinally(NudgeDetailFragment.NudgeWebViewClient.this::resetLoadingState)
                            .subscribe(() -> { }));
                }
                case ACTION_OPEN -> {
                    setLoading(true);
                    final String actionType = url.getPathSegments().stream().skip(1L).findFirst()
                            .orElseGet(() -> url.getQueryParameter(PARAM_ID));
                    disposables.add(openNudgeAction(actionType)
                            .onErrorComplete()
                            .subscribeOn(Schedulers.io())
                            .doFinally(NudgeDetailFragment.NudgeWebViewClient.this::clearLoading)
                            .subscribe(() -> { }));
                }
                case ACTION_DISMISS -> sendOnCompleteResult();
                default -> { }
            }
        }

        /**
         * Saves a redemption record, pushes the returned voucher to the page, then resolves
         * CyleTec.redeemPromise. A failure anywhere in that chain rejects the promise with the
         * escaped error message instead.
         */
        @CheckResult
        @NonNull
        private Completable redeemNudge(@Nullable final String storeId) {
            return ticker
                    .map(ModuleLoader::getDispatcher)
                    .map(AppComponent::getCampaignRepository)
                    .flatMap(repository -> submitRedeem(storeId, repository))
                    .flatMapCompletable(this::updateVoucher)
                    .andThen(evaluateJs("CyleTec.redeemPromise.resolve()"))
                    .observeOn(Schedulers.io())
                    .onErrorResumeNext(this::reportRedeemError);
        }

        /**
         * The record carries the nudge id and campaign id, with community id as tag and the store
         * id, possibly null, as description. requireNonNull failures inside the flatMap become
         * errors of the chain.
         */
        @NonNull
        private SingleSource<Voucher> submitRedeem(@Nullable final String storeId,
                                                   @NonNull final NudgeRepository2 repository
        ) {
            return repository.saveNudge(new RouteInfo.Builder(Objects.requireNonNull(nudgeId),
                    Objects.requireNonNull(nudgeDetails).getCampaignId())
                    .setTag(nudgeDetails.getCommunityId())
                    .setDescription(storeId)
                    .build());
        }

        /**
         * A null voucher clears it on the page with a bare call. Otherwise the voucher image and
         * expiry are sent, the page must answer true, and the nudge record is then looked up
         * through Caches.cacheSupplier. Maybe.defer formats the script only at subscription.
         */
        @CheckResult
        @NonNull
        private Completable updateVoucher(@Nullable final Voucher voucher) {
            if (voucher == null) {
                return evaluateJs("CyleTec.updateVoucher()");
            }
            return Maybe.defer(() -> this.encodeVoucher(voucher))
                    .flatMapCompletable(NudgeWebViewClient::evaluateScriptCompletable)
                    .andThen(Completable.defer(this::lookupNudgeDeferred));
        }

        /**
         * Base64 output holds only letters, digits, +, /, = and line breaks, and Uri.encode
         * escapes the last four. The single-quoted literal therefore contains no quote or line
         * break, and the bytes "ab+/" become "ab%2B%2F". %d receives the expiry in epoch
         * milliseconds.
         */
        @NonNull
        private MaybeSource<String> encodeVoucher(@NonNull final Voucher voucher) {
            return evaluateJsForResult(
                    "CyleTec.updateVoucher('%s', %d)",
                    Uri.encode(Base64.encodeToString(voucher.getData(), Base64.DEFAULT)),
                    voucher.getExpiresAt().toEpochMilli()
            );
        }

        /**
         * The parameter is the page's reply to updateVoucher. Only the text true completes.
         */
        @NonNull
        private static CompletableSource evaluateScriptCompletable(@NonNull final String script) {
            return Completable.create(emitter -> handleVoucherResponse(script, emitter));
        }

        @NonNull
        private CompletableSource lookupNudgeDeferred() {
            return Caches.cacheSupplier(this::lookupNudgeMaybe);
        }

        @NonNull
        private static Metric buildVoucherError(@NonNull final Exception cause,
                                                    @NonNull final String response) {
            return new ErrorDetails.UnclassifiedErrorBuilder(cause)
                    .withComment("updateVoucher response: " + response)
                    .build();
        }

        /**
         * Reads the nudge from the client store and converts it to a CampaignOfferDisplayedEvent.
         * A missing record becomes an error in fetchNudgeBy instead of an empty result.
         */
        @NonNull
        private MaybeSource<CampaignOfferDisplayedEvent> lookupNudgeMaybe() {
            return ticker.map(ModuleLoader::getSettings)
                    .map(DependencyContainer::getClientStore)
                    .flatMap(this::fetchNudgeBy)
                    .toMaybe();
        }

        private static void handleVoucherResponse(@NonNull final String response,
                                                  @NonNull final CompletableEmitter emitter
        ) {
            if (Boolean.TRUE.toString().equals(response)) {
                emitter.onComplete();
            } else {
                final Exception cause = new IllegalStateException("Unexpected failure to update voucher image");
                // Hands Caches.putValue a supplier of a metric that carries the raw reply, then
                // fails the chain with the same exception.
                Caches.putValue(() -> buildVoucherError(cause, response));
                emitter.onError(cause);
            }
        }

        @NonNull
        private SingleSource<CampaignOfferDisplayedEvent> fetchNudgeBy(@NonNull final NudgeRepository store) {
            return store.getNudgeDetails(Objects.requireNonNull(nudgeId))
                    .map(ItemWithRelations::getBase)
                    .switchIfEmpty(Single.error(new IllegalStateException(
                            "Unable to find nudge by id: " + nudgeId)))
                    .map(NudgeWebViewClient::toNudgeModel);
        }

        /**
         * Copies community id, id, type and vibe type from the base record.
         */
        @NonNull
        private static CampaignOfferDisplayedEvent toNudgeModel(@NonNull final FeedItem record) {
            return new CampaignOfferDisplayedEvent.Builder(record.getCommunityId(), record.getId(), record.getType())
                    .setVibeType(record.getVibeType())
                    .build();
        }

        /**
         * The message sits between single quotes, so it is escaped first. A null message becomes
         * null from escapeJsString, and String.format then writes the text null.
         */
        @NonNull
        private Completable reportRedeemError(@NonNull final Throwable cause) {
            return evaluateJs("CyleTec.redeemPromise.reject('%s')", escapeJsString(cause.getMessage()));
        }

        /**
         * Parses the type, asks the repository for the matching action, resolves openPromise and
         * performs the action. An empty lookup becomes an IllegalArgumentException naming the
         * requested type, and reportOpenError turns every error into a promise rejection.
         */
        @CheckResult
        @NonNull
        private Completable openNudgeAction(@Nullable final String actionTypeStr) {
            return fromValue(actionTypeStr)
                    .map(NudgeWebViewClient::parseActionType)
                    .flatMap(this::lookupNudgeAction)
                    .switchIfEmpty(Single.error(new IllegalArgumentException(
                            "No nudge action available of type: " + actionTypeStr)))
                    .flatMapCompletable(this::openActionCompletable)
                    .onErrorResumeNext(this::reportOpenError);
        }

        /**
         * Conversion is left to EnumConverter. Anything it throws inside map fails the chain and
         * reaches reportOpenError.
         */
        @NonNull
        private static LinkType parseActionType(@Nullable final String actionTypeStr) {
            return EnumConverter.fromJsonString(LinkType.class, actionTypeStr);
        }

        @NonNull
        private MaybeSource<ActionLink> lookupNudgeAction(@NonNull final LinkType actionType) {
            return ticker.map(ModuleLoader::getDispatcher)
                    .map(AppComponent::getCampaignRepository)
                    .flatMapMaybe(repository -> findNudgeAction(actionType, repository));
        }

        @NonNull
        private MaybeSource<ActionLink> findNudgeAction(@NonNull final LinkType actionType,
                                                        @NonNull final NudgeRepository2 repository
        ) {
            return repository.findNudgeForContext(Objects.requireNonNull(nudgeId), actionType);
        }

        /**
         * A URL-type barcode with a URL resolves scanQRCodePromise with that URL. Any other
         * barcode, or a URL barcode without a URL, rejects with INVALID_CODE. No barcode rejects
         * with CANCELLED, and an error rejects with FAILURE.
         */
        @CheckResult
        @NonNull
        private Completable scanQrCodeFlow() {
            return dataSource.flatMapMaybe(BarcodeSource::observeBarcodes)
                    .map(barcode -> Maybe.just(barcode)
                            .filter(NudgeWebViewClient::isQrCode)
                            .flatMap(NudgeWebViewClient::barcodeToUrl)
                            .switchIfEmpty(Completable.defer(this::invalidCodeCompletable).toMaybe())
                            .flatMapCompletable(this::resolveScanDeferred))
                    .defaultIfEmpty(Completable.defer(this::cancelScanCompletable))
                    .flatMapCompletable(scan -> scan)
                    .onErrorResumeNext(this::scanErrorCompletable);
        }

        /**
         * True for barcodes whose value type is TYPE_URL. Every other value type goes to the
         * INVALID_CODE branch.
         */
        private static boolean isQrCode(@Nullable final Barcode barcode) {
            return Barcode.TYPE_URL == barcode.getValueType();
        }

        /**
         * Empty when the barcode carries no URL bookmark.
         */
        @NonNull
        private static MaybeSource<String> barcodeToUrl(@NonNull final Barcode barcode) {
            return Maybe.fromOptional(Optional.ofNullable(barcode.getUrl())
                    .map(Barcode.UrlBookmark::getUrl));
        }

        @NonNull
        private CompletableSource invalidCodeCompletable() {
            return evaluateJs(
                    "CyleTec.scanQRCodePromise.reject('%s')",
                    ErrorCode2.INVALID_CODE.getValue()
            );
        }

        @NonNull
        private CompletableSource resolveScanDeferred(@NonNull final String code) {
            return Completable.defer(() -> resolveScan(code));
        }

        /**
         * Scanned text is arbitrary, so it is escaped. A URL containing an apostrophe gets \' and
         * stays inside the literal.
         */
        @NonNull
        private CompletableSource resolveScan(@NonNull final String value) {
            return evaluateJs("CyleTec.scanQRCodePromise.resolve('%s')", escapeJsString(value));
        }

        @NonNull
        private CompletableSource scanErrorCompletable(@NonNull final Throwable cause) {
            return Completable.defer(() -> reportScanError(cause));
        }

        /**
         * The cause is not passed on, so the page sees only the FAILURE code.
         */
        @NonNull
        private CompletableSource reportScanError(@NonNull final Throwable cause) {
            return evaluateJs(
                    "CyleTec.scanQRCodePromise.reject('%s')",
                    ErrorCode2.FAILURE.getValue()
            );
        }

        @NonNull
        private CompletableSource cancelScanCompletable() {
            return evaluateJs(
                    "CyleTec.scanQRCodePromise.reject('%s')",
                    ErrorCode2.CANCELLED.getValue()
            );
        }

        private void clearLoading() {
            setLoading(false);
        }

        /**
         * Passes Caches.cacheValue a supplier for the metric, then rejects openPromise with the
         * escaped message.
         */
        @NonNull
        private CompletableSource reportOpenError(@NonNull final Throwable cause) {
            return Caches.cacheValue(() -> buildSerializeError(cause))
                    .andThen(evaluateJs("CyleTec.openPromise.reject('%s')", escapeJsString(cause.getMessage())));
        }

        @NonNull
        private static Metric buildSerializeError(@NonNull final Throwable cause) {
            return new ErrorDetails.UnclassifiedErrorBuilder(cause).build();
        }

        /**
         * The page's promise is resolved before the action runs, and the action itself runs on an
         * io thread. suppressError returns false, so errors from either step pass on to
         * reportOpenError.
         */
        @NonNull
        private CompletableSource openActionCompletable(@NonNull final ActionLink action) {
            return evaluateJs("CyleTec.openPromise.resolve()")
                    .observeOn(Schedulers.io())
                    .andThen(Completable.defer(() -> performAction(action)))
                    .onErrorComplete(NudgeWebViewClient::suppressError);
        }

        private static boolean suppressError(@NonNull final Throwable cause) {
            return false;
        }

        @NonNull
        private CompletableSource performAction(@NonNull final ActionLink action) {
            return Completable.fromAction(() -> performActionSync(action));
        }

        /**
         * Runs on an io thread. handleAction posts any WebView work to the view rather than
         * touching it here.
         */
        private void performActionSync(@NonNull final ActionLink action) {
            NudgeDetailFragment.this.handleAction(action);
        }

        // Escapes text placed inside a single-quoted JavaScript string literal.
        @Nullable
        private static String escapeJsString(@Nullable final String value) {
            // Null stays null, and String.format then writes it as the text null.
            if (value == null) {
                return null;
            }
            // Backslashes are replaced first so the backslashes added afterwards are not doubled
            // again. For example, it's becomes it\'s, and a\b becomes a\\b.
            return value.replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r");
        }
    }

    /**
     * WEB_VIEW actions load in this WebView. Any other target goes to the parent as a Uri under
     * ACTION. A missing view, or a post that returns false, reports FAILED_TO_LOAD instead.
     */
    private void handleAction(@NonNull final ActionLink action) {
        if (BrowserType.WEB_VIEW == action.getTarget()) {
            final boolean loading = webView != null && webView.post(() -> loadActionUrl(action));
            if (!loading) {
                reportErrorMessage(NudgeDetailsErrorReason.FAILED_TO_LOAD,
                        "Failed to load web view action URL: " + action.getUrl());
            }
            return;
        }
        try {
            final Bundle result = new Bundle();
            result.putParcelable("ACTION", action.getUrl());
            getParentFragmentManager().setFragmentResult(orDefault(requestKey, ""), result);
        } catch (IllegalStateException ignored) {
            // ignored
        }
    }

    private void loadActionUrl(@NonNull final ActionLink action) {
        webView.loadUrl(action.getUrl().toString());
    }

    /**
     * With params, the script is a format string in the English locale, so %d writes plain ASCII
     * digits. Without params it is used as is. A view missing at call time gives an error, and a
     * view gone by subscription time or a null result gives an empty result.
     */
    @CheckResult
    @NonNull
    private Maybe<String> evaluateJsForResult(@NonNull final String script,
                                              @Nullable final Object... params
    ) {
        if (webView == null) {
            return Maybe.error(new IllegalStateException("Content view not available, unable to evaluate javascript"));
        }
        final String formatted = params == null || params.length == 0
                ? script
                : String.format(Locale.ENGLISH, script, params);
        return Maybe.create(emitter -> postJsToMaybe(formatted, emitter));
    }

    @CheckResult
    @NonNull
    private Completable evaluateJs(@NonNull final String script,
                                   @Nullable final Object... params
    ) {
        // Returns an error when there is no view at call time. Once it is subscribed, the result
        // completes whatever value the script returns.
        if (webView == null) {
            return Completable.error(new IllegalStateException("Content view not available, unable to evaluate javascript"));
        }
        final String formatted = params == null || params.length == 0
                ? script
                : String.format(Locale.ENGLISH, script, params);
        return Completable.create(emitter -> postJsToCompletable(formatted, emitter));
    }

    private void postJsToMaybe(@NonNull final String script,
                               @NonNull final MaybeEmitter<? super String> emitter) {
        if (webView == null) {
            emitter.onComplete();
        } else {
            webView.post(() -> evaluateJsToMaybe(script, emitter));
        }
    }

    /**
     * Runs on the UI thread, as evaluateJavascript requires, and the result callback is delivered
     * there as well.
     */
    private void evaluateJsToMaybe(@NonNull final String script,
                                   @NonNull final MaybeEmitter<? super String> emitter) {
        webView.evaluateJavascript(script, result -> emitJsResult(emitter, result));
    }

    private static void emitJsResult(@NonNull final MaybeEmitter<? super String> emitter,
                                     @Nullable final String result) {
        if (result == null) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(result);
        }
    }

    private void postJsToCompletable(@NonNull final String script,
                                     @NonNull final CompletableEmitter emitter) {
        if (webView == null) {
            emitter.onComplete();
        } else {
            webView.post(() -> evaluateJsToCompletable(script, emitter));
        }
    }

    private void evaluateJsToCompletable(@NonNull final String script,
                                         @NonNull final CompletableEmitter emitter) {
        webView.evaluateJavascript(script, result -> ignoreJsResult(emitter, result));
    }

    private static void ignoreJsResult(@NonNull final CompletableEmitter emitter,
                                       @Nullable final String ignored) {
        emitter.onComplete();
    }

    private void showLoading() {
        this.loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        this.loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Can be called from background threads because the visibility change is posted to the view's
     * thread. It does nothing before the view and the indicator both exist.
     */
    private void setLoading(final boolean loading) {
        final var wv = this.webView;
        if (wv != null && this.loadingIndicator != null) {
            if (loading) {
                wv.post(this::showLoading);
            } else {
                wv.post(this::hideLoading);
            }
        }
    }

    /**
     * Consumes only the key-down of BACK, and only when WebView history allowed a step back. Other
     * keys and the key-up pass on.
     */
    private boolean onKey(@NonNull final View view,
                          final int keyCode,
                          @NonNull final KeyEvent event
    ) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return goBackIfPossible();
        }
        return false;
    }

    /**
     * Falls back to the exception's class when it has no message. For example, the fallback reads
     * Unknown error reason, type: class java.lang.IllegalStateException.
     */
    private void reportErrorCause(@NonNull final NudgeDetailsErrorReason reason,
                                  @NonNull final Throwable cause) {
        reportErrorMessage(reason, orDefault(cause.getMessage(),
                "Unknown error reason, type: " + cause.getClass()));
    }

    /**
     * Hides and stops the page and hides the spinner, all posted to the view's thread. It then
     * sends ERROR plus ERROR_REASON as the reason's ordinal, so the receiver must map the ordinal
     * back with the same enum order.
     */
    private void reportErrorMessage(@NonNull final NudgeDetailsErrorReason reason,
                                    @NonNull final String message) {
        if (this.webView != null) {
            this.webView.post(this::hideContent);
            this.webView.post(this::stopLoading);
            setLoading(false);
        }
        final Bundle result = new Bundle();
        result.putString("ERROR", message);
        result.putInt("ERROR_REASON", reason.ordinal());
        try {
            final FragmentManager manager = getParentFragmentManager();
            manager.setFragmentResult(orDefault(requestKey, ""), result);
        } catch (IllegalStateException ignored) {
            // ignored
        }
    }

    /**
     * Shows a non-cancelable alert, and pressing OK publishes messageBundle as the fragment result
     * under the request key.
     */
    private void showErrorDialog(@NonNull final String message, @NonNull final Bundle messageBundle) {
        new AlertDialog.Builder(requireActivity())
                .setCancelable(false)
                .setTitle("Error")
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendDialogResult(messageBundle, message, dialog, which))
                .show();
    }

    private void sendDialogResult(@NonNull final Bundle messageBundle, @NonNull final String message, final DialogInterface dialog, final int which) {
        try {
            final FragmentManager manager = getParentFragmentManager();
            manager.setFragmentResult(orDefault(requestKey, ""), messageBundle);
        } catch (IllegalStateException ignored) {
            // ignored
        }
    }

    /**
     * Static, so it holds no fragment reference. It hides console output and cancels alert,
     * confirm, prompt and before-unload dialogs, and it hands Caches.putValue a metric supplier
     * for alerts and confirms.
     */
    public static class NudgeWebChromeClient extends WebChromeClient {
        @NonNull
        private final CompositeDisposable disposables;

        private NudgeWebChromeClient() {
            this.disposables = new CompositeDisposable();
        }

        /**
         * Returning true marks each console message as handled.
         */
        @Override
        public boolean onConsoleMessage(@NonNull final ConsoleMessage consoleMessage) {
            return true;
        }

        /**
         * cancel answers the page's alert without showing anything, and returning true keeps
         * WebView from showing its own dialog.
         */
        @Override
        public boolean onJsAlert(@NonNull final WebView view,
                                 @NonNull final String url,
                                 @NonNull final String message,
                                 @NonNull final JsResult result
        ) {
            Caches.putValue(() -> buildAlertError(message));
            result.cancel();
            return true;
        }

        @NonNull
        private static Metric buildAlertError(@NonNull final String message) {
            return new ErrorDetails.UnclassifiedErrorBuilder("Unexpected JS alert dialog when displaying nudge details", null)
                    .withComment(message)
                    .asDebugMetric()
                    .build();
        }

        @Override
        public boolean onJsBeforeUnload(@NonNull final WebView view,
                                        @NonNull final String url,
                                        @NonNull final String message,
                                        @NonNull final JsResult result
        ) {
            result.cancel();
            return true;
        }


        /**
         * cancel makes the page's confirm() call return false.
         */
        @Override
        public boolean onJsConfirm(@NonNull final WebView view,
                                   @NonNull final String url,
                                   @NonNull final String message,
                                   @NonNull final JsResult result
        ) {
            Caches.putValue(() -> buildConfirmError(message));
            result.cancel();
            return true;
        }

        @NonNull
        private static Metric buildConfirmError(@NonNull final String message) {
            return new ErrorDetails.UnclassifiedErrorBuilder("Unexpected JS confirmation dialog when displaying nudge details", null)
                    .withComment(message)
                    .asDebugMetric()
                    .build();
        }

        /**
         * cancel makes the page's prompt() call return null, and no metric is recorded for it.
         */
        @Override
        public boolean onJsPrompt(@NonNull final WebView view,
                                  @NonNull final String url,
                                  @NonNull final String message,
                                  @NonNull final String defaultValue,
                                  @NonNull final JsPromptResult result
        ) {
            result.cancel();
            return true;
        }

        /**
         * The loading indicator is driven by setLoading, not by page progress.
         */
        @Override
        public void onProgressChanged(@NonNull final WebView view, final int newProgress) {
        }
    }
}
