package com.fenvaro;

/**
 * Where a Square sits: its cube face, its zoom level and its column (x) and row (y) in the grid of
 * that level.
 */
public class SquarePosition {
	private final Cube.Face face;
	private final int level;
	private final int x;
	private final int y;

	public SquarePosition(final Cube.Face face, final int level, final int x, final int y) {
		this.face = face;
		this.level = level;
		this.x = x;
		this.y = y;
	}

	public Cube.Face getFace() {
		return this.face;
	}

	public int getLevel() {
		return this.level;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}
}
