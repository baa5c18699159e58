/*
 * Opens a menu for the Hero's selected item slot. Type 0 offers primaryOption, types 2 and 3 offer
 * secondaryOption, and any other type opens an empty menu. Nothing opens when the Hero holds no
 * items.
 */
package app.bot;

import java.util.Vector;

public final class TargetMenuTask implements Task {
    private Hero owner;

    TargetMenuTask(Hero hero) {
        owner = hero;
    }

    public final void execute() {
        Vector vector = new Vector();
        if (owner.items.size() > 0) {
            ItemSlot slot;

            if ((slot = (ItemSlot) owner.items.elementAt(Hero.getSelectedIndex(owner))).type == 0) {
                vector.addElement(owner.primaryOption);
            } else if (slot.type == 2 || slot.type == 3) {
                vector.addElement(owner.secondaryOption);
            }

            Game.menu.open(vector, 0);
        }
    }
}
