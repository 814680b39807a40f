import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the level play (maps, enemies, props), which is not in these sources:
 * a black screen that names the level. OK finds the level's fragment, Back loses the level.
 */
public final class LevelStandIn {

    public final void render(Graphics g) {
        GraphicsUtil.fillColorRect(g, 0, 0, 0, 176, 220);
        GraphicsUtil.drawCenteredText(g, 40, "Level " + (SelectionState.selected + 1),
                GraphicsUtil.defaultFont, 0xFFFFFF);
    }

    // The screen that follows a key: the compass with one more fragment, game over, or this level
    public final int keyPressed(int key) {
        if (key == ScreenManager.KEY_OK) {
            SelectionState.selected++;
            return ScreenManager.COMPASS;
        }
        if (key == ScreenManager.KEY_BACK) {
            return ScreenManager.GAME_OVER;
        }
        return ScreenManager.LEVEL;
    }
}
