/**
 * Map state: zeroed position and counters, mode copied from the context, and the context's map
 * arrays shared by reference.
 */
public final class MapData {
	public byte tileX;
	public byte tileY;
	public byte direction;
	public int frame;
	public int steps;
	public byte mode;

	public byte[][] mapTiles;
	public byte[][] mapFlags;

	public MapData(GameContext ctx) {

		this.tileX = 0;
		this.tileY = 0;
		this.frame = 0;
		this.steps = 0;
		this.mode = ctx.mode;

		this.mapTiles = ctx.mapTiles;
		this.mapFlags = ctx.mapFlags;
	}
}
