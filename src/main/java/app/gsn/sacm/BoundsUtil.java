package app.gsn.sacm;

import java.awt.geom.Rectangle2D;

import net.dalvavo.golf.geom2D.Point;

/** The bounds of a new shape. */
public final class BoundsUtil {

	static final int GRID = 10;

	static final int WIDTH = 120;

	static final int HEIGHT = 40;

	private BoundsUtil() {
	}

	/** A shape of the default size whose top left corner is the point snapped to the grid. */
	public static Rectangle2D toBounds(Point location) {
		// Only the corner is snapped; the size stays 120 by 40.
		return new Rectangle2D.Double(snap(location.getX()), snap(location.getY()), WIDTH, HEIGHT);
	}

	private static double snap(double value) {
		// Rounds to the nearest grid line: 14 becomes 10 and 15 becomes 20.
		return Math.round(value / GRID) * GRID;
	}
}
