package game.core;

/**
 * Task whose execute does nothing; the session argument is ignored.
 */
public final class IdleTask implements Task {

    IdleTask(Session session) {
    }

    public final void execute() {
    }
    
}
