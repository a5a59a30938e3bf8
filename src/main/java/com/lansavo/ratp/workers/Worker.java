package com.lansavo.ratp.workers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;

/**
 * Classe permettant de lancer un service dans un worker thread facilement
 *
 */
@SuppressWarnings("unused")
public abstract class Worker {

    public static final int UNDEFINED_MAX_REPEAT = -1;

    private static final String TAG = Worker.class.getSimpleName();
    private static int WORKER_ID_INCREMENT = 0;

    private final int mId;

    /**
     * Weak references keep the worker from holding the Activity or listener in memory.
     */
    private WeakReference<Context> mWeakContext;
    private final WeakReference<WorkerListener> mWeakListener;

    private AsyncWorker mCurrentTask;
    private AsyncWorker mCurrentRepeat;

    /**
     * Sert à la gestion du délai entre 2 itérations
     */
    private Handler mHandlerRepeater;

    // Sert à relancer la dernière tâche
    private Bundle mLastBundle;
    private int mLastMaxRepeat;
    private long mLastDelayRepeatMillis;

    /**
     * Constructeur
     *
     * @param context  context appelant
     * @param listener callback permettant d'avoir les infos de d'arrivée de la requête
     */
    @MainThread
    public Worker(Context context, WorkerListener listener) {
        this.mWeakContext = new WeakReference<>(context);
        this.mWeakListener = new WeakReference<>(listener);
        this.mHandlerRepeater = new Handler(Looper.getMainLooper());

        // Ids start at 1 per instance and are passed as the key to onWorkerFinish and
        // onWorkerError, so one listener can tell workers apart.
        this.mId = ++WORKER_ID_INCREMENT;
    }

    /**
     * On vérifie d'une part que la référence du context est toujours valide et d'autre part que le
     * listener aussi
     *
     * @return boolean -> true si le contexte et le listener existe
     */
    private boolean checkReceiverValidity() {
        boolean result = true;
        if (null == mWeakContext.get() || null == mWeakListener.get()) {
            clear();
            result = false;
        }
        return result;
    }

    public WorkerListener getListener() {
        return mWeakListener.get();
    }

    public boolean isWorking() {
        return (mCurrentTask != null && mCurrentTask.getStatus().equals(AsyncTask.Status.RUNNING));
    }

    public Context getContext() {
        return mWeakContext.get();
    }

    public int getId() {
        return mId;
    }

    @MainThread
    public synchronized void runAsync() {
        runAsync(null);
    }

    /**
     * Méthode permettant de lancer en tâche de fond l'exécition d'une tâche
     *
     * @param extras les paramètres à passer à la méthode "run"
     */
    @MainThread
    public synchronized void runAsync(Bundle extras) {
        // One-shot run: a delay of -1 makes isRepeat() false, so no repeat is ever scheduled and
        // maxRepeat 0 has no effect.
        runAsync(extras, 0, -1);
    }

    /**
     * Méthode permettant de lancer en tâche de fond l'exécition d'une tâche
     *
     * @param maxRepeat
     * @param extras
     */
    @MainThread
    public synchronized void runAsync(Bundle extras, int maxRepeat, long delayRepeatMillis) {
        // On s'assure qu'il n'y a pas déjà une tâche en cours
        clear();

        mLastBundle = extras;
        mLastMaxRepeat = maxRepeat;
        mLastDelayRepeatMillis = delayRepeatMillis;

        mCurrentTask = new AsyncWorker(extras, maxRepeat, delayRepeatMillis);
        try {
            // If the pool rejects the task, it is only logged, and the listener gets no callback
            // for this run.
            mCurrentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, extras);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, e.getMessage(), e);
        }
    }

    public synchronized boolean reloadLastAsync() {
        boolean result = false;
        if (null != mLastBundle) {
            runAsync(mLastBundle, mLastMaxRepeat, mLastDelayRepeatMillis);
            result = true;
        }
        return result;
    }

    /**
     * On annule l'éventuelle tâche en cours s'il y en a
     */
    public synchronized void clear() {
        if (null != mCurrentTask) {
            mCurrentTask.cancel(true);
            mCurrentTask = null;
        }

        if (null != mCurrentRepeat) {
            mCurrentRepeat.cancel(true);
            // Removes the delayed callback so a cancelled repeat is not launched later.
            mHandlerRepeater.removeCallbacks(mCallbackRepeat);
            mCurrentRepeat = null;
        }
    }

    /**
     * Méthode permettant de mettre à jour la progression du worker
     *
     * @param progress
     */
    @WorkerThread
    public void publishProgress(int progress, Bundle progressData) {
        if (null != mCurrentTask && !mCurrentTask.isCancelled()) {
            mCurrentTask.publishProgress(progress, progressData);
        } else if (null != mCurrentRepeat && !mCurrentRepeat.isCancelled()) {
            mCurrentRepeat.publishProgress(progress, progressData);
        }
    }

    /**
     * Méthode exécutée dans un autre thread lors de l'appel à la méthode asynchrone
     * {@link Worker#runAsync(Bundle)}
     *
     * @param extras Parmètres nécessaire au calcul
     * @return Bundle -> objet Bundle à renvoyer dans le callback
     */
    @WorkerThread
    public abstract Bundle run(Context context, Bundle extras);

    // La logique d'exécution
    private class AsyncWorker extends AsyncTask<Bundle, Object, AsyncResult> {

        private final String TAG = AsyncWorker.class.getSimpleName();

        private final Bundle mBundleSent;
        private final int mMaxRepeat;
        private final long mDelayRepeatMillis; // si < 0 alors pas de répétition possible
        private int mCurrentRepeat;
        private int mProgress;

        AsyncWorker(Bundle extras, int maxRepeat, long delayRepeatMillis, int currentRepeat) {
            this.mBundleSent = extras;
            this.mMaxRepeat = maxRepeat;
            this.mDelayRepeatMillis = delayRepeatMillis;
            this.mCurrentRepeat = currentRepeat;
            mProgress = 0;

            Log.d(TAG, "AsyncWorker: " + mMaxRepeat + "/" + mDelayRepeatMillis + "/" + mCurrentRepeat);
        }

        AsyncWorker(Bundle extras, int maxRepeat, long delayRepeatMillis) {
            this(extras, maxRepeat, delayRepeatMillis, 0);
        }

        public Bundle getBundleSent() {
            return mBundleSent;
        }

        int getMaxRepeat() {
            return mMaxRepeat;
        }

        long getDelayRepeatMillis() {
            return mDelayRepeatMillis;
        }

        int getCurrentRepeat() {
            return mCurrentRepeat;
        }

        boolean isRepeat() {
            // Repeats while maxRepeat is UNDEFINED_MAX_REPEAT (no limit) or the counter is below
            // it, and only when the delay is 0 or more. With maxRepeat 3 and a delay of 1000, the
            // counter goes 0, 1, 2, 3, so run executes 4 times.
            return ((mMaxRepeat == UNDEFINED_MAX_REPEAT || mCurrentRepeat < mMaxRepeat) && mDelayRepeatMillis > -1L);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onProgressUpdate(Object... progress) {
            try {
                // A bad progress value is only logged; the listener still gets progress[1].
                mProgress = (int) progress[0];
            } catch (Exception e) {
                Log.d(TAG, "onProgressUpdate : erreur lors de l'update du worker", e);
            }

            if (!isCancelled() && checkReceiverValidity()) {
                synchronized (mWeakListener) {
                    mWeakListener.get().onWorkerProgress((Bundle) progress[1]);
                }
            }
        }

        @WorkerThread
        void publishProgress(int progress, Bundle progressData) {
            super.publishProgress(progress, progressData);
        }

        @Override
        protected AsyncResult doInBackground(Bundle... params) {
            AsyncResult asyncResult = new AsyncResult();
            Log.d(TAG, "AsyncWorker.doInBackground");
            // If the context or listener is gone, run is skipped and clear() cancels this task, so
            // nothing reaches the listener.
            if (checkReceiverValidity()) {
                try {
                    Bundle result = run(mWeakContext.get(), params[0]);
                    asyncResult.setResult(result);
                } catch (Exception e) {
                    // Any exception from run becomes onWorkerError. A null Bundle returned by run
                    // still counts as success.
                    asyncResult.setError(e);
                    Log.e(TAG, "doInBackground : error during worker "
                            + ((null == e) ? "" : e.getMessage()));
                }
            }
            return asyncResult;
        }

        @Override
        protected void onPostExecute(AsyncResult asyncResult) {
            super.onPostExecute(asyncResult);
            Log.d(TAG, "AsyncWorker.onPostExecute: " + mId);
            // A cancelled task neither notifies the listener nor schedules a repeat.
            if (!isCancelled() && checkReceiverValidity()) {
                synchronized (mWeakListener) {
                    if (asyncResult.isResultOk()) {
                        // On envoie les données issues du worker au listener
                        mWeakListener.get().onWorkerFinish(mId, asyncResult.getResult());
                    } else {
                        mWeakListener.get().onWorkerError(mId);
                    }
                }

                // On gère l'itérativité
                if (isRepeat()) {
                    // The next run is scheduled only after this one has finished and the listener
                    // has been told, so the delay counts from the end of the previous run, not at
                    // a fixed rate.
                    repeatAsyncWorker(this);
                }
            }
        }

    } // Fin de AsyncWorker

    private class AsyncResult {
        private Bundle mResult = null;
        private Exception mError = null;
        /**
         * Only setError makes the result a failure.
         */
        private boolean mIsResultOk = true;

        public Bundle getResult() {
            return mResult;
        }

        public void setResult(Bundle result) {
            this.mResult = result;
        }

        public Exception getError() {
            return mError;
        }

        public void setError(Exception error) {
            this.mError = error;
            this.mIsResultOk = false;
        }

        public boolean isResultOk() {
            return mIsResultOk;
        }
    }

    private void repeatAsyncWorker(AsyncWorker asyncWorker) {
        // An AsyncTask can execute only once, so each repeat needs a new instance that carries the
        // counter plus one.
        mCurrentRepeat = new AsyncWorker(asyncWorker.getBundleSent(), asyncWorker.getMaxRepeat(),
                asyncWorker.getDelayRepeatMillis(), asyncWorker.getCurrentRepeat() + 1);
        // Posted on the main looper, so executeOnExecutor is always called from the main thread.
        mHandlerRepeater.postDelayed(mCallbackRepeat, asyncWorker.getDelayRepeatMillis());
    }

    // Gestionnaire de l'itérativité des requêtes
    private Runnable mCallbackRepeat = new Runnable() {
        @Override
        public void run() {
            // clear() may have cancelled or dropped the pending repeat while the delay was
            // running.
            if (null != mCurrentRepeat && !mCurrentRepeat.isCancelled()) {
                try {
                    mCurrentRepeat.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurrentRepeat.getBundleSent());
                } catch (RejectedExecutionException e) {
                    Log.w(TAG, e.getMessage(), e);
                }
            }
        }
    };
}
