/*
 * Scrollable text page: render draws a background and then the wrapped lines in white from (20,
 * 20), and onKey moves the scroll offset by one line per press within fixed limits. The lines come
 * from GraphicsUtil.wrapText at 136 pixels wide.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 文本显示场景 可上下滚动
 */
public final class InfoScreen {

    /** 背景图片 */
    private Image background;

    /** 文本行数组 */
    private String[] lines;

    /** 文本滚动偏移量 */
    private int scrollOffset;

    /** 行高 */
    private int lineHeight;

    /** 可视区域高度 */
    private int viewHeight;

    public InfoScreen() {
        scrollOffset = 0;
        viewHeight = 180;

        // Line pitch is the font height plus two pixels of spacing.
        lineHeight = GraphicsUtil.lineHeight + 2;

        loadResources();
    }

    public final void render(Graphics g) {
        g.drawImage(background, 0, 0, 0);

        GraphicsUtil.drawLines(g, lines, GraphicsUtil.defaultFont, 20, 20, lineHeight, viewHeight, scrollOffset, 0xFFFFFF);
    }

    public final void onKey(int key) {
        if (key == ScreenManager.KEY_UP) {
            // Up moves the text down; the offset never goes above 0, which puts the first line at
            // the top.
            scrollOffset += lineHeight;
            if (scrollOffset >= 0) {
                scrollOffset = 0;
            }
        } else if (key == ScreenManager.KEY_DOWN) {
            scrollOffset -= lineHeight;
            // Lower limit: with lineHeight 18 and 20 lines, -360 + (180 - 18 - 20) = -218.
            if (scrollOffset < -lineHeight * lines.length + (viewHeight - lineHeight - 20)) {
                scrollOffset = -lineHeight * lines.length + (viewHeight - lineHeight - 20);
            }
        }
    }

    private void loadResources() {
        try {
            background = Image.createImage("/kuang.png");
        } catch (IOException e) {
            // A failed image load is only printed; the text lines are still built.
            System.out.println(new StringBuffer().append(e.getMessage()).append(" 异常").toString());
        }

        lines = GraphicsUtil.wrapText("", GraphicsUtil.defaultFont, 136);
    }

    public final void release() {
        background = null;
    }
}
