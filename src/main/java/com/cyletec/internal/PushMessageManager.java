/*
 * Handles push tokens and push messages. A token is stored as the session id. A message carrying a
 * JSON object under the vibe key is parsed into string pairs and handed to each registered handler
 * that accepts it. Handlers come from the constructor or addRule and are held in a set, so equal
 * handlers are kept once. Handler work runs on the io scheduler, and each handler's failure is
 * swallowed, so one failing handler neither fails the message nor stops the others.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class PushMessageManager implements AnalyticsSink {
	private final MonitoringConfig preferences;
	private final ObjectMapper mapper;
	private final Set<ConfigHandler> handlers = new HashSet<>();

	public PushMessageManager(
			final MonitoringConfig preferences,
			final ObjectMapper mapper,
			@Nullable final Collection<ConfigHandler> handlers
	) {
		this.preferences = preferences;
		this.mapper = mapper;
		if (handlers != null) {
			this.handlers.addAll(handlers);
		}
	}

	@CheckResult
	@Override
	public Completable track(final String token) {
		// defer runs the token check at subscription. A null or empty token yields the source from
		// Caches.cacheValue instead of a preference write.
		return Completable.defer(() -> persistToken(token));
	}

	@CheckResult
	@Override
	public Completable trackWithParams(final String eventName, final Map<String, String> extras) {
		return extractPayload(extras).flatMapCompletable(configs -> dispatchMessage(eventName, configs));
	}

	@Override
	public void addRule(final ConfigHandler handler) {
		handlers.add(Objects.requireNonNull(handler));
	}

	@Override
	public boolean isSuppressed(final String eventName, final Map<String, String> extras) {

		final String asString = extras.entrySet().stream()
				.map(PushMessageManager::formatEntry)
				.collect(Collectors.joining(", ", "{", "}"));

		// Suppression depends only on whether the extras contain the vibe key, whatever the event
		// name is.
		return extras.containsKey("vibe");
	}

	private static String formatEntry(final Map.Entry<String, String> entry) {
		return entry.getKey() + "=" + entry.getValue();
	}

	private CompletableSource persistToken(final String token) {
		if (token == null || token.isEmpty()) {
			return Caches.cacheValue(() -> emptyTokenError());
		}
		return preferences.edit()
				.setSessionId(token)
				.apply();
	}

	private CompletableSource dispatchMessage(final String eventName, final Map<String, String> configs) {
		return matchHandlersAsync(eventName, configs)
				.flatMapCompletable(handlers -> dispatchToHandlers(configs, handlers));
	}

	private Single<List<ConfigHandler>> matchHandlersAsync(final String eventName, final Map<String, String> configs) {
		return Single.fromCallable(() -> matchHandlers(eventName, configs));
	}

	private List matchHandlers(final String eventName, final Map<String, String> configs) {
		// Works on a copy of the handler set taken when the Single is subscribed. It keeps every
		// handler whose canHandle accepts the event name and the parsed configs.
		return (List) List.copyOf(handlers).stream()
				.filter(handler -> handlerMatches(eventName, configs, handler))
				.collect(Collectors.toList());
	}

	private static boolean handlerMatches(final String eventName, final Map<String, String> configs,
			final ConfigHandler handler) {
		return handler.canHandle(eventName, configs);
	}

	private static CompletableSource dispatchToHandlers(final Map<String, String> configs, final List<ConfigHandler> handlers) {
		// All matching handlers run concurrently through mergeArray. With no match the array is
		// empty and the result completes at once.
		return Completable.mergeArray(
				handlers.stream()
						.map(handler -> dispatchToHandler(configs, handler))
						.toArray(Completable[]::new)
		);
	}

	private static Completable dispatchToHandler(final Map<String, String> configs, final ConfigHandler handler) {
		// Each handler is subscribed on the io scheduler, and its error is turned into completion,
		// so it cannot fail the merged Completable or cancel the other handlers.
		return handler.applyConfig(configs)
				.subscribeOn(Schedulers.io())
				.onErrorComplete(err -> true);
	}

	private Maybe<Map<String, String>> extractPayload(final Map<String, String> extras) {
		return RxOperators.toMaybe(() -> getVibeValue(extras))
				.flatMapSingle(this::parseJsonAsync);
	}

	private static String getVibeValue(final Map<String, String> extras) {
		return extras.get("vibe");
	}

	private SingleSource parseJsonAsync(final String jsonString) {
		return Single.create(sink -> parseJson(jsonString, sink));
	}

	/**
	 * readValue builds a Map of String to String. Input that Jackson cannot read into that type
	 * raises JsonProcessingException, which fails the Single and with it the whole trackWithParams
	 * call.
	 */
	private void parseJson(final String jsonString, final SingleEmitter sink) {
		try {
			final Map<String, String> map = mapper.readValue(
					jsonString, mapper.getTypeFactory().constructParametricType(Map.class, String.class, String.class)
			);
			sink.onSuccess(map);
		} catch (final JsonProcessingException e) {
			sink.onError(e);
		}
	}

	private static Metric emptyTokenError() {
		return new ErrorDetails.UnclassifiedErrorBuilder(
				"Unexpected, received null or empty push token", null
				).withComment("PushMessageManager")
				.asDebugMetric()
				.build();
	}

	private static final String TAG = AnalyticsSink.class.getSimpleName();
}
