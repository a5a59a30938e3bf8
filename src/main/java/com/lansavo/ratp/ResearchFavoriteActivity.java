/*
 * Plain activity that only sets its layout, without the shared base activity used by the other
 * screens.
 */
package com.lansavo.ratp;

import android.app.Activity;
import android.os.Bundle;

public class ResearchFavoriteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_research_favorite);
	}
}
