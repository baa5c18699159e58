package game.core;

/**
 * Task whose execute does nothing; the Stage argument is ignored.
 */
public final class PassiveTask implements Task {

    PassiveTask(Stage mon) {
    }

    public final void execute() {
    }
    
}
