package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A stand-in for the race, which is not in this source: it keeps the play time and shows it, so
 * that the game has a race screen to start on, to run and to pause.
 */
final class GameScreen {

    private final TextLayout text;
    int playTime;

    GameScreen(TextLayout text) {
        this.text = text;
    }

    void update(int delta) {
        // Play time is in milliseconds, summed from the deltas.
        playTime += delta;
    }

    void paint() {
        // nextBuffer starts the buffer that the append calls write into, so it comes first; label
        // is that buffer.
        TextBuffer label = text.nextBuffer();
        text.appendPooledBuffer(GameCanvas.TEXT_PLAY_TIME);
        // Whole seconds: 1999 ms shows as 1.
        text.appendInt(playTime / 1000);
        text.drawBuffer(label, 3, 4, 4, Graphics.TOP | Graphics.LEFT);
    }
}
