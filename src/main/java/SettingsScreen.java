/*
 * Static settings screen: each render clears to black, centers the title image and draws two 28x14
 * labels from one sheet in the bottom corners. The images load in the constructor and release
 * drops them.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 设置场景
 */
public final class SettingsScreen {

    /** 标题图片 */
    private Image titleImage;
    /** 是/否选择标记图片 */
    private Image yesNoImage;

    public SettingsScreen() {
        loadImages();
    }

    public final void render(Graphics g) {

        int titleX = (176 - titleImage.getWidth()) / 2;
        // Shift binds after subtraction, so this is (220 - height) / 2.
        int titleY = 220 - titleImage.getHeight() >> 1;

        GraphicsUtil.fillColorRect(g, 0, 0, 0, 176, 220);
        g.drawImage(titleImage, titleX, titleY, 0);

        // Left 28 columns of the sheet go at bottom left, right 28 columns at bottom right (143 =
        // 176 - 28 - 5).
        GraphicsUtil.drawImageClipped(g, 5, 190, 28, 14, yesNoImage, 0, 0);
        GraphicsUtil.drawImageClipped(g, 143, 190, 28, 14, yesNoImage, 28, 0);
    }

    private void loadImages() {
        try {
            titleImage = Image.createImage("/set_Word.png");
            yesNoImage = Image.createImage("/set_YesNo.png");
        } catch (IOException e) {
            System.out.println(new StringBuffer().append(e.getMessage()).append(" 异常").toString());
            return;
        }
    }

    public final void release() {
        titleImage = null;
        yesNoImage = null;
    }
}
