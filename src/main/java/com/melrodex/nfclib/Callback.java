package com.melrodex.nfclib;

import androidx.annotation.Nullable;

import com.melrodex.nfcagent.model.SecureElement;
import com.melrodex.nfclib.response.MelrodexError;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids come from one static counter shared by all subclasses, so each instance gets a distinct id
 * within the process.
 */
public abstract class Callback<T> {
    final long id;
    static final AtomicLong NEXT_ID = new AtomicLong(0);

    private Object tag;

    public Callback() {
        // getAndIncrement is atomic, so concurrent constructions never get the same id. The first
        // id is 0.
        this.id = NEXT_ID.getAndIncrement();
    }

    protected boolean useApdu = false;

    protected abstract void onFailure(MelrodexError error);

    protected abstract void onSuccess(T result);

    /**
     * Does nothing by default. Override it to receive progress updates.
     */
    protected void onProgress(int status, String message, @Nullable SecureElement se, int progress) {
    }

    /**
     * This method allows to tag a Callback
     *
     * @param tag to register for this callback
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * This method allows to get the ID of the Callback <br/>
     *
     * @return Callback ID
     */
    public long getId() {
        return this.id;
    }
}
