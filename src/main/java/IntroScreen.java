/*
 * Two-stage animated screen. A backdrop slides in from the left 30 pixels per frame; once it
 * rests, animTicks counts frames, and from tick 20 a full background, a compass image and up to
 * five markers are drawn over it while the screen manager is told the transition is done. The
 * markers shown depend on the shared SelectionState.selected: the marker at that index blinks,
 * markers with a higher index stay on, and lower ones are hidden. The images load in the
 * constructor and release drops them.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 罗盘显示场景 背景滑入后显示罗盘及各位置标记
 */
public final class IntroScreen {

    /** 背景图片 */
    private Image backgroundImage;

    /** 罗盘图片 */
    private Image compassImage;

    /** 标记图片 */
    private Image pointerImage;

    /** 过渡背景图片 */
    private Image thingBgImage;

    /** 背景位移*/
    private int slideX;

    /** 动画帧计数器 */
    private int animTicks;

    public IntroScreen() {
        slideX = -176;

        loadImages();
    }

    public final void render(Graphics g) {
        // Shift binds last: (220 - height - 44) / 2 centers the backdrop within the top 176 rows.
        int thingBgY = 220 - thingBgImage.getHeight() - 44 >> 1;

        g.drawImage(thingBgImage, slideX, thingBgY, 0);

        // Starting at -176 the offset reads -146, -116, -86, -56, -26, then 4 on the sixth frame,
        // which is clamped to 0; each later frame adds 30 and clamps again, so animTicks advances
        // once per frame from then on.
        slideX += 30;

        if (slideX >= 0) {
            slideX = 0;
            animTicks++;
        }

        if (animTicks >= 20) {
            g.drawImage(backgroundImage, 0, 0, 0);
            g.drawImage(compassImage, 12, 35, 0);

            // The selected marker is drawn only on even ticks, so it blinks, and after tick 35 it
            // stays hidden.
            if (animTicks % 2 == 0 && animTicks <= 35) {
                if (SelectionState.selected == 1) {
                    g.drawImage(pointerImage, 74, 56, 0);
                }
                if (SelectionState.selected == 2) {
                    g.drawImage(pointerImage, 115, 85, 0);
                }
                if (SelectionState.selected == 3) {
                    g.drawImage(pointerImage, 100, 134, 0);
                }
                if (SelectionState.selected == 4) {
                    g.drawImage(pointerImage, 49, 134, 0);
                }
                if (SelectionState.selected == 5) {
                    g.drawImage(pointerImage, 34, 86, 0);
                }
            }

            // Marker k is drawn steadily while selected < k: with selected 3, markers 4 and 5
            // show, marker 3 blinks, 1 and 2 are absent; with selected 0 all five are steady.
            if (SelectionState.selected < 1) {
                g.drawImage(pointerImage, 74, 56, 0);
            }
            if (SelectionState.selected < 2) {
                g.drawImage(pointerImage, 115, 85, 0);
            }
            if (SelectionState.selected < 3) {
                g.drawImage(pointerImage, 100, 134, 0);
            }
            if (SelectionState.selected < 4) {
                g.drawImage(pointerImage, 49, 134, 0);
            }
            if (SelectionState.selected < 5) {
                g.drawImage(pointerImage, 34, 86, 0);
            }

            ScreenManager.transitionDone = true;
        }

        // Caps the counter; at 100 the blink condition stays false and the tick-20 branch keeps
        // running.
        if (animTicks > 100) {
            animTicks = 100;
        }
    }

    private void loadImages() {
        try {
            thingBgImage = Image.createImage("/thing_Bg.png");
            backgroundImage = Image.createImage("/bg.png");
            compassImage = Image.createImage("/thing_luopan.png");
            pointerImage = Image.createImage("/thing_black.png");
        } catch (IOException e) {
            System.out.println(new StringBuffer().append(e.getMessage()).append(" 异常").toString());
        }
    }

    public final void release() {
        thingBgImage = null;
        backgroundImage = null;
        compassImage = null;
        pointerImage = null;
    }
}
