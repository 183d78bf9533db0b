/*
 * A mutable touch point, with static helpers that measure, subtract and copy points in place.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.model;

/**
 * A touch point in screen pixels. value is x less the left edge of the pad the touch went down
 * on, which makes a slider's position.
 */
public class Point {

	public float x;
	public float y;
	public float value;

	public Point(float x, float y, float value) {
		this.x = x;
		this.y = y;
		this.value = value;
	}

	public static float distance(Point a, Point b) {
		return (float) Math.sqrt(gap(a, b));
	}

	// the squared distance, cheaper than distance for threshold checks
	public static float gap(Point a, Point b) {
		// Example: (3, 4) against (0, 0) gives 9 + 16 = 25, and distance then takes the root, 5.
		float dx = a.x - b.x;
		float dy = a.y - b.y;
		return dx * dx + dy * dy;
	}

	// a - b
	public static Point difference(Point a, Point b) {
		// value is subtracted like x and y, so the result also holds the change in slider
		// position.
		return new Point(a.x - b.x, a.y - b.y, a.value - b.value);
	}

	public static void copy(Point from, Point to) {
		// Writes into an existing Point instead of allocating a new one.
		to.x = from.x;
		to.y = from.y;
		to.value = from.value;
	}
}
