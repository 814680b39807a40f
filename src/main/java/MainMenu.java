/*
 * Animated main menu with five entries. render first reveals the background in vertical strips
 * over 32 frames, then slides five entry bars in from the right to x 70, and only after that draws
 * a bobbing arrow beside the entry at selectedIndex and reports the transition done. moveSelection
 * changes selectedIndex with wrap-around, and render reads it on each frame.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu {

	public int selectedIndex;

	private Image menuBg;

	private Image selectBar;

	private Image arrowImage;

	private int arrowFrame;

	private int openProgress;

	/**
	 * Start positions 20 apart make each bar land at 70 one frame after the one above it.
	 */
	private int item1X;
	private int item2X;
	private int item3X;
	private int item4X;
	private int item5X;

	private boolean itemsReady;

	public MainMenu() {
		arrowFrame = 0;

		item1X = 176;
		item2X = 196;
		item3X = 216;
		item4X = 236;
		item5X = 256;

		loadImages();
	}

	private void loadImages() {
		try {
			menuBg = Image.createImage("/menuBg.png");
			selectBar = Image.createImage("/menuSel.png");
			arrowImage = Image.createImage("/menuJian.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public final void releaseImages() {
		menuBg = null;
		selectBar = null;
		arrowImage = null;
	}

	public final void render(Graphics g) {
		int maskY = 0;
		int barY = 0;

		if (openProgress < 32) {
			// Strip i (x = 20i) shows openProgress - i columns, so each strip starts one frame
			// after its left neighbour and widens by one pixel per frame.
			for (int i = 0; i < 12; i++) {
				GraphicsUtil.drawImageClipped(g, 0 + i * 20, 0, openProgress
						- i, 220, menuBg, 0 + i * 20, 0);
			}
			openProgress++;
			return;
		}

		openProgress = 32;

		g.drawImage(menuBg, 0, 0, 0);

		// Entry k shows rows 15k to 15k + 14 of the bar sheet at y 70 + 15k; positions are drawn
		// before they move, so each frame shows the previous step.
		GraphicsUtil.drawImageClipped(g, item1X, 70, 104, 15, selectBar, 0, 0);
		GraphicsUtil.drawImageClipped(g, item2X, 85, 104, 15, selectBar, 0, 15);
		GraphicsUtil
				.drawImageClipped(g, item3X, 100, 104, 15, selectBar, 0, 30);
		GraphicsUtil
				.drawImageClipped(g, item4X, 115, 104, 15, selectBar, 0, 45);
		GraphicsUtil
				.drawImageClipped(g, item5X, 130, 104, 15, selectBar, 0, 60);

		if (item1X > 70) {
			item1X -= 20;
			if (item1X < 70) {
				item1X = 70;
			}
		}
		if (item2X > 70) {
			item2X -= 20;
			if (item2X < 70) {
				item2X = 70;
			}
		}
		if (item3X > 70) {
			item3X -= 20;
			if (item3X < 70) {
				item3X = 70;
			}
		}
		if (item4X > 70) {
			item4X -= 20;
			if (item4X < 70) {
				item4X = 70;
			}
		}
		// Entry 5 starts furthest right, so when it lands all others are already at 70: 256 - 200
		// = 56 on the tenth frame is clamped and ends the slide.
		if (item5X > 70) {
			item5X -= 20;
			if (item5X < 70) {
				item5X = 70;
				itemsReady = true;
				ScreenManager.transitionDone = true;
			}
		}

		if (itemsReady) {
			// Three 22x12 arrow frames at sheet x 0, 22 and 44, drawn at y 71, 70, 69 plus 15 per
			// entry, so the arrow rises one pixel per frame and then drops back.
			switch (arrowFrame) {
			case 0:
				GraphicsUtil.drawImageClipped(g, 43,
						71 + selectedIndex * 15, 22, 12, arrowImage, 0, 0);
				break;
			case 1:
				GraphicsUtil.drawImageClipped(g, 43, 70 + selectedIndex
						* 15, 22, 12, arrowImage, 22, 0);
				break;
			case 2:
				GraphicsUtil.drawImageClipped(g, 43, 69 + selectedIndex
						* 15, 22, 12, arrowImage, 44, 0);
				break;
			}
			arrowFrame++;
			arrowFrame %= 3;
		}
	}

	/**
	 * Up and down move through entries 0 to 4 and wrap at both ends; other keys are ignored.
	 */
	public final void moveSelection(int key) {
		switch (key) {
		case ScreenManager.KEY_UP:
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = 4;
			}
			break;
		case ScreenManager.KEY_DOWN:
			selectedIndex++;
			if (selectedIndex > 4) {
				selectedIndex = 0;
			}
			break;
		}
	}
}
