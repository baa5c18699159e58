package game.core;

public final class SessionResetTask implements Task {
	  
    private Session session;

    /**
     * The world and session state are reset before running is cleared.
     */
    public final void execute() {
        session.world.clear();
        session.reset();
        session.running = false;
    }

    SessionResetTask(Session session) {
        this.session = session;
    }
    
}
