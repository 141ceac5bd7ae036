/*
 * Runs the game headless through Midlet and checks its frame timing. Play time follows wall-clock
 * time while the canvas is shown and stays still while another screen is current. Landscape, or a
 * gap of more than two seconds, pauses the game until a key press resumes it. All tests use the
 * one canvas that the JVM starts, so each compares play times that it reads itself.
 */
package unnamed;

import com.ea.nfs10.MonkeyApp;
import org.junit.Before;
import org.junit.Test;

import javax.microedition.lcdui.Form;

import static org.junit.Assert.*;
import static unnamed.Midlet.*;

public class GameTest {

    private GameCanvas game;

    @Before
    public void start() throws Exception {
        game = Midlet.start();
    }

    private int playTime() {
        return GameCanvas.getCurrentScreen(game).playTime;
    }

    private boolean paused() {
        return GameCanvas.isPaused(game);
    }

    @Test
    public void startsOnTheRace() throws Exception {
        assertSame(game, MonkeyApp.display.getCurrent());
        assertTrue(GameCanvas.getCurrentScreen(game) instanceof GameScreen);
        int time = playTime();
        waitUntil(() -> playTime() > time);
    }

    @Test
    public void framesRunOnlyWhileShownAndHandOnTheElapsedTime() throws Exception {
        int time = playTime();
        long start = System.currentTimeMillis();
        Thread.sleep(500);
        // Play time should grow by the elapsed wall time, give or take 150 ms.
        assertEquals(System.currentTimeMillis() - start, playTime() - time, 150);

        MonkeyApp.display.setCurrent(new Form(""));
        waitUntil(GameCanvas::isSuspended);
        // The short sleep lets a frame that is already under way finish before the hidden value is
        // read.
        Thread.sleep(50);
        int hidden = playTime();
        Thread.sleep(300);
        assertEquals(hidden, playTime());

        MonkeyApp.display.setCurrent(game);
        waitUntil(() -> playTime() > hidden);
        assertFalse(paused());
    }

    @Test
    public void landscapePausesTheRaceUntilItTurnsBack() throws Exception {
        turn(220, 176);
        waitUntil(this::paused);
        int stopped = playTime();
        // Key 53 is the 5 key; while the screen is still landscape the race stays paused and its
        // time stays frozen.
        key(53);
        Thread.sleep(100);
        assertTrue(paused());
        assertEquals(stopped, playTime());

        turn(176, 220);
        key(53);
        waitUntil(() -> playTime() > stopped);
        assertFalse(paused());
        // A gain of under 200 ms shows that the paused span was not handed on as elapsed time.
        assertTrue(playTime() - stopped < 200);
    }

    @Test
    public void aGapOfMoreThanTwoSecondsPauses() throws Exception {
        MonkeyApp.display.setCurrent(new Form(""));
        // The canvas stays hidden for 2100 ms, just over the two seconds that cause a pause.
        Thread.sleep(2100);
        MonkeyApp.display.setCurrent(game);
        waitUntil(this::paused);
        key(53);
        waitUntil(() -> !paused());
    }
}
