/*
 * A task that calls focus on the Hero captured at construction each time it runs.
 */
package app.bot;

public final class FocusTask implements Task {
    private Hero owner;

    FocusTask(Hero hero) {
        owner = hero;
    }

    public final void execute() {
        owner.focus();
    }
}
