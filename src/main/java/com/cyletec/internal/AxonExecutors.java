package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Provides access to the Executor thread-pools.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AxonExecutors {

  private static final Executor directExecutor = new DirectExecutor();

  /**
   * Fixed pool of cores + 1 threads, e.g. 9 threads on 8 cores. The unconfigurable wrapper stops
   * callers from casting it back and resizing the pool.
   */
  private static final ExecutorService ioExecutor = Executors.unconfigurableExecutorService(
      Executors.newFixedThreadPool(
          Runtime.getRuntime().availableProcessors() + 1,
          new NamedThreadFactory("CyleTecIO")
      )
  );
  /**
   * The cached pool has no thread limit and grows with concurrent transactions. Idle threads are
   * reclaimed.
   */
  private static final ExecutorService transactExecutor = Executors.unconfigurableExecutorService(
      Executors.newCachedThreadPool(new NamedThreadFactory("CyleTecTransact"))
  );

  private static final Scheduler directScheduler = Schedulers.from(directExecutor);

  private static final Scheduler ioScheduler = Schedulers.from(ioExecutor);

  private static final Scheduler transactScheduler = Schedulers.from(transactExecutor);

  /**
   * One thread serves all timeouts, so a blocking task here delays every other timeout.
   */
  private static final Scheduler timeoutScheduler = new SingleScheduler(
      new NamedThreadFactory("CyleTecTimeout"));

  private AxonExecutors() {
  }

  /**
   * Provides access to the scheduler backed by the direct executor
   */
  public static Scheduler getDirectScheduler() {
    return directScheduler;
  }

  /**
   * Provides access to the direct executor
   */
  public static Executor getDirectExecutor() {
    return directExecutor;
  }

  /**
   * Provides access to the io thread-pool executor
   */
  public static Executor getIoExecutor() {
    return ioExecutor;
  }

  /**
   * Provides access to the transaction executor
   */
  public static Executor getTransactExecutor() {
    return transactExecutor;
  }

  /**
   * Provides access to the io thread-pool scheduler
   */
  public static Scheduler getIoScheduler() {
    return ioScheduler;
  }

  /**
   * Provides access to the single thread scheduler that is used for timeouts.
   */
  public static Scheduler getTimeoutScheduler() {
    return timeoutScheduler;
  }

  /**
   * Provides access to the cached thread-pool scheduler
   */
  public static Scheduler getTransactScheduler() {
    return transactScheduler;
  }

  public static class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String threadName;

    public NamedThreadFactory(String threadName) {
      this.threadName = threadName;
    }

    @Override
    public Thread newThread(Runnable r) {
      // Names run from 1 upward, e.g. "CyleTecIO-1", "CyleTecIO-2".
      final Thread thread = new Thread(r, threadName + "-" + threadCounter.getAndIncrement());
      // New threads inherit daemon status and priority from the creating thread. Both are reset so
      // pool threads stay uniform whoever started them.
      if (thread.isDaemon()) {
        thread.setDaemon(false);
      }
      if (thread.getPriority() != Thread.NORM_PRIORITY) {
        thread.setPriority(Thread.NORM_PRIORITY);
      }
      return thread;
    }
  }
}
