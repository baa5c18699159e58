package game.core;

/**
 * Wraps player.attack() so it can be passed around as a Task.
 */
public final class PlayerAttackTask implements Task {

    private Player player;

    public final void execute() {
        player.attack();
    }

    PlayerAttackTask(Player player) {
        this.player = player;
    }
    
}
