/*
 * A task that calls refresh on the Hero given to its constructor each time it runs.
 */
package app.bot;

public final class RefreshTask implements Task {
    private Hero owner;

    RefreshTask(Hero hero) {
        owner = hero;
    }

    public final void execute() {
        owner.refresh();
    }
}
