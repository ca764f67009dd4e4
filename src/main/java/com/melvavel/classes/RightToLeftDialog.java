/*
 * An AlertDialog whose every instance uses the RightJustifyTheme style from the app resources.
 */
package com.melvavel.classes;

import android.app.AlertDialog;
import android.content.Context;

import com.melvavel.futsal.R;

public class RightToLeftDialog extends AlertDialog {

	public RightToLeftDialog(Context contex) {
		super(contex, R.style.RightJustifyTheme);
	}
	
}
