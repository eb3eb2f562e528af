/*
 * Holds fixed groups of integer resource identifiers in public static arrays, one array per
 * styling group (caption, stroke, shadow, gradient, corner, padding, color), so other code can
 * look them up by index.
 */
package app.resourceids;

public final class ResourceIds {

	public static final int[] captionIds = {
		2130969207
	};

	public static final int[] strokeIds = {
	
		2130968624,2130968625,2130968670,2130968690,2130968954,2130969304
	};

	public static final int[] shadowIds = {
		2130969283,2130969284,2130969285,2130969286,2130969287,2130969288
	};

	public static final int[] gradientIds = {
		2130968813,2130969327,2130969328
	};

	public static final int[] cornerIds = {
		2130969282
	};

	public static final int[] paddingIds = {
		2130969412,2130969413
	};

	public static final int[] colorIds = {
		2130968837,2130968962,2130969030,2130969034,2130969473
	};

}
