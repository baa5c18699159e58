package game.core;

/**
 * Task whose execute does nothing; the player argument is ignored.
 */
public final class ReadyTask implements Task {

    public final void execute() {
    }

    ReadyTask(Player player) {
    }
    
}
