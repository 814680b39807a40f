/**
 * The state of a game in play that the map and the actors are made from
 */
public final class GameContext {
    // Game mode
    public byte mode;
    // Map tiles and their flags
    public byte[][] mapTiles;
    public byte[][] mapFlags;
}
