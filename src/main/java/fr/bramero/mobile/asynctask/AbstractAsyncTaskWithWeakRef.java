/*
 * Wraps AsyncTask so a task holds its parent only through a weak reference, and routes each of the
 * three lifecycle hooks to an abstract variant that receives the parent, or null once it has been
 * collected. Subclasses must therefore null-check the parent in every hook.
 */
package fr.bramero.mobile.asynctask;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class AbstractAsyncTaskWithWeakRef<Params, Progress, Result, Parent> extends AsyncTask<Params, Progress, Result> {

    private WeakReference<Parent> mParent;

    public AbstractAsyncTaskWithWeakRef(Parent activity) {
        this.mParent = new WeakReference<Parent>(activity);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        onPreExecute(mParent.get());
    }

    @Override
    protected final Result doInBackground(Params... paramss) {
        return doInBackGround(mParent.get(), paramss);
    }

    @Override
    protected final void onPostExecute(Result result) {
        super.onPostExecute(result);
        onPostExecute(mParent.get(), result);
    }

    protected abstract Result doInBackGround(Parent parent, Params... paramss);

    protected abstract void onPreExecute(Parent parent);

    protected abstract void onPostExecute(Parent parent, Result result);


}
