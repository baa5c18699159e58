package game.core;

/**
 * Task whose execute does nothing; the Stage argument is ignored.
 */
public final class PassiveTask implements Task {

    PassiveTask(Stage stage) {
    }

    public final void execute() {
    }
    
}
