import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The Help screen of the menu: the game's help text, scrolled up and down
 */
public final class HelpScreen {
    private Image background;    // 背景图片
    private String[] lines;     // 帮助文本
    /**
     * Always zero or negative; zero puts the first line at the top of the window.
     */
    private int scrollOffset = 0;  // Scroll offset
    private int lineHeight;     // Line spacing
    private int viewHeight = 160;   // Display window height

    // Constructor
    public HelpScreen() {
        // The line spacing is the font height plus 2 pixels
        lineHeight = GraphicsUtil.lineHeight + 2;
        loadResources();
    }

    // Draw the help text on the canvas
    public final void draw(Graphics g) {
        // Draw the background image
        g.drawImage(background, 0, 0, 0);
        // Draw the help text
        GraphicsUtil.drawLines(g, lines, GraphicsUtil.defaultFont, 20, 40,
                lineHeight, viewHeight, scrollOffset, 0xFFFFFF);
    }

    // Scroll help text
    public final void scroll(int keyCode) {
        // Each key press moves the text by one whole line.
        if (keyCode == ScreenManager.KEY_UP) {
            scrollOffset += lineHeight;
            // Scrolling up stops at 0, the start of the text.
            if (scrollOffset >= 0) {
                scrollOffset = 0;
            }
        } else if (keyCode == ScreenManager.KEY_DOWN) {
            // Do not scroll past the end of the text
            scrollOffset -= lineHeight;
            // Lowest offset is -lineHeight * lines.length + (viewHeight - lineHeight - 20); with
            // lineHeight 14 and 30 lines that is -420 + 126 = -294.
            if (scrollOffset < -lineHeight * lines.length
                    + (viewHeight - lineHeight - 20)) {
                scrollOffset = -lineHeight * lines.length
                        + (viewHeight - lineHeight - 20);
            }
        }
    }

    // Load the background image and wrap the help text
    private void loadResources() {
        try {
            background = Image.createImage("/bg.png");
        } catch (IOException ex) {
            // On failure background stays null, but the help text is still wrapped.
            System.out.println(ex.getMessage() + " 异常");
        }
        // Help text
        String helpText = "\tThis is a treasure-hunting puzzle type action game,"
                + " players can be used in every hurdle put in gossip to attack the enemy"
                + "And in the cemetery to find the key to open the chest,"
                + " when the player access to the five elements leading to the next wheel"
                + " fragments can be closed.\n"
                + "\t key(↑)"
                + " = upward arrow keys to go.\n"
                + "\t key(↓)"
                + " = Down arrow keys to go.\n"
                + "\t key(←) = left arrow keys to go.\n"
                + "\t key(→) = right arrow keys to go.\n"
                + "\t center-key = keys placed on the middle of gossip.\n"
                + "\t rightsoft-key = Call/Cancel to exit the menu.\n"
                + "\t key(*) = flying character props.\n"
                + "\t key(0) = Fangding character props.\n"
                + "\t key(#) = put-day break props.\n";
        // Word wrap processing
        lines = GraphicsUtil.wrapText(helpText, GraphicsUtil.defaultFont, 136);
    }

    // Free memory
    public final void releaseResources() {
        background = null;
    }
}
