/*
 * Holds a pad's grid edges and tests whether a point falls in one of the cells.
 */
package eu.brimevel.launchpad.free.hiphopdrumpads.touch;

import eu.brimevel.launchpad.free.hiphopdrumpads.model.Point;

/**
 * The touch areas of a pad cut into a grid: touchX holds the edges of its areas, touchY those of
 * its rows.
 */
public class TouchHitTest {

	public float[] touchX;
	public float[] touchY;

	// is p in area (1..) of row (0..)
	public static boolean isHit(Point p, float[] touchX, float[] touchY, int row, int area) {
		// Cells are half-open, so a point on a shared edge belongs to the cell right of or below
		// it. Example: with touchX {0, 100, 200}, area 2 spans x from 100 up to 200. touchX needs
		// area+1 entries and touchY row+2.
		return p.x >= touchX[area - 1] && p.x < touchX[area] && p.y >= touchY[row] && p.y < touchY[row + 1];
	}
}
