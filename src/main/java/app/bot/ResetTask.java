/*
 * A task that closes the screen's content, refreshes the screen and then marks it inactive, in
 * that order.
 */
package app.bot;

public final class ResetTask implements Task {
    private Screen owner;

    ResetTask(Screen screen) {
        owner = screen;
    }

    public final void execute() {
        owner.content.close();
        owner.refresh();
        owner.active = false;
    }
}
