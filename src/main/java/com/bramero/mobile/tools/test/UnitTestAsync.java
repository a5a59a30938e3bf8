/*
 * Runs a test's body on a new background thread instead of the caller's thread, keeping the base
 * reset and exception handling.
 */
package com.bramero.mobile.tools.test;

abstract public class UnitTestAsync extends UnitTest {

    public UnitTestAsync(TestActivity testActivity) {
        super(testActivity);
    }

    // Runs the test on a background thread
    @Override
    public void run() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runAsync();
            }
        }).start();
    }

    /**
     * Lets the anonymous Runnable invoke the base run, since super there would not mean UnitTest.
     */
    private void runAsync() {
        super.run();
    }

    @Override
    public String toString() {
        return super.toString() + " (Async)";
    }
}
