/*
 * Holds animation resource ids as fixed int literals for Android resource lookups. As compile-time
 * constants they are copied into each caller, so changing a value means recompiling those callers.
 */
package com.handmark.pulltorefresh.library;

/**
 * Animation resource ids.
 */
public final class AnimResources
{

	public static final int abc_fade_in = 0x7F050000;

	public static final int abc_fade_out = 0x7F050001;

	public static final int abc_slide_in_bottom = 0x7F050006;

	public static final int abc_slide_in_top = 0x7F050007;

	public static final int abc_slide_out_bottom = 0x7F050008;

	public static final int abc_slide_out_top = 0x7F050009;

	public static final int rotate = 0x7F05000F;

	public static final int slide_in_from_bottom = 0x7F050011;

	public static final int slide_in_from_top = 0x7F050012;

	public static final int slide_out_to_bottom = 0x7F050013;

	public static final int slide_out_to_top = 0x7F050014;
}
