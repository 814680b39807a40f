/*
 * Scrolls a fixed story up one pixel per rendered frame over a background. The text is wrapped
 * once at 156 pixels in the constructor; render then draws the same lines five times, from dark
 * gray to white, each pass with a window starting 2 pixels lower, so lines near the top of the
 * text area show dimmed. Scrolling freezes once scrollY passes -totalHeight.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StoryScroll
{

    private Font font;
    /**
     * Per-pass offsets rebuilt each frame: start y 110, 108, 106, 104, 102 pair with scrollY + 0,
     * 2, 4, 6, 8, so every pass puts a given line at the same y.
     */
    private int offsetLine1;

    public int scrollY;

    private int visibleHeight;

    private String[] lines;

    private Image background;

    /**
     * When wrapped, tabs become eight spaces and newlines start new lines.
     */
    private String storyText =
            "\tThe year 2012, the world's largest solar eclipse which occurred within the phenomenon, but different from the past, the eclipse has been continuing with,People began to panic them for this purpose. Finally cracked this phenomenon task fell to Professor Zhang led a group of science-Users. After the study found that in some Chinese tomb a map documented a fairy tale, theWent so far as records have also seen this phenomenon, the story mentioned in the last five elements by virtue of a mysterious wheelNeedless to break the phenomenon of the eclipse of the sun, and crack, the Five Elements roulette split into five parts of the debris,Were hidden in five different places. But all the scientists who do not quite believe this fairy tale, only Professor Zhang belief in theEven if there are displays based on fairy tales, and Professor Yu Shizhang With the public voice of opposition, and his assistant Adriano started going to a major Chinese tombs,Legend of the Five Elements to find roulette debris.\n\tProfessor Chang to worry and finally a huge underground tomb and found the five elements roulette debris trail,But the long surge in solar eclipse so that debris aura, making the monster tombs rebirth. Fortunately, you have found a lot of graves to eradicate monsters propsProfessor Chang advanced age, slayer task of hunting to you, time is running out, Adriano depends on yours!";

    private int lineStep;

    public int totalHeight;

    private int offsetLine2;
    private int offsetLine3;
    private int offsetLine4;
    private int offsetLine5;

    public StoryScroll() {
        font = Font.getDefaultFont();

        scrollY = 90;
        visibleHeight = 90;

        lineStep = GraphicsUtil.lineHeight + 2;

        loadResources();
    }

    public final void render(Graphics g) {
        g.drawImage(background, 0, 0, 0);

        offsetLine1 = scrollY + 0;
        offsetLine2 = scrollY + 2;
        offsetLine3 = scrollY + 4;
        offsetLine4 = scrollY + 6;
        offsetLine5 = scrollY + 8;

        // Each offset is clamped at -totalHeight plus its pass shift, so all passes freeze
        // together; scrollY itself keeps decreasing.
        if (offsetLine1 < -totalHeight + 0) {
            offsetLine1 = -totalHeight + 0;
        }
        if (offsetLine2 < -totalHeight + 2) {
            offsetLine2 = -totalHeight + 2;
        }
        if (offsetLine3 < -totalHeight + 4) {
            offsetLine3 = -totalHeight + 4;
        }
        if (offsetLine4 < -totalHeight + 6) {
            offsetLine4 = -totalHeight + 6;
        }
        if (offsetLine5 < -totalHeight + 8) {
            offsetLine5 = -totalHeight + 8;
        }

        // Darkest first, white last: a line whose top is at y 105 lies only in the windows
        // starting at 102 and 104, so it ends up 0x3F3F3F; between 110 and 191 every pass draws it
        // and white wins.
        GraphicsUtil.drawLines(g, lines, font, 10, 102, lineStep, visibleHeight, offsetLine5, 0x1F1F1F);
        GraphicsUtil.drawLines(g, lines, font, 10, 104, lineStep, visibleHeight, offsetLine4, 0x3F3F3F);
        GraphicsUtil.drawLines(g, lines, font, 10, 106, lineStep, visibleHeight, offsetLine3, 0x5F5F5F);
        GraphicsUtil.drawLines(g, lines, font, 10, 108, lineStep, visibleHeight, offsetLine2, 0x7F7F7F);
        GraphicsUtil.drawLines(g, lines, font, 10, 110, lineStep, visibleHeight, offsetLine1, 0xFFFFFF);

        scrollY--;
    }

    private void loadResources() {
        try {
            background = Image.createImage("/bg.png");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        lines = GraphicsUtil.wrapText(storyText, font, 156);
        // Adds three lines of margin and uses the font height without the two-pixel spacing in
        // lineStep.
        totalHeight = (lines.length + 3) * GraphicsUtil.lineHeight;
        // Only the wrapped lines are kept after this.
        storyText = null;
    }

    public final void release() {
        background = null;
        for (int i = 0; i < lines.length; i++) {
            lines[i] = null;
        }
        lines = null;
    }
}
