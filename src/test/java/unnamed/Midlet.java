/*
 * start launches MicroEmulator's Headless runner only when no GameCanvas exists yet, using the
 * de-DE locale and the descriptor path from the jad system property, and then waits for the first
 * screen. waitUntil polls every 10 ms and fails after five seconds. key and turn pass key presses
 * and size changes to the display, as the phone would.
 */
package unnamed;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Starts the game's MIDlet headless in MicroEmulator, once for each test JVM, and acts on it as
 * the phone does.
 */
final class Midlet {

    static GameCanvas start() throws Exception {
        if (GameCanvas.getInstance() == null) {
            // The locale has to be set before launch because the canvas constructor reads it once;
            // TextTest expects German.
            System.setProperty("microedition.locale", "de-DE");
            Headless.main(new String[]{"--usesystemclassloader", "--propertiesjad", System.getProperty("jad"),
                    "com.ea.nfs10.MonkeyApp"});
        }
        GameCanvas game = GameCanvas.getInstance();
        // currentScreen stays null until the first tick, so this waits for the frame loop to
        // start.
        waitUntil(() -> GameCanvas.getCurrentScreen(game) != null);
        return game;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    static void key(int keyCode) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    static void turn(int width, int height) {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay())
                .setDisplayRectangle(new Rectangle(0, 0, width, height));
        // sizeChanged tells the current canvas to read the new display rectangle.
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
    }
}
