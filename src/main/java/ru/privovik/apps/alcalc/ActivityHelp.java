/*
 * Only inflates the help layout; the screen reads no extras and keeps no state.
 */
package ru.privovik.apps.alcalc;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen. It shows how to use the input, result and reverse screens.
 */
public class ActivityHelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}

}
