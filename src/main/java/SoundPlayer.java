/*
 * Sound playback through MMAPI: play builds, prefetches and starts a new Player from a classpath
 * resource and stores it in the player field, and stop halts whatever player that field holds.
 * Load and media errors are printed and not rethrown.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
	 * 音效播放器
	 * 处理游戏中的音效播放
	 */
public final class SoundPlayer
{

    public Player player;
    public static boolean soundEnabled = true;

    public final void play(String fileName, String contentType, int loopCount, boolean enabled)
    {
        // When disabled, play returns without touching player, so stop still acts on the previous
        // one.
        if (!enabled) {
            return;
        }

        try {
            player = null;
            player = Manager.createPlayer(getClass().getResourceAsStream(fileName), contentType);
            player.prefetch();
            player.realize();
            // Must come before start; -1 loops forever and 0 is rejected.
            player.setLoopCount(loopCount);
            player.start();
        }
        catch (IOException e) {
            System.out.println(new StringBuffer().append("出现:").
                               append(e.getMessage()).append(" 异常").toString());
        }
        catch (MediaException e) {
            System.out.println(new StringBuffer().append("出现:").
                               append(e.getMessage()).append(" 异常").toString());
        }
    }

    public final void stop()
    {
        if (player != null) {
            try {
                // Waits 100 ms before stopping; an interrupt or a stop failure is printed and
                // ignored.
                Thread.sleep(100L);
                player.stop();

                return;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
