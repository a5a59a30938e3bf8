// Stand-in for Crashlytics (not served): a crash-report kit for Fabric.with, which reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
