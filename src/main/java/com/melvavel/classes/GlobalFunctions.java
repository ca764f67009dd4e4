/*
 * Restarts MainActivity with an "EXIT" extra set to true and clears any activities above it;
 * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context.
 */
package com.melvavel.classes;

import android.content.Context;
import android.content.Intent;

import com.melvavel.futsal.MainActivity;

public class GlobalFunctions {
	public static void returnToFirstActivity(Context con) {
		Intent intent = new Intent(con, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("EXIT", true);
		con.startActivity(intent);
	}

}
