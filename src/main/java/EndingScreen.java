import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The ending screen, shown once the game is won
 */
public final class EndingScreen {
    /**
     * On load failure this stays null and draw passes null to drawImage.
     */
    private Image background;         // 背景图片
    private String[] lines;          // The text wrapped into lines
    private String text;            // Ending text
    private int currentY = 0;          // 当前的Y坐标
    /**
     * Starts at 90 and drops by one pixel on every draw call, without bound.
     */
    public int scrollY = 90;          // Scroll y-coordinate
    private int lineHeight;           // Line spacing
    private int viewHeight = 180;         // Display window height
    public int scrollLimit = 0;          // Scroll limit

    // Constructor
    public EndingScreen() {
        // The scroll limit below comes from the character count at a fixed letter width across 156
        // pixels, not from the wrapped lines; integer division, plus one line for the remainder.
        text = "\tIn the assistant Adelaide"
                + " with the help of Professor Zhang has the five elements have collected debris, "
                + "when the last piece of debris into the wheel when the five elements,"
                + "The sky Choi Wan churn, the sun was finally willing to reveal that gorgeous glory. "
                + "Vault monster came up in smoke when the sound of fear rages hoarsely."
                + "When the sun shine on the earth again, it finally ended a few months"
                + " since the dark days ... ...";
        // How far the text scrolls up
        scrollLimit = (text.length() / (156 / GraphicsUtil.letterWidth) + 1) * GraphicsUtil.lineHeight;

        loadBackground();
        // Spacing is the font height plus 2 pixels.
        lineHeight = GraphicsUtil.lineHeight + 2;
        // Wrap to a width of 156 pixels
        lines = GraphicsUtil.wrapText(text, GraphicsUtil.defaultFont, 156);
    }

    // Draw the ending text on the canvas
    public final void draw(Graphics g) {
        // Draw the background image
        g.drawImage(background, 0, 0, 0);
        currentY = scrollY;
        // Once the text has risen scrollLimit pixels, it stays pinned there while scrollY keeps
        // falling.
        if (currentY < -scrollLimit) {
            currentY = -scrollLimit;
        }
        // Draw the ending text
        GraphicsUtil.drawLines(g, lines, GraphicsUtil.defaultFont, 10, 110,
                lineHeight, viewHeight, currentY, 0xFFFFFF);
        // Move the text up one pixel per frame
        scrollY--;
    }

    // Load the background image
    private void loadBackground() {
        try {
            background = Image.createImage("/end_Bg.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Free memory
    public final void releaseResources() {
        // Drops the reference so the image can be collected; draw must not run after this.
        background = null;
    }
}
