/*
 * Turns a publisher supplier into one shared, self-restarting stream and lets many observers
 * follow it, each with its own subscription and cancellation token. The source is connected while
 * at least one observer is subscribed, and the newest event is replayed to observers that join
 * later. Observers are kept in a map, so calling subscribe2 again with the same observer reuses
 * its token. CancellationToken removes the map entry on cancel.
 */
package com.cyletec.internal;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.cyletec.model.api.VibeApiCancellationToken;
import com.cyletec.model.api.VibeApiObserver;
import com.cyletec.vibe.internal.ObserverForegroundLifecycleWrapper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.reactivestreams.Publisher;

public class CachedStream<T> {

	public static final int ZERO = 0;
	private final Flowable<T> sharedStream;
	private final Map<VibeApiObserver<T>, VibeApiCancellationToken> observers = new ConcurrentHashMap<>();

	public CachedStream(final Supplier<? extends Publisher<? extends T>> supplier) {
		// replay(1).refCount(1) connects the source for the first subscriber, disconnects it when
		// the last one leaves, and hands each new subscriber the latest event.
		sharedStream = Flowable.<T>create(
				emitter -> subscribeSource0(supplier, emitter),
				BackpressureStrategy.BUFFER
		).replay(1).refCount(1);
	}

	// Lets the cancellation token unregister its observer.
	static Map observersOf(final CachedStream stream) {
		return stream.observers;
	}

	public void observeWithLifecycle(final LifecycleOwner owner, final VibeApiObserver<T> observer) {
		owner.getLifecycle().addObserver(new ObserverForegroundLifecycleWrapper<>(this, observer));
	}

	public VibeApiCancellationToken subscribe2(final VibeApiObserver<T> observer) {
		if (observer == null) {
			throw new IllegalArgumentException("The observer is null.");
		}

		// computeIfAbsent makes a second subscribe with the same observer return the first token
		// without creating a second subscription.
		return observers.computeIfAbsent(observer, k -> {
			final Disposable disposable = sharedStream.subscribeOn(Schedulers.io())
					.observeOn(observeScheduler())
					.flatMapCompletable(event -> {
						// Each event is wrapped in its own Completable, and any error the observer
						// throws is reported and swallowed, so one failing callback does not end
						// this observer's subscription.
						return Completable.fromAction(() -> {
							notifyObserver0(observer, event);
						}).onErrorComplete(err -> {
							Caches.putValue(() -> updateFailure(err));
							return true;
						});
					})
					.subscribe();

			return new CancellationToken(this, disposable, observer);
		});
	}

	private static <T> void subscribeSource0(final Supplier<? extends Publisher<? extends T>> supplier, final FlowableEmitter<T> emitter) {
		// defer calls the supplier again on every retry or repeat, so each restart gets a fresh
		// publisher. retry resubscribes after any error except InterruptedException. repeatUntil
		// always returns false, so every completion is reported and followed by a resubscription.
		final Disposable disposable = Flowable.defer(supplier)
				.doOnNext(event -> Objects.requireNonNull(event))
				.retry((count, e) -> !(e instanceof InterruptedException))
				.repeatUntil(() -> {
					Caches.putValue(() -> completionError());
					return false;
				})
				.subscribeOn(Schedulers.io())
				.subscribe(emitter::onNext, err -> {
					Caches.putValue(() -> streamInterrupted(err));
					emitter.onComplete();
				});

		emitter.setDisposable(Disposable.fromAction(() -> disposable.dispose()));
	}

	private static void notifyObserver0(final VibeApiObserver observer, final Object event) {
		observer.onUpdate(event);
	}

	private static Scheduler observeScheduler() {
		// Called on the main thread, events are delivered back on the main thread. From any other
		// thread, trampoline adds no hop, so the observer runs on the thread that emits the event.
		return Looper.getMainLooper().getThread() == Thread.currentThread()
				? AndroidSchedulers.mainThread() : Schedulers.trampoline();
	}

	private static Metric updateFailure(final Throwable err) {
		return ErrorFactory.toFailure(err, "Unexpected failure to update observer on event").build();
	}

	private static Metric streamInterrupted(final Throwable cause) {
		return ErrorFactory.toFailure(cause, "Unexpected, observer stream interrupted").build();
	}

	private static Metric completionError() {
		return new InfoMessage("Unexpected completion, will keep the stream alive until interrupted (if source completes unexpectedly)");
	}

	private static final String TAG = "pj";
}
