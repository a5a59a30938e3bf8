/*
 * Hosts an on-device test screen: onCreate builds the list and counters, asks the subclass to
 * register tests through addTest, then runs them all at once. Each UnitTest reports back through
 * onUnitTestResult on the UI thread, which moves one test from running to success or fail and
 * refreshes the list colours.
 */
package com.bramero.mobile.tools.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavo.ratp.R;

abstract public class TestActivity extends Activity {

    private TestAdapter mTestAdapter;

    /**
     * Running starts at the number of tests and drops by one per reported result; a test that
     * never asserts stays counted as running.
     */
    private int mCountTestsRunning;
    private int mCountTestsSuccess;
    private int mCountTestsFail;

    private TextView textViewCountRunning;
    private TextView textViewCountSuccess;
    private TextView textViewCountFail;

    // Ne pas pas uiliser la mé&thode setContentView.
    // Uniquement addTest(UnitTest ut) dans le TestActivity.onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tests);

        ListView listView = (ListView) findViewById(R.id.listview);
        mTestAdapter = new TestAdapter(this);
        listView.setAdapter(mTestAdapter);

        textViewCountRunning = (TextView) findViewById(R.id.textviewCountRunning);
        textViewCountSuccess = (TextView) findViewById(R.id.textviewCountSuccess);
        textViewCountFail = (TextView) findViewById(R.id.textviewCountFail);

        // Add tests
        registerTests();

        // Run tests
        runTests();
    }

    private void updateCount() {
        textViewCountRunning.setText(Integer.toString(mCountTestsRunning));
        textViewCountSuccess.setText(Integer.toString(mCountTestsSuccess));
        textViewCountFail.setText(Integer.toString(mCountTestsFail));
    }

    abstract protected void registerTests();

    public void runTests() {
        // With three tests, the counters show 3 running, 0 success, 0 fail; after one passes they
        // show 2, 1, 0.
        mCountTestsRunning = mTestAdapter.getCount();
        mCountTestsSuccess = 0;
        mCountTestsFail = 0;
        updateCount();

        // Synchronous tests finish inside this loop, because runOnUiThread runs at once when
        // already on the UI thread; async tests report later.
        for (int i = 0; i < mTestAdapter.getCount(); i++) {
            mTestAdapter.getItem(i).run();
        }
    }

    public void addTest(UnitTest ut) {
        mTestAdapter.add(ut);
        mTestAdapter.notifyDataSetChanged();
    }

    public void onUnitTestResult(boolean isSuccess) {
        // Called once per test run, since UnitTest records only its first result.
        mCountTestsRunning--;
        if (isSuccess) {
            mCountTestsSuccess++;
        } else {
            mCountTestsFail++;
        }
        updateCount();
        mTestAdapter.notifyDataSetChanged();
    }
}
