/*
 * Answers terms-of-service questions by combining server legal info from termsApi with accepted
 * versions stored in the user preferences of store. Server data flows from getState through the
 * payload's LegalInfo to its TermsAgreement. Its versions decide the latest version, and its URL
 * template is filled with a version and a language. Accepted versions are kept as a map from
 * version to acceptance time. acceptTerms adds an entry through an edit, update and commit chain,
 * and getAcceptedTerms reads back the highest key.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.cyletec.model.domain.account.TermsVersion;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TermsRepositoryImpl implements TermsRepository {

	private static final String TAG = "sp";

	/**
	 * Replaced in the terms URL by the chosen version's toString, or by an empty string when no
	 * version of the requested major exists.
	 */
	private static final String VERSION_PLACEHOLDER = "{version}";

	/**
	 * Replaced in both the terms and privacy URLs by the device language when supported, otherwise
	 * by the configured default.
	 */
	private static final String LANGUAGE_PLACEHOLDER = "{languageCode}";

	private final UserStateSource2 termsApi;
	private final PlaceEditor store;

	public TermsRepositoryImpl(UserStateSource2 termsApi, PlaceEditor store) {
		this.termsApi = termsApi;
		this.store = store;
	}

	/**
	 * Returns the latest terms version that has been accepted for the current user.
	 */
	@Override
	public Maybe<TermsVersion> getAcceptedTerms() {
		// Picks the highest key by TermsVersion's natural ordering. An empty map gives an empty
		// Maybe, which means none accepted.
		return store.getPlace()
		            .map(UserPreferences::getAcceptedTerms)
		            .flatMapMaybe(TermsRepositoryImpl::maxKey);
	}

	/**
	 * Emits true when terms are available and the current user has not accepted the latest version
	 * of the accepted major version (or has accepted none), false when no terms are available.
	 */
	@Override
	public Single<Boolean> hasAcceptedTerms() {
		return getTermsPayload()
			.flatMapSingle(this::checkNewerVersion)
			.defaultIfEmpty(false);
	}

	/**
	 * When nothing has been accepted, the terms count as outdated and this emits true.
	 */
	private SingleSource<Boolean> checkNewerVersion(TermsAgreement termsWrapper) {
		return getAcceptedTerms()
			.map(t -> isOutdated(termsWrapper, t))
			.defaultIfEmpty(true);
	}

	@Override
	public Maybe<Uri> getTermsUri(TermsVersion termsVersion) {
		// Only the major version is used; the URL gets the latest minor of that major, not the
		// minor passed in.
		int majorVersion = termsVersion.getMajorVersion();
		return getUriForMajor(majorVersion);
	}

	/**
	 * Returns the URL of the legal info, localized to the device language.
	 */
	@Override
	public Maybe<Uri> getLatestTermsUri() {
		return termsApi.getState()
			.flatMapMaybe(this::getVersionsSource);
	}

	private MaybeSource<Uri> getVersionsSource(ServerConfig termsVisitProvider) {
		return RxOperators.toMaybe(termsVisitProvider::getPayload)
			.map(this::buildTermsUri);

	}

	private Uri buildTermsUri(LegalInfo legalInfo) {
		// Uses the privacy URL, and only the language placeholder is replaced.
		String language = getLanguage3(legalInfo);
		final String url = legalInfo.getPrivacyUrl()
			.toString()
			.replace(LANGUAGE_PLACEHOLDER, language);
		return Uri.parse(url);
	}

	@Override
	public Single<TermsVersion> getLatestTerms() {
		return ErrorReporter.orError("No terms available", getTermsPayload()).flatMap(TermsRepositoryImpl::latestVersionOf);
	}

	private static SingleSource<TermsVersion> latestVersionOf(TermsAgreement t) {
		return Single.create(emitter -> emitLatestVersion(t, emitter));
	}

	/**
	 * Empty results (no state, no payload or no terms) become IllegalStateException errors rather
	 * than an empty Maybe.
	 */
	private Maybe<Uri> getUriForMajor(int majorVersion) {
		return termsApi.getState()
				.flatMapMaybe(data -> resolveUri(majorVersion, data))
				.switchIfEmpty(Maybe.error(IllegalStateException::new));
	}

	private MaybeSource<Uri> resolveUri(int majorVersion, ServerConfig state) {
		return RxOperators.toMaybe(state::getPayload)
			.flatMap(payload -> createUri(majorVersion, payload));
	}

	private MaybeSource<Uri> createUri(int majorVersion, LegalInfo legalInfo) {
		return Maybe.create(emitter -> emitUri(majorVersion, legalInfo, emitter));
	}

	private Maybe<TermsAgreement> getTermsPayload() {
		return termsApi.getState().flatMapMaybe(TermsRepositoryImpl::tryGetTerms);
	}

	private static MaybeSource<TermsAgreement> tryGetTerms(ServerConfig config) {
		return Maybe.create(emitter -> emitTerms(config, emitter));
	}

	private String getLanguage3(LegalInfo legalInfo) {
		LanguageSettings languageSettings = legalInfo.getLanguages();
		String systemLanguage = Locale.getDefault().getLanguage();
		// Example: with supported ["en", "de"], a device language of "de" gives "de", while "fr"
		// gives the default language.
		return languageSettings.getSupported().contains(systemLanguage)
		       ? systemLanguage
		       : languageSettings.getDefaultLanguage();
	}

	/**
	 * A null payload or null terms completes empty, which hasAcceptedTerms turns into false.
	 */
	private static void emitTerms(ServerConfig config, MaybeEmitter<TermsAgreement> emitter) {
		LegalInfo legalInfo = config.getPayload();
		TermsAgreement terms = null;
		if (legalInfo != null) {
			terms = legalInfo.getTerms();
		}

		if (terms != null) {
			emitter.onSuccess(terms);
		} else {
			emitter.onComplete();
		}
	}

	private void emitUri(int majorVersion, LegalInfo legalInfo, MaybeEmitter<Uri> emitter) {
		TermsAgreement t = legalInfo.getTerms();
		if (t != null) {
			final String language = getLanguage3(legalInfo);
			TermsVersion termsVersion = findLatestVersion(t.getVersions(), majorVersion);
			// If the agreement has no version with this major, the version placeholder becomes
			// empty.
			String versionStr = termsVersion != null ? termsVersion.toString() : "";
			final String url = t.getUrl()
				.toString()
				.replace(VERSION_PLACEHOLDER, versionStr)
				.replace(LANGUAGE_PLACEHOLDER, language);
			emitter.onSuccess(Uri.parse(url));
		} else {
			emitter.onComplete();
		}
	}

	private static void emitLatestVersion(TermsAgreement t, SingleEmitter<TermsVersion> emitter) {
		// An empty version list is an error. Otherwise a copy is sorted in descending order so the
		// agreement's own list keeps its order, and the first element is the maximum.
		if (t.getVersions().isEmpty()) {
			emitter.onError(new IllegalStateException("Terms did not contain any versions"));
			return;
		}

		List<TermsVersion> copy = new ArrayList<>(t.getVersions());
		copy.sort(Collections.reverseOrder());

		emitter.onSuccess(copy.get(0));
	}

	@Override
	public Completable acceptTerms(TermsVersion termsVersion, Instant acceptedAt) {
		// Records termsVersion with acceptedAt through the preferences builder; getAcceptedTerms
		// later sees it as a map key.
		return store.edit()
			.update(p -> writeAcceptance(termsVersion, acceptedAt, p))
			.commit()
			.doOnSubscribe(d -> onTermsSubscribed(termsVersion, d));
	}

	private static void writeAcceptance(TermsVersion termsVersion, Instant acceptedAt,
		UserPreferences.UserPreferencesBuilder p) {

		p.acceptTerms(termsVersion, acceptedAt);
	}

	private static void onTermsSubscribed(TermsVersion termsVersion, Disposable d) {

	}

	private static Boolean isOutdated(TermsAgreement t, TermsVersion v) {

		// Example: server versions major 1 minor 0, major 1 minor 2 and major 2 minor 0. Accepted
		// 1/2 matches the latest of major 1, giving false, while accepted 1/0 gives true. An
		// accepted major with no server match compares against null, giving true.
		return !v.equals(findLatestVersion(t.getVersions(), v.getMajorVersion()));
	}

	private static boolean hasMajorVersion(int majorVersion, TermsVersion v) {

		return v.getMajorVersion() == majorVersion;
	}

	private static MaybeSource<TermsVersion> maxKey(Map<TermsVersion, Instant> versions) {
		return Maybe.fromOptional(versions.keySet()
			.stream()
			.max(Comparator.naturalOrder()));
	}

	/**
	 * Keeps the versions with the given major and returns the one with the highest minor, or null
	 * when none match.
	 */
	private static TermsVersion findLatestVersion(Collection<? extends TermsVersion> versions, int majorVersion) {
		return versions.isEmpty()
		       ? null
		       : versions.stream()
			       .filter(v -> hasMajorVersion(majorVersion, v))
			       .max(Comparator.comparing(TermsVersion::getMinorVersion))
			       .orElse(null);
	}
}
