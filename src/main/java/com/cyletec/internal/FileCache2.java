/*
 * Caches one value of type T as JSON in a single file and keeps the last loaded or written result
 * in memory as a memoized Maybe. Reads go through find(), which reads the file under the read lock
 * once and replays the result. put, clear and the update methods run through execute(), which
 * takes the fair write lock, runs the work with a timeout and retries timed-out attempts. Writes
 * serialize to a temp file in the same directory, move it over the cache file, then replace the
 * in-memory value and push a timestamp to observeTimestamps() subscribers. Subclasses supply the
 * byte channels used for reading and writing.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.jetbrains.annotations.VisibleForTesting;
import org.reactivestreams.Publisher;

/**
 * A file-based implementation of {@link Cache2}.
 */
public abstract class FileCache2<T> implements Cache2<T> {

  private static final String TAG = "b1";

  /**
   * Upper bound for one attempt of an execute() block while it holds the write lock; when
   * blockingAwait runs past it, executeLocked signals a TimeoutException, which
   * retryWriteOnTimeout may retry.
   */
  @VisibleForTesting
  protected static final int WRITE_TIMEOUT_SECONDS = 5;

  /**
   * Number of timed-out attempts retried per execute() subscription; with 3, an operation runs at
   * most four times before its TimeoutException is passed on.
   */
  private static final int MAX_RETRIES = 3;

  protected final File cacheFile;
  /**
   * Guarded by synchronized(this): null means the next find() must read the file, Maybe.empty()
   * follows a clear, and Maybe.just holds the last written value.
   */
  @Nullable
  private Maybe<T> cachedMaybe;

  /**
   * Fair, so execute() blocks take the write lock one at a time in arrival order, and the read
   * lock keeps a file read from overlapping them; a thread holding the write lock may still take
   * the read lock, so find() can read inside a block running on that thread.
   */
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
  private final Class<T> type;
  private final ObjectMapper mapper;

  /**
   * Each successful write or delete pushes the current time here, and updateStream forwards it.
   */
  private final PublishSubject<Instant> updates = PublishSubject.create();
  /**
   * Shared while at least one subscriber is connected: each connection first emits the current
   * time, replay(1) gives later subscribers the latest timestamp, and LATEST keeps only the newest
   * value for slow consumers. After the last subscriber leaves, the next one reconnects and gets a
   * fresh timestamp.
   */
  private final Flowable<Instant> updateStream = Flowable.<Instant>create(this::subscribeUpdates,
      BackpressureStrategy.LATEST).replay(1).refCount(1);

  /**
   * Creates an instance of {@code Cache}.
   *
   * @param cacheFile the file which should be cached
   * @param type the type current should be casted to
   */
  public FileCache2(@NonNull File cacheFile, @NonNull Class<T> type,
      @NonNull ObjectMapper mapper) {
    this.cacheFile = cacheFile;
    this.type = type;
    this.mapper = mapper;
  }


  @CheckResult
  @Override
  public Completable clear() {
    // Runs under the write lock so a delete never overlaps a write or a read.
    return execute(() -> deleteFileAndNotify());
  }

  @CheckResult
  private Completable deleteFileAndNotify() {
    // Listeners are notified only after the file is gone and the memory state is reset; a failed
    // delete is logged inside deleteFile and still reaches the caller as an error.
    return Completable.create(this::deleteFile) //
        .doOnComplete(this::notifyUpdated) //
        .doOnError(this::logError);
  }

  private void deleteFile(@NonNull CompletableEmitter emitter) {
    synchronized (this) {
      try {
        FileDeleter.deleteFile(cacheFile);
        // An empty result rather than null, so later find() calls skip the file read and report no
        // value.
        cachedMaybe = Maybe.empty();
        emitter.onComplete();
      } catch (IOException e) {
        logFailure(cacheFile.getName(), e);
        emitter.onError(e);
      }
    }
  }

  private void notifyUpdated() {
    updates.onNext(Instant.now());
  }

  private static void onReadTerminated() {
  }

  private static void onWriteTerminated() {
  }

  /**
   * Reads the file before an update takes the write lock, so the getOrLoad inside the locked block
   * can use the memoized result; when cachedMaybe is already set nothing is read.
   */
  private CompletableSource ensureLoaded() {
    if (cachedMaybe == null) {
      return find() //
          .doOnTerminate(FileCache2::onReadTerminated) //
          .ignoreElement(); // convert to Completable
    } else {
      return Completable.complete();
    }
  }

  /**
   * Same as ensureLoaded and used by updateOptional; only the termination hook differs.
   */
  private CompletableSource ensureLoadedForWrite() {
    if (cachedMaybe == null) {
      return find() //
          .doOnTerminate(FileCache2::onWriteTerminated) //
          .ignoreElement(); // convert to Completable
    } else {
      return Completable.complete();
    }
  }

  private MaybeSource<T> readFileMaybe() {
    return Maybe.create(this::readLocked);
  }

  @Override
  public Maybe<T> find() {
    // Synchronized so concurrent callers share one memoized Maybe and the file is read at most
    // once until cachedMaybe is reset.
    synchronized (this) {
      if (cachedMaybe == null) {
        // defer delays the read until subscription, onErrorComplete turns I/O read failures into
        // an empty result, and cache() replays the outcome to every later subscriber.
        cachedMaybe = Maybe.defer(this::readFileMaybe) //
            .onErrorComplete(this::onReadError).cache();
      }
      return cachedMaybe;
    }
  }

  @Override
  public Flowable<Instant> observeTimestamps() {
    return updateStream;
  }

  /**
   * Runs once per connection of updateStream; the subscription to updates is disposed together
   * with the emitter.
   */
  private void subscribeUpdates(@NonNull FlowableEmitter<Instant> emitter) {
    emitter.onNext(Instant.now());
    emitter.setDisposable(updates.subscribe(emitter::onNext, emitter::onError));
  }

  // I/O failures clear the broken file and complete; other errors are passed on
  private boolean onReadError(@NonNull Throwable throwable) {
    // Resetting cachedMaybe first lets a later find() read again; for an IOException the file is
    // deleted in the background via clear(), whose own failures are only logged, and once that
    // delete completes cachedMaybe becomes Maybe.empty().
    synchronized (this) {
      cachedMaybe = null;
      logFailure("Failure to read file", throwable);
      if (!(throwable instanceof IOException)) {
        return false;
      }
      clear().doOnComplete(this::onCleared)
          .onErrorComplete(this::onClearError)
          .subscribe();
    }
    return true;
  }

  private boolean onClearError(@NonNull Throwable throwable) {
    logFailure("Failure to clear cached data after read failure", throwable);
    return true;
  }

  private void onCleared() {
  }

  @SuppressWarnings("unchecked")
  private void cacheValue(Object value) {
    synchronized (this) {
      // Called only after the file move succeeded, so the in-memory value is replaced only once
      // the file holds it.
      cachedMaybe = Maybe.just((T) value);
    }
  }

  @VisibleForTesting
  @CheckResult
  public Completable writeValue(@NonNull T value) {
    // Takes no lock itself: put and the update methods call it from inside an execute() block.
    // Order is write the file, then replace the memoized value, then notify.
    return Completable.defer(() -> writeObjectAsync(value)) //
        .andThen(Completable.fromAction(() -> cacheValue(value)))
        .doOnComplete(this::notifyWritten) //
        .doOnError(this::logWriteError);
  }

  private void notifyWritten() {
    updates.onNext(Instant.now());
  }

  /**
   * A null value deletes the file instead of writing it; any other value is written under the
   * write lock.
   */
  private CompletableSource writeOrClear(Object value) {
    if (value == null) {
      return clear();
    }
    return execute(() -> writeValueAsync(value));
  }


  private CompletableSource writeValueAsync(Object value) {
    @SuppressWarnings("unchecked") final T cast = (T) value;
    return writeValue(cast);
  }

  /**
   * Returns whatever Jackson maps from the UTF-8 JSON; a JSON null yields null, which readLocked
   * reports as no value.
   */
  private T readFromFile() throws IOException {
    try (ReadableByteChannel channelStream = openReadChannel(cacheFile.toPath());
        BufferedReader reader = new BufferedReader(
            Channels.newReader(channelStream, StandardCharsets.UTF_8.name()))) {
      return mapper.readValue(reader, type);
    }
  }

  private CompletableSource writeObjectAsync(Object value) {
    return Completable.fromAction(() -> writeUnchecked(value));
  }

  private void writeUnchecked(Object value) throws IOException {
    @SuppressWarnings("unchecked") final T cast = (T) value;
    writeToFile(cast);
  }

  /**
   * The cache file is replaced only by the final move, so a failed serialization leaves the old
   * contents intact and removes the temp file. Keeping the temp file in the cache file's directory
   * keeps the move on one file system, which ATOMIC_MOVE needs.
   */
  private void writeToFile(T value) throws IOException {
    // Write to a temp file next to the cache file, then move it into place.
    final File tempFile = File.createTempFile(cacheFile.getName(), ".tmp",
        cacheFile.getParentFile());
    try {
      try (WritableByteChannel out = openWriteChannel(tempFile.toPath()); //
          BufferedWriter writer = new BufferedWriter(
              Channels.newWriter(out, StandardCharsets.UTF_8.name()))) {
        mapper.writeValue(writer, value);
      }
      this.moveTempFile(tempFile);
    } catch (IOException | RuntimeException e) {
      tempFile.delete();
      throw e;
    }
  }

  public void moveTempFile(File tempFile) throws IOException {
    // Rejects an empty temp file so a zero-byte write never replaces existing data.
    if (!tempFile.exists() || tempFile.length() == 0) {
      throw new IOException("Temp file does not exist: " + tempFile);
    }
    Files.move(tempFile.toPath(), cacheFile.toPath(), StandardCopyOption.REPLACE_EXISTING,
        StandardCopyOption.ATOMIC_MOVE);
  }

  @Override
  public Single<T> getOrLoad(Callable<? extends T> loader) {
    // find() is deferred so each subscription sees the current cachedMaybe; only when it yields
    // nothing does the loader run, and its result is returned but not stored here.
    return Maybe.defer(this::find) //
        .switchIfEmpty( //
            Single.defer(() -> loadValue(loader)) //
                .doOnSubscribe(FileCache2::disposeQuietly)); //
  }

  private static <V> SingleSource<V> loadValue(Callable<? extends V> loader) {
    return Single.fromCallable(loader);
  }

  @CheckResult
  @Override
  public Completable put(T newValue) {
    return Completable.defer(() -> writeOrClear(newValue));
  }

  @CheckResult
  @Override
  public Completable update(final Callable<? extends T> loader,
      final Function<? super T, ? extends T> transformation) {
    // Loads first, then the read, transform and write run as one exclusive block, so concurrent
    // updates apply one after another.
    return Completable.defer(this::ensureLoaded) //
        .andThen(execute(() -> applyMappedUpdate(loader, transformation))) //
        .doOnError(this::logApplyError);
  }

  @CheckResult
  @Override
  public Completable updateOptional(
      Callable<? extends T> loader,
      Function<? super T, Optional<? extends T>> optionalTransformer) {
    return Completable.defer(this::ensureLoadedForWrite) //
        .andThen(execute(() -> applyUpdate(loader, optionalTransformer))) //
        .doOnError(this::logUpdateError);
  }

  private CompletableSource applyUpdate(
      Callable<? extends T> loader,
      Function<? super T, Optional<? extends T>> optionalTransformer) {
    // An empty Optional from the transformer ends the update without writing or notifying.
    return getOrLoad(loader) //
        .mapOptional(optionalTransformer) //
        .flatMapCompletable(this::writeValue);
  }

  private CompletableSource applyMappedUpdate(
      Callable<? extends T> loader,
      Function<? super T, ? extends T> transformation) {
    // When the transformed value equals the current one nothing is written, so a value obtained
    // from the loader is persisted only if the transformation changes it.
    return getOrLoad(loader) //
        .mapOptional(value -> applyIfChanged(transformation, value)) //
        .flatMapCompletable(this::writeValue);
  }

  private static <V> Optional<V> applyIfChanged(Function<? super V, ? extends V> transformation,
      V value) throws Throwable {
    V newValue = transformation.apply(value);
    // Compares with equals, so unchanged updates are skipped only when T has a value-based equals.
    return value.equals(newValue) ? Optional.empty() : Optional.of(newValue);
  }

  @CheckResult
  @VisibleForTesting
  public Completable execute(Supplier<? extends CompletableSource> block) {
    // Deferred so each subscription, including each retry, runs block afresh under the lock.
    return Completable.defer(() -> runExclusive(block));
  }

  private CompletableSource runExclusive(Supplier block) {
    // Waiting for the lock and the blocking wait in executeLocked happen on the AxonExecutors IO
    // scheduler, and results are delivered on Schedulers.io(); retryWhen resubscribes to the whole
    // create, so a retry waits for the lock again.
    return Completable.create(emitter -> executeLocked(block, emitter)) //
        .retryWhen(this::retryOnTimeout) //
        .subscribeOn(AxonExecutors.getIoScheduler()) //
        .observeOn(Schedulers.io());
  }

  private static boolean storeError(AtomicReference<Throwable> errorRef, Throwable t) {
    errorRef.set(t);
    return true;
  }

  private void executeLocked(Supplier block, CompletableEmitter emitter) {
    // On disposal the lock is released only if the disposing thread is the one holding it.
    emitter.setDisposable(Disposable.fromAction(this::unlockWrite));
    // Waits until previous operation finished or until thread is interrupted
    try {
      // Interruptible so a waiting operation can be abandoned without ever taking the lock.
      lock.writeLock().lockInterruptibly();
    } catch (InterruptedException e) {
      // Restores the interrupt flag cleared by the exception; a disposed emitter falls through to
      // the disposal check, which completes.
      Thread.currentThread().interrupt();
      if (!emitter.isDisposed()) {
        emitter.onError(e);
        return;
      }
      // disposal is checked below
    }
    // If the task was disposed meanwhile, complete and return
    if (emitter.isDisposed()) {
      // The lock may not be held here when acquiring it was interrupted.
      if (lock.isWriteLockedByCurrentThread()) {
        lock.writeLock().unlock();
      }
      emitter.onComplete();
      return;
    }
    // Proceed with actual edit operation
    AtomicReference<Throwable> error = new AtomicReference<>();
    boolean success;
    try {
      // Errors from block are stored rather than thrown, so blockingAwait returns true on
      // completion or failure and false only when the timeout elapses.
      success = Completable.defer(block) //
          .onErrorComplete(t -> storeError(error, t)) //
          .blockingAwait(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    } catch (RuntimeException rethrow) {
      // blockingAwait wraps failures such as an interrupt in a RuntimeException; the cause is
      // reported when present.
      Throwable cause = rethrow.getCause();
      Throwable work = cause != null ? cause : rethrow;
      error.set(work);
      success = false;
    } finally {
      // Released on every path, so the next queued operation can start once this attempt ends or
      // times out.
      lock.writeLock().unlock();
    }
    Throwable executionError = error.get();
    if (executionError != null) {
      // If the emitter was already disposed, complete instead of signalling the error
      if (emitter.isDisposed()) {
        emitter.onComplete();
      } else {
        emitter.onError(executionError);
      }
    } else if (success) {
      emitter.onComplete();
    } else {
      if (emitter.isDisposed()) {
        emitter.onComplete();
      } else {
        // TimeoutException errors, like this one, are what retryWriteOnTimeout retries.
        emitter.onError(new TimeoutException("Edit operation timed out"));
      }
    }
  }

  private Publisher retryOnTimeout(Flowable<Throwable> errors) {
    AtomicInteger retryCounter = new AtomicInteger();
    // The counter is created per retryWhen subscription, so attempts are counted per execute()
    // call rather than across calls.
    return errors.flatMapSingle(error -> retryWriteOnTimeout(retryCounter, error));
  }

  @NonNull
  private SingleSource retryWriteOnTimeout(AtomicInteger counter, Throwable error) {
    int retryAttempt = counter.incrementAndGet();
    // With MAX_RETRIES 3, timeouts on attempts one to three give counts 1, 2 and 3 and a
    // resubscribe each; a fourth timeout gives count 4, and the error is logged and passed on. Any
    // other error is passed on at once.
    if (retryAttempt <= MAX_RETRIES && error instanceof TimeoutException) {
      Caches.putValue((Callable<Metric>) () -> buildRetryError(error, retryAttempt));
      return Single.just(true);
    } else {
      if (error instanceof TimeoutException) {
        logFailure("Write to file failed due to timeout after " + retryAttempt + " retries", error);
      } else {
        logFailure("Write to file failed", error);
      }
      return Single.error(error);
    }
  }

  private void unlockWrite() {
    if (lock.isWriteLockedByCurrentThread()) {
      lock.writeLock().unlock();
    }
  }

  /**
   * A missing file completes empty rather than failing; read errors go to onError and so to
   * onReadError via find(). The read lock is released before any signal is emitted.
   */
  private void readLocked(MaybeEmitter<T> emitter) {
    final T value;
    lock.readLock().lock();
    try {
      if (cacheFile.exists()) {
        value = readFromFile();
      } else {
        value = null;
      }
    } catch (Exception e) {
      emitter.onError(e);
      return;
    } finally {
      lock.readLock().unlock();
    }
    if (value != null) {
      emitter.onSuccess(value);
    } else {
      emitter.onComplete();
    }
  }

  @NonNull
  private Metric buildRetryError(Throwable error, int retryAttempt) {
    // Produces a comment such as "Edit operation timeout on cache.json, retry 2/3".
    return new ErrorDetails.UnclassifiedErrorBuilder(error) //
        .withComment(String.format(Locale.US, "Edit operation timeout on %s, retry %d/%d", //
            cacheFile.getName(), retryAttempt, MAX_RETRIES)) //
        .asDebugMetric().build();
  }

  private void logError(Throwable error) {
  }

  private void logWriteError(Throwable error) {
  }

  private void logApplyError(Throwable error) {
  }

  private void logUpdateError(Throwable error) {
  }

  private void logFailure(String message, Throwable error) {
    // The metric is built inside the Callable handed to Caches.putValue, not here.
    Caches.putValue((Callable<Metric>) () -> buildError(error, message));
  }

  private Metric buildError(Throwable error, String message) {
    return new FileStorageError.FileStorageErrorBuilder(error)
        .withFileName(cacheFile.getName()).withComment(message).build();
  }

  private static void disposeQuietly(@Nullable Disposable disposable) {
  }

  /**
   * Provides a blocking implementation to read from a file.
   *
   * @param file the file to read from
   * @return the inputStream for the file, don't forget to close it
   */
  @Deprecated
  public abstract InputStream openInput(File file);

  /**
   * readFromFile closes the returned channel through try-with-resources.
   */
  @RequiresApi(api = 26)
  public abstract ReadableByteChannel openReadChannel(Path file);

  /**
   * Provides a blocking implementation to create to a file.
   *
   * @param file the file to create
   * @return the outputStream for the new file, don't forget to close it
   * @throws IOException if an exception occurred whilst opening it
   */
  @Deprecated
  public abstract OutputStream openOutput(File file) throws IOException;

  /**
   * Opened on the temp file path; writeToFile closes the channel before moving the file into
   * place.
   */
  @RequiresApi(api = 26)
  public abstract WritableByteChannel openWriteChannel(Path file) throws IOException;

  @Deprecated
  private void replaceFile(File tempFile) throws IOException {
    //make a backup
    final File backupFile = new File(cacheFile.getPath() + ".bak");
    if (cacheFile.exists() && cacheFile.renameTo(backupFile)) {
      // original moved to the backup file
    } else if (cacheFile.exists()) {
      throw new IOException("Failed to backup file " + cacheFile + " as " + backupFile);
    }
    final boolean replaced = tempFile.renameTo(cacheFile);
    if (replaced) {
      if (backupFile.exists() && !backupFile.delete()) {
        backupFile.deleteOnExit();
      }
    } else {
      // restore the original from the backup if possible
      if (backupFile.exists()) {
        backupFile.renameTo(cacheFile);
      }
      throw new IOException("Failed to move temp file " + tempFile + " to " + cacheFile);
    }
  }
}
