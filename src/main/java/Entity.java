/**
 * The game entity object
 */
public final class Entity {
    // Entity type
    public int type;
    // Coordinates (top-left corner coordinate)
    public int posX;
    public int posY;
    // Width, height
    public int width = 18;
    /**
     * Both sizes default to 18 pixels, so a fresh entity covers an 18 by 18 box.
     */
    public int height = 18;
    // Movement speed
    public int speed;
    // Direction
    public int direction;
    // State flag
    public byte state;
}
