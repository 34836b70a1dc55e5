package com.obrinix;

public enum Position {

	/**
	 * Position the drawer to the left or top.
	 */
	LEFT, TOP,
	
	/**
	 * Position the drawer to the right or bottom.
	 */
	RIGHT, BOTTOM;
}
