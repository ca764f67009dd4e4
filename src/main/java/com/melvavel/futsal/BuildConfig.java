package com.melvavel.futsal;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
