/*
 * Static app-wide state: the tab icon views, a title string, and the language code, which stays
 * null until something assigns it.
 */
package com.melvavel.classes;

import android.widget.ImageView;

public class PublicVariables {
	public static ImageView main;
	public static ImageView about_us;
	public static ImageView live;
	public static ImageView contact;
	public static String titleBarValue;
	public static String lang = null;
}
