/*
 * Static drawing helpers for a 176x220 screen: boxed centered text, clipped blits from sprite
 * sheets, scrolled line lists, word wrapping and digits drawn from a glyph strip. Every helper
 * that sets a clip restores the full-screen clip before returning. wrapText produces the String[]
 * that drawLines draws, with line spacing and scroll offset supplied by the caller. The font
 * metrics and setting flags are shared static state.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsUtil {

   
    /**
     * These are read once at class load; letterWidth is the width of 'a' and lineHeight the
     * default font's line height.
     */
    public static Font defaultFont = Font.getDefaultFont();

    public static int letterWidth = Font.getDefaultFont().charWidth('a');

    public static int lineHeight = Font.getDefaultFont().getHeight();

    public static boolean soundOn;

    public static boolean musicOn;

    public static boolean vibrationOn;

    public static boolean paused;

    public static final void drawCenteredText(Graphics g, int boxHeight, String text,
                                              Font font, int textColor) {
        // Centers the box vertically on y 110: a 40-pixel box gets boxTop 90.
        int boxTop = 110 - (boxHeight >> 1);

        // A null font returns before even the box is drawn.
        if (font == null) {
            return;
        }

        drawRoundBox(g, 5, boxTop, 166, boxHeight, 8, 8);

        // Centers the font height inside the box: boxTop 90, box height 40 and a 16-pixel font
        // give textY 90 + 12 = 102.
        int textY = boxTop + (boxHeight - font.getHeight() >> 1);

        int textWidth = font.stringWidth(text);

        g.setColor(textColor);
        g.setFont(font);
        // Anchor 0 is top-left, so subtracting half the width centers the string on x 93.
        g.drawString(text, 93 - (textWidth >> 1), textY, 0);
    }

    /**
     * Black fill, then a white rounded outline inset by one pixel so the stroke stays inside the
     * filled area.
     */
    public static final void drawRoundBox(Graphics g, int x, int y, int width,
                                          int height, int arcW, int arcH) {
        g.setColor(0);
        g.fillRect(x, y, width, height);

        g.setColor(0xFFFFFF);
        g.drawRoundRect(x + 1, y + 1, width - 2, height - 2, arcW, arcH);
    }

    /**
     * Copies the clipW x clipH region at (srcX, srcY) of a sheet to (dstX, dstY): the image is
     * shifted so the source corner lands on the destination and the clip hides the rest, e.g. srcY
     * 15 with clipH 15 shows sheet rows 15 to 29.
     */
    public static final void drawImageClipped(Graphics g, int dstX, int dstY,
                                              int clipW, int clipH, Image img,
                                              int srcX, int srcY) {
        g.setClip(dstX, dstY, clipW, clipH);
        g.drawImage(img, dstX - srcX, dstY - srcY, 0);
        // Restores the full 176x220 clip, so any clip the caller had set is discarded.
        g.setClip(0, 0, 176, 220);
    }

    public static final void drawLines(Graphics g, String[] lines, Font font,
                                       int x, int startY, int lineHeight,
                                       int viewHeight, int scrollOffset, int color) {
        g.setColor(color);
        g.setFont(font);
        for (int i = 0; i < lines.length; i++) {
            if (startY + i * lineHeight + scrollOffset < startY + viewHeight &&
                startY + i * lineHeight + scrollOffset >= startY) {
                g.drawString(lines[i], x, startY + i * lineHeight + scrollOffset, 0);
            }
        }
    }

    /**
     * Measures one character at a time and cuts a line when the next character would exceed
     * maxWidth; for non-null text the result always has at least one element.
     */
    public static final String[] wrapText(String text, Font font, int maxWidth) {
        if (text == null) {
            return null;
        }

        // Ensures a line can hold at least one 'a'.
        if (maxWidth < font.charWidth('a')) {
            maxWidth = font.charWidth('a');
        }

        Vector lines = new Vector();

        int index = 0;
        int lineWidth = 0;

        while (text.length() > index) {
            char ch;
            switch (ch = text.charAt(index)) {
            // The tab is swapped for eight spaces in place and index is not advanced, so the next
            // pass measures the first of those spaces.
            case '\t':
                StringBuffer sb = new StringBuffer(text);
                sb.deleteCharAt(index);
                sb.insert(index, "        ");
                text = sb.toString();
                break;
            // A newline ends the line and is dropped; scanning restarts on the rest, so a trailing
            // newline yields a final empty line.
            case '\n':
                lines.addElement(text.substring(0, index));
                text = text.substring(index + 1);
                index = 0;
                lineWidth = 0;
                break;
            default:
                // If the overflowing character is an ASCII letter the cut line gets a '-', which
                // is not counted in the width.
                if (lineWidth + font.charWidth(ch) > maxWidth) {
                    if (ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z') {
                        lines.addElement(new StringBuffer().append(text.substring(0, index)).append('-').
                                         toString());
                    } else {
                        lines.addElement(text.substring(0, index));
                    }
                    // The overflowing character begins the new line; the break skips the width
                    // update, so it is measured again at index 0.
                    text = text.substring(index);
                    index = 0;
                    lineWidth = 0;
                    break;
                }
                lineWidth += font.charWidth(ch);
                index++;
            }

        }

        // Whatever is left after the last cut or newline becomes the final line.
        lines.addElement(text);

        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Draws digits from a strip of w-wide glyphs: type 1 orders them 1 to 9 then 0 (digit d at (d
     * - 1) * w, zero at 9 * w), any other type 0 to 9 (digit d at d * w). Glyphs are spaced w + 1
     * apart; a negative number draws nothing.
     */
    public static final void drawNumber(Graphics g, Image numImg, int number,
                                        int x, int y, int w, int h, int type,
                                        boolean reverse) {
        // Zero needs its own path because the counting loop finds no digits for it.
        if (number == 0) {
            g.setClip(x, y, w, h);
            if (type == 1) {
                g.drawImage(numImg, x - 9 * w, y, 0);
            } else {
                g.drawImage(numImg, x, y, 0);
            }

            g.setClip(0, 0, 176, 220);
            return;
        }

        int digitCount = 0;
        // For 205, tmp runs 1, 10, 100 with quotients 205, 20, 2, giving digitCount 3.
        for (int tmp = 1; number / tmp > 0; tmp *= 10) {
            digitCount++;
        }

        int[] digits = new int[digitCount];
        int power = 1;

        // Stores digits least significant first: 205 becomes {5, 0, 2}.
        for (int i = 0; number / power > 0; i++) {
            digits[i] = number / power % 10;
            power *= 10;
        }

        // With reverse, x is the rightmost glyph and drawing moves left from the units digit;
        // otherwise x is the leftmost glyph, so 205 with type 0 draws 2 at x, 0 at x + w + 1, 5 at
        // x + 2w + 2.
        if (reverse) {
            for (int i = 0; i < digitCount; i++) {
                g.setClip(x, y, w, h);

                if (digits[i] == 0) {
                    if (type == 1) {
                        g.drawImage(numImg, x - 9 * w, y, 0);
                    } else {
                        g.drawImage(numImg, x, y, 0);
                    }
                } else if (type == 1) {
                    g.drawImage(numImg, x - (digits[i] - 1) * w, y, 0);
                } else {
                    g.drawImage(numImg, x - digits[i] * w, y, 0);
                }
                x -= w + 1;
            }
        } else {
            for (int i = digitCount - 1; i >= 0; i--) {
                g.setClip(x, y, w, h);

                if (digits[i] == 0) {
                    if (type == 1) {
                        g.drawImage(numImg, x - 9 * w, y, 0);
                    } else {
                        g.drawImage(numImg, x, y, 0);
                    }
                } else if (type == 1) {
                    g.drawImage(numImg, x - (digits[i] - 1) * w, y, 0);
                } else {
                    g.drawImage(numImg, x - digits[i] * w, y, 0);
                }
                x += w + 1;
            }
        }

        g.setClip(0, 0, 176, 220);
    }

    public static final void fillColorRect(Graphics g, int color, int x, int y,
                                           int width, int height) {
        g.setColor(color);
        g.fillRect(x, y, width, height);
    }

}
