/*
 * Checks that key code -7, the right soft key, stops the game and removes the MIDlet from
 * MicroEmulator's context, waiting up to five seconds.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import javax.microedition.midlet.MIDlet;

import static org.junit.Assert.assertFalse;
import static unnamed.Midlet.*;

public class ExitTest {

    @Test
    public void theRightSoftKeyEndsTheGame() throws Exception {
        GameCanvas game = Midlet.start();
        MIDlet midlet = GameCanvas.getMidlet(game);
        key(-7);
        waitUntil(() -> MIDletBridge.getMIDletContext(midlet) == null);
        assertFalse(GameCanvas.isRunning(game));
    }
}
