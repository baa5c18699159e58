/*
 * While the Hero is selecting and the game is not paused, this task ends selection, saves row and
 * column as lastRow and lastColumn, then runs confirmAction. Otherwise it closes the Hero's
 * parent.
 */
package app.bot;

public final class ToggleTask implements Task {
    private Hero owner;

    ToggleTask(Hero hero) {
        owner = hero;
    }

    public final void execute() {
        if (Hero.isSelecting(owner) && !Game.paused) {
            Hero.setSelecting(owner, false);
            owner.lastRow = owner.row;
            owner.lastColumn = owner.column;
            owner.confirmAction.execute();
        } else {
            owner.parent.close();
        }
    }
}
