/*
 * Starts MicroEmulator once with no window and drives the ScreenManager singleton directly. It
 * calls keyPressed and polls the public screen field. Tests run in name order, so each one starts
 * where the one before left the game. press turns a Canvas game action into the device key code.
 * waitFor polls every 50 ms, and openMenuItem moves the menu cursor down to an index and presses
 * OK. The tests share the singleton, the static GraphicsUtil.soundOn, ScreenManager.transitionDone
 * and SelectionState.selected, and the "Record" store, so test9, which exits the MIDlet, must stay
 * last.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator with no window, as a player would use it:
 * the tests follow one another from the logos to Exit
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMIDletTest {
    /**
     * Raw key codes that toKey maps to OK and Back before it looks up any game action.
     */
    private static final int SOFT_LEFT = -6;
    private static final int SOFT_RIGHT = -7;

    private static ScreenManager game;

    @BeforeClass
    public static void startPhone() {
        Headless.main(new String[] {"--usesystemclassloader", "GameMIDlet"});
        game = ScreenManager.getInstance();
    }

    private static void press(int gameAction) {
        // getKeyCode followed by toKey's getGameAction turns UP, DOWN and FIRE back into KEY_UP,
        // KEY_DOWN and KEY_OK.
        game.keyPressed(game.getKeyCode(gameAction));
    }

    // Waits up to ten seconds for the screen, and for its opening animation when asked
    private static void waitFor(int screen, boolean transition) throws InterruptedException {
        // At most 200 tries of 50 ms is ten seconds; the loop ends early once the screen matches
        // and, when asked, transitionDone is set.
        for (int i = 0; i < 200 && (game.screen != screen
                || transition && !ScreenManager.transitionDone); i++) {
            Thread.sleep(50);
        }
        assertEquals(screen, game.screen);
        assertTrue(!transition || ScreenManager.transitionDone);
    }

    private static void openMenuItem(int index, int screen) throws InterruptedException {
        waitFor(ScreenManager.MENU, true);
        // Moves down only; the menu wraps (test3 shows 4 goes to 0), so any index from 0 to 4 is
        // reached.
        while (game.menu.selectedIndex != index) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
        waitFor(screen, false);
    }

    private static int[] pixels(HelpScreen help) {
        // Draws the help screen into a 176 by 220 off-screen image, so scroll positions are
        // compared by their pixels.
        Image frame = Image.createImage(176, 220);
        help.draw(frame.getGraphics());
        int[] rgb = new int[176 * 220];
        frame.getRGB(rgb, 0, 176, 0, 0, 176, 220);
        return rgb;
    }

    @Test
    public void test1_startShowsBothLogosThenTheSoundPromptThenTheMenu() throws Exception {
        // Forty frames of about 100 ms each is about four seconds, so at three seconds the logos
        // are still showing.
        Thread.sleep(3000);
        assertEquals(ScreenManager.LOGO, game.screen);
        waitFor(ScreenManager.SETTINGS, false);
        // No on the sound prompt turns sound off and opens the menu.
        game.keyPressed(SOFT_RIGHT);
        waitFor(ScreenManager.MENU, true);
    }

    @Test
    public void test2_yesStartsTheTuneAndNoStopsIt() throws Exception {
        openMenuItem(1, ScreenManager.SETTINGS);
        game.keyPressed(SOFT_LEFT);
        assertTrue(GraphicsUtil.soundOn);
        // Yes turns sound on and leaves the menu tune playing.
        assertEquals(Player.STARTED, game.soundPlayer.player.getState());
        openMenuItem(1, ScreenManager.SETTINGS);
        game.keyPressed(SOFT_RIGHT);
        assertFalse(GraphicsUtil.soundOn);
        // After No the player still exists but is no longer STARTED.
        assertTrue(game.soundPlayer.player.getState() != Player.STARTED);
        waitFor(ScreenManager.MENU, false);
    }

    @Test
    public void test3_menuArrowWrapsAndOkOpensSettingsHelpAndAbout() throws Exception {
        waitFor(ScreenManager.MENU, true);
        // Up from item 0 wraps to the last item, 4.
        press(Canvas.UP);
        assertEquals(4, game.menu.selectedIndex);
        press(Canvas.DOWN);
        assertEquals(0, game.menu.selectedIndex);
        openMenuItem(1, ScreenManager.SETTINGS);
        game.keyPressed(SOFT_RIGHT);
        // OK does nothing before the items are in place
        waitFor(ScreenManager.MENU, false);
        // show has just cleared transitionDone, so this FIRE is taken as a move and the menu
        // stays.
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals(ScreenManager.MENU, game.screen);
        openMenuItem(2, ScreenManager.HELP);
        game.keyPressed(SOFT_RIGHT);
        openMenuItem(3, ScreenManager.ABOUT);
        game.keyPressed(SOFT_RIGHT);
        waitFor(ScreenManager.MENU, false);
    }

    @Test
    public void test4_helpScrollStopsAtTheTopAndAtTheEnd() throws Exception {
        openMenuItem(2, ScreenManager.HELP);
        int[] top = pixels(game.help);
        // Up at the top leaves the picture unchanged.
        press(Canvas.UP);
        assertArrayEquals(top, pixels(game.help));
        // Fifty presses reach the end of the help text; the end must look different from the top,
        // and one more Down must change nothing.
        for (int i = 0; i < 50; i++) {
            press(Canvas.DOWN);
        }
        int[] end = pixels(game.help);
        assertFalse(java.util.Arrays.equals(top, end));
        press(Canvas.DOWN);
        assertArrayEquals(end, pixels(game.help));
        game.keyPressed(SOFT_RIGHT);
    }

    @Test
    public void test5_scoresAreSavedLoadedAndOverwritten() throws Exception {
        try {
            // The delete fails when there is no store yet, so that error is ignored and hasRecords
            // starts false.
            RecordStore.deleteRecordStore("Record");
        } catch (Exception noStoreYet) {
        }
        assertFalse(ScoreStore.hasRecords());
        ScoreStore.saveScores(new int[] {9, 8, 7, 6, 5, 4, 3, 2, 1});
        assertTrue(ScoreStore.hasRecords());
        assertArrayEquals(new int[] {9, 8, 7, 6, 5, 4, 3, 2, 1}, ScoreStore.loadScores());
        // A second save replaces the scores; the store still holds exactly one record.
        ScoreStore.saveScores(new int[] {90, 80, 70, 60, 50, 40, 30, 20, 10});
        assertArrayEquals(new int[] {90, 80, 70, 60, 50, 40, 30, 20, 10}, ScoreStore.loadScores());
        RecordStore store = RecordStore.openRecordStore("Record", false);
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }

    @Test
    public void test6_wrapTextBreaksExpandsTabsAndHyphenates() {
        // Widths are given in multiples of the width of 'a', so the break points are known: a
        // newline forces a break, a tab becomes eight spaces, and a word too wide for three
        // letters is split with a hyphen.
        int a = GraphicsUtil.defaultFont.charWidth('a');
        assertArrayEquals(new String[] {"ab", "cd"},
                GraphicsUtil.wrapText("ab\ncd", GraphicsUtil.defaultFont, 10 * a));
        assertArrayEquals(new String[] {"        x"},
                GraphicsUtil.wrapText("\tx", GraphicsUtil.defaultFont, 136));
        assertArrayEquals(new String[] {"aaa-", "aa"},
                GraphicsUtil.wrapText("aaaaa", GraphicsUtil.defaultFont, 3 * a));
    }

    @Test
    public void test7_newGameRunsStoryCompassFiveLevelsAndEnding() throws Exception {
        openMenuItem(0, ScreenManager.STORY);
        // FIRE skips the story and goes to the compass.
        press(Canvas.FIRE);
        waitFor(ScreenManager.COMPASS, false);
        // OK does nothing before the compass is in place
        press(Canvas.FIRE);
        assertEquals(ScreenManager.COMPASS, game.screen);
        // Each pass waits for the compass animation, opens the level with OK, checks that Up keeps
        // the level, then finds the fragment with OK.
        for (int found = 0; found < 5; found++) {
            assertEquals(found, SelectionState.selected);
            waitFor(ScreenManager.COMPASS, true);
            press(Canvas.FIRE);
            waitFor(ScreenManager.LEVEL, false);
            press(Canvas.UP);
            assertEquals(ScreenManager.LEVEL, game.screen);
            press(Canvas.FIRE);
        }
        assertEquals(5, SelectionState.selected);
        // With five fragments, OK on the compass opens the ending.
        waitFor(ScreenManager.COMPASS, true);
        press(Canvas.FIRE);
        waitFor(ScreenManager.ENDING, false);
        press(Canvas.UP);
        assertEquals(ScreenManager.ENDING, game.screen);
        press(Canvas.FIRE);
        waitFor(ScreenManager.MENU, false);
    }

    @Test
    public void test8_backInALevelGivesGameOverThenTheMenu() throws Exception {
        openMenuItem(0, ScreenManager.STORY);
        assertEquals(0, SelectionState.selected);
        // The story goes on to the compass once its text has stopped
        synchronized (game) {
            // Written under the manager's lock so no paint runs during the write; the strict check
            // in paint moves on only once the story's later paints take scrollY below this value.
            game.story.scrollY = -game.story.totalHeight;
        }
        waitFor(ScreenManager.COMPASS, true);
        press(Canvas.FIRE);
        waitFor(ScreenManager.LEVEL, false);
        // Back in a level goes straight to GAME_OVER, within this call.
        game.keyPressed(SOFT_RIGHT);
        assertEquals(ScreenManager.GAME_OVER, game.screen);
        // FIRE before the game-over animation is over is ignored.
        press(Canvas.FIRE);
        assertEquals(ScreenManager.GAME_OVER, game.screen);
        waitFor(ScreenManager.GAME_OVER, true);
        press(Canvas.FIRE);
        waitFor(ScreenManager.MENU, false);
    }

    @Test
    public void test9_exitEndsTheMIDlet() throws Exception {
        waitFor(ScreenManager.MENU, true);
        // Up from item 0 wraps to item 4, Exit.
        press(Canvas.UP);
        press(Canvas.FIRE);
        // Polls for up to five seconds until the emulator's current MIDlet is no longer the game.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet; i++) {
            Thread.sleep(50);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet);
        assertNotSame(game, javax.microedition.lcdui.Display.getDisplay(
                MIDletBridge.getCurrentMIDlet()).getCurrent());
    }
}
