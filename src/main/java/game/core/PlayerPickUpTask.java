package game.core;

/**
 * Wraps player.pickUp() so it can be passed around as a Task.
 */
public final class PlayerPickUpTask implements Task {

    private Player player;

    public final void execute() {
        player.pickUp();
    }

    PlayerPickUpTask(Player player) {
        this.player = player;
    }
    
}
