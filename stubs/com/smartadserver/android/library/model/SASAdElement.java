// Stand-in for Smart AdServer's SASAdElement (not served): an ad that was loaded.
package com.smartadserver.android.library.model;

public class SASAdElement {
}
