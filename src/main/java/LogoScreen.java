import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The logo screen: shows the game's two logos
 */
public final class LogoScreen {
    // First logo picture
    private Image logo1;
    // Second logo picture
    private Image logo2;

    // Constructor
    public LogoScreen() {
        loadImages();
    }

    // Load pictures
    private void loadImages() {
        try {
            logo1 = Image.createImage("/Logo_1.png");
            logo2 = Image.createImage("/Logo_2.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Draw the first logo centered on the screen
    public final void drawLogo1(Graphics g) {
        // Fill the white background
        g.setColor(0xFFFFFF);
        // The screen is taken as 176 by 220; in the centering below, subtraction binds tighter
        // than >>, so x is (176 - width) / 2, e.g. width 100 gives 38.
        g.fillRect(0, 0, 176, 220);
        // Draw pictures
        g.drawImage(logo1, 176 - logo1.getWidth() >> 1, 220
                - logo1.getHeight() >> 1, 0);
    }

    // Draw the second logo
    public final void drawLogo2(Graphics g) {
        // Fill the white background
        g.setColor(0xFFFFFF);
        // Unlike the first logo, this one sits at a fixed position, not centered.
        g.fillRect(0, 0, 176, 220);
        // Draw pictures
        g.drawImage(logo2, 32, 58, 0);
    }

    // Free memory
    public final void releaseImages() {
        // Both draw methods must not be called after this.
        logo1 = logo2 = null;
    }
}
