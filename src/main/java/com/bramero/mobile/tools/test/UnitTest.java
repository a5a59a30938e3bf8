/*
 * Base for a single test: run resets the state, calls the subclass body with the activity as
 * context, and turns any thrown exception into a failure. Results are delivered through
 * assertResult, which posts to the UI thread, keeps only the first result of a run and notifies
 * the owning TestActivity.
 */
package com.bramero.mobile.tools.test;

import android.content.Context;

import java.lang.ref.WeakReference;

abstract public class UnitTest {

    /**
     * Held weakly so a test does not keep a closed activity in memory; once it is collected,
     * results are dropped.
     */
    private  WeakReference<TestActivity> mWeakTestActivity;

    /**
     * Shared by all instances: the first test constructed gets id 1, the next 2.
     */
    private static int UNIT_TEST_ID_INCREMENT = 0;
    private int mId;
    private boolean mIsFinish;
    private boolean mIsSuccess;
    private String mMessage;

    public UnitTest(TestActivity testActivity) {
        mId = ++UNIT_TEST_ID_INCREMENT;
        mWeakTestActivity = new WeakReference<>(testActivity);
    }

    /**
     * The flags are reset before each run, so calling run again lets a fresh result be recorded.
     */
    public void run() {
        mIsFinish = false;
        mIsSuccess = false;
        mMessage = null;

        try {
            run(mWeakTestActivity.get());
        } catch (Exception e) {
            // The exception's message is appended, so a test throwing with message "x" shows
            // "Exception : x".
            assertResult(false, "Exception : " + e.getMessage());
        }
    };

    abstract protected void run(Context context);

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isFinish() {
        return mIsFinish;
    }

    public int getId() {
        return mId;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void assertResult(boolean isSuccess) {
        assertResult(isSuccess, null);
    }

    public void assertResult(final boolean isSuccess, final String message) {
        final TestActivity testActivity = mWeakTestActivity.get();
        // No activity means nowhere to report, so the result is silently discarded and the test
        // stays unfinished.
        if (testActivity == null) {
            return;
        }
        testActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first result of a run is recorded
                if(!mIsFinish) {
                    mIsFinish = true;
                    mIsSuccess = isSuccess;
                    mMessage = message;
                    testActivity.onUnitTestResult(mIsSuccess);
                }
            }
        });
    }
}
