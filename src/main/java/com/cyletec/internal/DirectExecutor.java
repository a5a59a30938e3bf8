package com.cyletec.internal;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that just runs the task in the current thread.
 */
public class DirectExecutor implements Executor {
  @Override
  public void execute(final Runnable r) {
    // Runs the task on the calling thread, so its exceptions reach the caller.
    r.run();
  }
}
