package game.core;

public final class MoveTask implements Task {

	  private Player player;

	    /**
	     * Runs the player's main task only while the moving flag is set and the game is not
	     * paused; otherwise it stops pathing.
	     */
	    public final void execute() {
	        // The flag is cleared first, so a repeated run finds it false and only stops pathing.
	        if(Player.isMoving(player) && !Game.paused) {
	            Player.setMoving(player, false);
	            player.savedX = player.currentX;
	            player.savedY = player.currentY;
	            player.mainTask.execute();
	        } else
	            player.pathing.stop();
	    }

	    MoveTask(Player player) {
	        this.player = player;
	    }
	    
}
