/*
 * Holds shared static values: a text size and color, and two totals counts.
 */
package com.obtaro.kidcreator.constant;

import android.graphics.Color;

public class Constant {

	
	public static final int TEXT_SIZE = 20;
	public static final int TEXT_COLOR = Color.BLACK;
	public static final int TOTALS_BACKGROUND = 5;
	public static final int TOTALS_GROUP = 6;
}
