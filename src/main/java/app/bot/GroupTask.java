/*
 * A task that calls showGroup on the Hero captured at construction each time it runs.
 */
package app.bot;

public final class GroupTask implements Task {
    private Hero owner;

    GroupTask(Hero hero) {
        owner = hero;
    }

    public final void execute() {
        owner.showGroup();
    }
}
