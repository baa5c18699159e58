/*
 * perform looks up the hero's current slot and fills a list for the menu panel. Type 0 offers
 * itemA, types 2 and 3 offer itemB, and any other type shows an empty list; a hero with no slots
 * shows nothing.
 */
package unnamed;

import java.util.Vector;

/**
 * Populates a list based on the current player's slot and displays it.
 */
public final class PickupAction implements Action {
    private Hero player;

    PickupAction(Hero hero)
    {
        player = hero;
    }

    public final void perform()
    {
        Vector choices = new Vector();

        if (player.slots.size() > 0)
        {
            SlotItem item;

            if ((item = (SlotItem) player.slots.elementAt(Hero.getSlotIndex(player))).type == 0)
            {
                choices.addElement(player.itemA);
            }
            else if (item.type == 2 || item.type == 3)
            {
                choices.addElement(player.itemB);
            }
            GameCore.menuPanel.showList(choices, 0);
        }
    }
}
