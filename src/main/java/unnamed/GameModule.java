package unnamed;

/**
 * A part of the game that the canvas holds, such as the text module.
 */
public interface GameModule {
}
