/*
 * Runs one frame of the game per call: if the canvas is running and not paused, it may pause on a
 * landscape orientation during gameplay or after a frame gap longer than two seconds, then
 * advances time, updates with the elapsed milliseconds and repaints. After a 15 ms sleep it either
 * destroys the midlet or queues the canvas frame task again with callSerially, so frames keep
 * chaining on the display.
 */
package unnamed;

import com.ea.nfs10.MonkeyApp;

final class GameLoop extends Thread {

    private  final GameCanvas game;

    GameLoop(GameCanvas canvas) {
        this.game = canvas;
    }

    public final void run() {
        if (GameCanvas.isRunning(game)) {
            if (!GameCanvas.isPaused(game)) {
                // Orientation is recomputed every frame from the canvas size; width greater than
                // height counts as landscape.
                game.landscape = game.getWidth() > game.getHeight();
                if (game.landscape && GameCanvas.getCurrentScreen(game) != null && GameCanvas.getCurrentScreen(game) instanceof GameScreen) {
                    game.pauseGame();
                    game.resetTimers();
                }

                if (!GameCanvas.isPaused(game) && !GameCanvas.isSuspended()) {
                    // This check reads lastFrameTime before it is refreshed just below, so it
                    // measures the gap since the previous frame.
                    if (System.currentTimeMillis() - game.lastFrameTime > 2000L) {
                        game.pauseGame();
                        game.resetTimers();
                    }

                    game.lastFrameTime = System.currentTimeMillis();
                    GameCanvas.tick();
                    long now = System.currentTimeMillis();
                    // Elapsed time since the previous update, cast to int; at roughly 60 fps this
                    // is about 16 ms.
                    game.update((int) (now - game.lastUpdateTime));
                    game.lastUpdateTime = now;
                    game.repaint();
                }
            }

            try {
                Thread.sleep(15L);
            } catch (InterruptedException e) {
            }
        }

        // Checked again because the frame just run may have stopped the game.
        if (!GameCanvas.isRunning(game)) {
            GameCanvas.getMidlet(game).destroyApp(true);
        } else {
            MonkeyApp.display.callSerially(game.frameTask);
        }
    }
}
