/*
 * Runs FutureTasks and waits on them, turning their three failure kinds into callbacks instead of
 * checked exceptions. get blocks for a result and routes cancellation, interruption and execution
 * failure to a ResultHandler, which by default logs the failure and returns null. executeTask
 * submits a task together with a second runnable that waits on it and reports the outcome to an
 * ExecutionHandler. run submits several runnables and blocks until each one has finished.
 */
package fr.galrotec.library.core.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import timber.log.Timber;

/**
 * This class provides utility methods to handle {@link FutureTask}s.
 */
public final class Futures {

    @Nullable
    public static <R> R get(@NonNull FutureTask<R> futureTask) {
        // The empty anonymous subclass keeps every default, so any failure is logged at debug
        // level and yields null; callers cannot tell a failure from a task that returned null.
        return get(futureTask, new ResultHandler<R>() {
            //no op
        });
    }

    @Nullable
    public static <R> R get(@NonNull FutureTask<R> futureTask, @NonNull ResultHandler<R> handler) {
        try {
            return futureTask.get();
        } catch (CancellationException e) {
            return handler.onCancelled(e);
        } catch (InterruptedException e) {
            return handler.onInterrupted(e);
        } catch (ExecutionException e) {
            return handler.onExecutionFailed(e);
        }
    }

    /**
     * This class providing callbacks for {@link Futures#get(FutureTask, ResultHandler)} method.
     */
    public static abstract class ResultHandler<R> {

        protected R onCancelled(@NonNull CancellationException e) {
            Timber.d(e);
            return null;
        }

        protected R onInterrupted(@NonNull InterruptedException e) {
            Timber.d(e);
            // Restores the interrupt flag that was cleared when get threw, so code further up the
            // stack can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
            return null;
        }

        protected R onExecutionFailed(@NonNull ExecutionException e) {
            Timber.d(e);
            return null;
        }
    }

    private Futures() {
        //no op
    }

    /**
     * This class providing callbacks for {@link FutureTask} handling.
     */
    public static abstract class ExecutionHandler<R> {

        protected void onCancelled(@NonNull CancellationException e) {
            //no op
        }

        protected void onInterrupted(@NonNull InterruptedException e) {
            //no op
        }

        protected void onExecutionFailed(@NonNull ExecutionException e) {
            //no op
        }

        protected abstract void onSuccess(R result);

        /**
         * Called when the task execution failed.
         *
         * @param error The error that caused the task to fail.
         */
        protected void onFailure(@NonNull Exception error) {
            // no op
        }

        /**
         * Called when task reach ends, regardless of the result.
         * <p>
         * This method is called in addition to {@link #onSuccess(Object)} and {@link
         * #onFailure(Exception)}.
         */
        protected void onComplete() {
            // no op
        }
    }

    /**
     * On failure, the specific hook runs first, then onFailure, then onComplete from the finally
     * block; on success, onSuccess runs and then onComplete, and onComplete still runs if
     * onSuccess throws.
     */
    private static void notifyHandler(ExecutionHandler handler, FutureTask task) {
        try {
            handler.onSuccess(task.get());
        } catch (CancellationException e) {
            handler.onCancelled(e);
            handler.onFailure(e);
        } catch (InterruptedException e) {
            handler.onInterrupted(e);
            handler.onFailure(e);
        } catch (ExecutionException e) {
            handler.onExecutionFailed(e);
            handler.onFailure(e);
        } finally {
            handler.onComplete();
        }
    }

    public static void cancelTask(@Nullable FutureTask<?> task) {
        if (task != null) {
            task.cancel(true);
        }
    }

    @NonNull
    public static <T> FutureTask<T> executeTask(@NonNull Executor executor, @NonNull Callable<T> callable, @NonNull ExecutionHandler<T> handler) {
        FutureTask<T> task = new FutureTask<>(callable);
        executor.execute(task);
        // The notifier runs on the same executor and blocks in task.get until the task ends, so
        // the handler never sees an unfinished task; on a thread pool, the waiting notifier holds
        // a second thread.
        executor.execute(() -> notifyHandler(handler, task));
        return task;
    }

    public static void run(@NonNull Executor executor, @NonNull Runnable... runnables) {
        List<FutureTask> futureTasks = new ArrayList<>();
        for (Runnable runnable : runnables) {
            if (runnable != null) {
                // Null entries are skipped, and each runnable is wrapped so that its result is
                // null.
                FutureTask futureTask = new FutureTask<>(Executors.callable(runnable, null));
                futureTasks.add(futureTask);
                executor.execute(futureTask);
            }
        }
        // Waits for the tasks in submission order; failures are logged by the default handler and
        // dropped, so run returns normally even if a runnable threw.
        for (FutureTask futureTask : futureTasks) {
            get(futureTask);
        }
    }
}
