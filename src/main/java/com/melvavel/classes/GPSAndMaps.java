/*
 * Declares an empty class with no fields or methods.
 */
package com.melvavel.classes;

public class GPSAndMaps {
}
