/*
 * Runs the game's screens on one canvas that is created once. A thread started from showNotify
 * calls repaint about ten times a second, and paint hands the frame to whichever screen object is
 * current. paint also moves on by itself from the logos to the sound prompt, from the story to the
 * compass, and from the ending to the menu. keyPressed turns raw key codes into the four screen
 * keys through toKey and picks the next screen for each case, some only once the static
 * transitionDone flag is set. Every change of screen goes through show, and paint and keyPressed
 * are synchronized on the instance, so a change never runs in the middle of a paint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

/**
 * The game's canvas: paints the current screen about every 100 ms, hands it
 * the keys and moves from one screen to the next
 */
public final class ScreenManager extends Canvas implements Runnable {
    // Screens
    public static final int LOGO = 0;
    /**
     * These values are the cases of both switches, and LevelStandIn.keyPressed returns them to say
     * which screen comes next.
     */
    public static final int SETTINGS = 1;
    public static final int MENU = 2;
    public static final int HELP = 3;
    public static final int ABOUT = 4;
    public static final int STORY = 5;
    public static final int COMPASS = 6;
    public static final int LEVEL = 7;
    public static final int GAME_OVER = 8;
    public static final int ENDING = 9;

    // Keys as the screens take them
    static final int KEY_UP = 6;
    static final int KEY_DOWN = 7;
    static final int KEY_OK = 8;
    static final int KEY_BACK = 9;

    // Frames that each logo stays on screen
    private static final int LOGO_FRAMES = 20;

    // Set by a screen once its opening animation is over
    public static boolean transitionDone;

    /**
     * Also stops the frame loop: once Exit clears it, run sees that instance is no longer this and
     * returns.
     */
    private static ScreenManager instance;

    // The current screen and the frames it has been shown
    public int screen;
    /**
     * Counts paints since the last show; only the LOGO case reads it.
     */
    private int frames;
    private Thread frameThread;

    // Plays the menu tune
    public final SoundPlayer soundPlayer = new SoundPlayer();

    LogoScreen logo;
    SettingsScreen settings;
    MainMenu menu;
    HelpScreen help;
    InfoScreen info;
    StoryScroll story;
    IntroScreen compass;
    LevelStandIn level;
    GameOverScreen gameOver;
    EndingScreen ending;

    /**
     * The constructor calls show(LOGO), so the first screen of a new instance is always the logo.
     */
    public static synchronized ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    private ScreenManager() {
        setFullScreenMode(true);
        show(LOGO);
    }

    // Starts the frames when the canvas is shown, again after the phone stopped them
    protected void showNotify() {
        // A new thread starts only if there is none or the old one has ended, so repeated
        // showNotify calls never run two loops at once.
        if (frameThread == null || !frameThread.isAlive()) {
            frameThread = new Thread(this);
            frameThread.start();
        }
    }

    // Repaints about every 100 ms until the game exits
    public void run() {
        while (instance == this) {
            repaint();
            try {
                // The 100 ms sleep paces the frames, so LOGO_FRAMES of 20 is about two seconds per
                // logo.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt ends the thread; isAlive is then false, so the next showNotify
                // starts a fresh one.
                return;
            }
        }
    }

    protected synchronized void paint(Graphics g) {
        // Counted before the switch, so the first paint after show sees 1: frames 1 to 20 draw the
        // first logo, 21 to 40 the second, and at 40 the screen moves on to SETTINGS.
        frames++;
        switch (screen) {
        case LOGO:
            if (frames <= LOGO_FRAMES) {
                logo.drawLogo1(g);
            } else {
                logo.drawLogo2(g);
            }
            if (frames >= 2 * LOGO_FRAMES) {
                show(SETTINGS);
            }
            break;
        case SETTINGS:
            settings.render(g);
            break;
        case MENU:
            menu.render(g);
            break;
        case HELP:
            help.draw(g);
            break;
        case ABOUT:
            info.render(g);
            break;
        case STORY:
            story.render(g);
            // The check is strict: at scrollY equal to -totalHeight the story stays, and it moves
            // on only below that.
            if (story.scrollY < -story.totalHeight) {
                show(COMPASS);
            }
            break;
        case COMPASS:
            compass.render(g);
            break;
        case LEVEL:
            level.render(g);
            break;
        case GAME_OVER:
            gameOver.render(g);
            break;
        case ENDING:
            ending.draw(g);
            if (ending.scrollY < -ending.scrollLimit) {
                show(MENU);
            }
            break;
        }
    }

    protected synchronized void keyPressed(int keyCode) {
        // Keys that toKey does not know become 0; menu, help and about still receive that 0.
        int key = toKey(keyCode);
        switch (screen) {
        case SETTINGS:
            if (key == KEY_OK) {
                // soundOn is set before play, so play gets true as its last argument.
                GraphicsUtil.soundOn = true;
                // Plays only if there is no player yet or it is not STARTED, so pressing Yes again
                // while the tune plays does not restart it.
                if (soundPlayer.player == null
                        || soundPlayer.player.getState() != Player.STARTED) {
                    soundPlayer.play("/menu.mid", "audio/midi", -1, GraphicsUtil.soundOn);
                }
                show(MENU);
            } else if (key == KEY_BACK) {
                GraphicsUtil.soundOn = false;
                soundPlayer.stop();
                show(MENU);
            }
            break;
        case MENU:
            // Before transitionDone, OK is not taken as a choice; it goes to moveSelection like
            // any other key.
            if (key == KEY_OK && transitionDone) {
                switch (menu.selectedIndex) {
                case 0:
                    // A new game starts with no fragments found.
                    SelectionState.selected = 0;
                    show(STORY);
                    break;
                case 1:
                    show(SETTINGS);
                    break;
                case 2:
                    show(HELP);
                    break;
                case 3:
                    show(ABOUT);
                    break;
                case 4:
                    // Cleared before exiting so the frame loop stops, and a later getInstance
                    // builds a new manager.
                    instance = null;
                    GameMIDlet.exit();
                    break;
                }
            } else {
                menu.moveSelection(key);
            }
            break;
        case HELP:
            if (key == KEY_BACK) {
                show(MENU);
            } else {
                help.scroll(key);
            }
            break;
        case ABOUT:
            if (key == KEY_BACK) {
                show(MENU);
            } else {
                info.onKey(key);
            }
            break;
        case STORY:
            if (key == KEY_OK) {
                show(COMPASS);
            }
            break;
        case COMPASS:
            if (key == KEY_OK && transitionDone) {
                // After five fragments, OK on the compass leads to the ending, not to another
                // level.
                show(SelectionState.selected >= 5 ? ENDING : LEVEL);
            }
            break;
        case LEVEL:
            // The level object picks the next screen; LEVEL means stay, and show is then skipped
            // so the current level object is kept.
            int next = level.keyPressed(key);
            if (next != LEVEL) {
                show(next);
            }
            break;
        case GAME_OVER:
            // Any key leaves game over, but only after its opening animation.
            if (transitionDone) {
                show(MENU);
            }
            break;
        case ENDING:
            if (key == KEY_OK) {
                show(MENU);
            }
            break;
        }
    }

    // Up and down, FIRE or the left soft key (OK/Yes), the right soft key (Back/No)
    private int toKey(int keyCode) {
        // The soft keys are matched on their raw codes before the getGameAction lookup.
        if (keyCode == -6) {
            return KEY_OK;
        }
        if (keyCode == -7) {
            return KEY_BACK;
        }
        switch (getGameAction(keyCode)) {
        case UP:
            return KEY_UP;
        case DOWN:
            return KEY_DOWN;
        case FIRE:
            return KEY_OK;
        }
        return 0;
    }

    // Frees the old screen's images and creates the next one
    private void show(int next) {
        // Every screen is dropped, whichever one is current, so after show only the field for the
        // next screen is set, and paint and keyPressed use only that field.
        if (logo != null) {
            logo.releaseImages();
            logo = null;
        }
        if (settings != null) {
            settings.release();
            settings = null;
        }
        if (menu != null) {
            menu.releaseImages();
            menu = null;
        }
        if (help != null) {
            help.releaseResources();
            help = null;
        }
        if (info != null) {
            info.release();
            info = null;
        }
        if (story != null) {
            story.release();
            story = null;
        }
        if (compass != null) {
            compass.release();
            compass = null;
        }
        level = null;
        if (gameOver != null) {
            gameOver.release();
            gameOver = null;
        }
        if (ending != null) {
            ending.releaseResources();
            ending = null;
        }
        switch (next) {
        case LOGO:
            logo = new LogoScreen();
            break;
        case SETTINGS:
            settings = new SettingsScreen();
            break;
        case MENU:
            menu = new MainMenu();
            break;
        case HELP:
            help = new HelpScreen();
            break;
        case ABOUT:
            info = new InfoScreen();
            break;
        case STORY:
            story = new StoryScroll();
            break;
        case COMPASS:
            compass = new IntroScreen();
            break;
        case LEVEL:
            level = new LevelStandIn();
            break;
        case GAME_OVER:
            gameOver = new GameOverScreen();
            break;
        case ENDING:
            ending = new EndingScreen();
            break;
        }
        // Set only after the new screen object exists, so paint never uses a null field for the
        // current screen.
        screen = next;
        // Resets the logo timing and the transition gate so each screen starts fresh.
        frames = 0;
        transitionDone = false;
    }
}
