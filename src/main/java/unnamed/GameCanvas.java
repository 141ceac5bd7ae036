package unnamed;

import com.ea.nfs10.MonkeyApp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas {

    /**
     * The ids, in the string file, of the paused text and of the play-time label.
     */
    final static int TEXT_PAUSED = 10;
    final static int TEXT_PLAY_TIME = 11;

    /**
     * The right soft key ends the game.
     */
    private final static int KEY_EXIT = -7;

    /**
     * Set by the constructor; the static getters read the canvas made last.
     */
    private static GameCanvas instance;

    boolean landscape;
    long lastFrameTime;
    long lastUpdateTime;
    public final GameLoop frameTask;
    final TextLayout textLayout;

    private final MonkeyApp midlet;
    private final ResourceLoader resourceLoader;
    /**
     * Cleared only by the right soft key.
     */
    private boolean running = true;
    private boolean paused;
    private boolean suspended;
    private int language;
    private GameScreen currentScreen;
    private GameScreen nextScreen;

    public GameCanvas(MonkeyApp midlet) {
        instance = this;
        this.midlet = midlet;
        // Full screen mode changes getWidth and getHeight, so it is set before anything reads
        // them.
        setFullScreenMode(true);
        // The language is kept as its two letters, the first in the high byte; 0 when no locale is set.
        String locale = System.getProperty("microedition.locale");
        // "de-DE" gives 'd' << 8 | 'e', the form of the string file's [de] header. A locale
        // shorter than two characters throws.
        language = locale == null ? 0 : locale.charAt(0) << 8 | locale.charAt(1);
        resourceLoader = new ResourceLoader();
        textLayout = new TextLayout();
        // loadState reads the language set just above, so that line must come first.
        textLayout.loadState();
        textLayout.initLineBreaks();
        // This screen only becomes current at the first tick, so currentScreen stays null until
        // then.
        nextScreen = new GameScreen(textLayout);
        frameTask = new GameLoop(this);
        resetTimers();
    }

    static GameCanvas getInstance() {
        return instance;
    }

    static MonkeyApp getMidlet(GameCanvas game) {
        return game.midlet;
    }

    static boolean isRunning(GameCanvas game) {
        return game.running;
    }

    static boolean isPaused(GameCanvas game) {
        return game.paused;
    }

    static GameScreen getCurrentScreen(GameCanvas game) {
        return game.currentScreen;
    }

    static boolean isSuspended() {
        return instance.suspended;
    }

    /**
     * The screen set for the next frame becomes the current one, so that screens change only
     * between frames.
     */
    static void tick() {
        instance.currentScreen = instance.nextScreen;
    }

    final void resetTimers() {
        // Both clocks restart, so the next delta counts from now and not from before the pause.
        lastFrameTime = lastUpdateTime = System.currentTimeMillis();
    }

    final void pauseGame() {
        paused = true;
        repaint();
    }

    final void update(int delta) {
        currentScreen.update(delta);
    }

    protected void paint(Graphics g) {
        // The whole screen is cleared to black on every frame.
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        // FontRenderer draws into the Graphics set last, so it must be this frame's.
        FontRenderer.setGraphics(g);
        // currentScreen is null before the first tick.
        if (currentScreen != null) {
            currentScreen.paint();
        }
        if (paused) {
            // The paused text is drawn in font 3, centred over the screen.
            textLayout.drawAt(TEXT_PAUSED, 3, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    protected void keyPressed(int keyCode) {
        // The exit key works even while paused. Any other key only resumes the game.
        if (keyCode == KEY_EXIT) {
            running = false;
        } else if (paused) {
            paused = false;
            resetTimers();
        }
    }

    protected void hideNotify() {
        suspended = true;
    }

    protected void showNotify() {
        suspended = false;
    }

    final ResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    final int getLanguage() {
        return language;
    }

    final void setLanguage(int language) {
        this.language = language;
    }

    /**
     * The argument of text 24: the MIDlet's version from its descriptor.
     */
    final String getTextArgument() {
        // Null when the descriptor has no MIDlet-Version.
        return midlet.getAppProperty("MIDlet-Version");
    }
}
