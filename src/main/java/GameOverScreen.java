/*
 * Shows one centered image and, from the tenth rendered frame on, tells the screen manager its
 * transition is done; the image loads in the constructor and release drops it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏结束场景
 */
public final class GameOverScreen {

    /** 动画帧计数器 */
    public int frameCount;

    /** 结局图片 */
    private Image overImage;

    public GameOverScreen() {
        loadImage();
    }

    public final void render(Graphics g) {

        // Shift binds after subtraction, so each coordinate is (176 - size) / 2, centering the
        // image in a 176x176 area.
        g.drawImage(overImage, 176 - overImage.getWidth() >> 1, 176 - overImage.getHeight() >> 1, 0);

        frameCount++;

        // frameCount is never reset, so the flag is set again on every later frame.
        if (frameCount >= 10) {
            ScreenManager.transitionDone = true;
        }
    }

    private void loadImage() {
        try {
            overImage = Image.createImage("/Over_Bg.png");
        } catch (IOException e) {
            System.out.println(new StringBuffer().append(e.getMessage()).append(" 异常").toString());
            return;
        }
    }

    public final void release() {
        overImage = null;
    }
}
