/**
 * Mutable actor record: timer and position start at zero, and type copies the context's mode.
 */
public final class ActorStats {
    public short timer;
    public int x;
    public int y;
    public byte type;

    public ActorStats(GameContext ctx) {
        this.timer = 0;
        this.x = 0;
        this.y = 0;
        this.type = ctx.mode;
    }
}
