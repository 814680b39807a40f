import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Main MIDlet for the game
 */
public class GameMIDlet extends MIDlet {
    // 手机环境
    private static Display display;
    /**
     * Static so exit() can reach the running MIDlet from anywhere.
     */
    private static GameMIDlet instance;

    // Registers the instance and obtains its display
    public GameMIDlet() {
        instance = this;
        display = Display.getDisplay(instance);

    }

    /**
     * Application destruction callback method
     *
     * @param force Whether the exit is forced
     */
    public final void destroyApp(boolean force)
            throws MIDletStateChangeException {
        System.gc();
    }

    /**
     * The application enters the pause state call back method
     */
    public final void pauseApp() {
    }

    /**
     * The application enters the active callback method
     */
    public final void startApp() throws MIDletStateChangeException {
        // Every resume shows the same ScreenManager instance, so a pause returns to the same
        // screen.
        display.setCurrent(ScreenManager.getInstance());
    }

    /**
     * Game exits
     */
    public static final void exit() {
        try {
            // notifyDestroyed does not call destroyApp itself, so it is called here first.
            instance.destroyApp(false);
            instance.notifyDestroyed();
            // Cleared after exit, so exit() can run only once.
            instance = null;
        } catch (MIDletStateChangeException ex) {
            ex.printStackTrace();
        }
    }
}
