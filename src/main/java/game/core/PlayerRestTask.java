package game.core;

/**
 * Wraps player.rest() so it can be passed around as a Task.
 */
public final class PlayerRestTask implements Task {

    private Player player;

    public final void execute() {
        player.rest();
    }

    PlayerRestTask(Player player) {
        this.player = player;
    }
    
}
