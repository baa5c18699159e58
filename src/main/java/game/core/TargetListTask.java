package game.core;

import java.util.Vector;

public final class TargetListTask implements Task {

    private Player player;

    public final void execute() {
        Vector items = new Vector();
        // Nothing is shown when the player has no slots.
        if (player.slots.size() > 0) {
            Slot slot;
            // Slot type 0 lists firstItem and types 2 or 3 list secondItem; any other type shows
            // an empty list.
            if ((slot = (Slot) player.slots.elementAt(Player.selectedSlot(player))).type == 0) {
                items.addElement(player.firstItem);
            } else if (slot.type == 2 || slot.type == 3) {
                items.addElement(player.secondItem);
            }
            Game.listView.show(items, 0);
        }
    }

    TargetListTask(Player player) {
        this.player = player;
    }
    
}
