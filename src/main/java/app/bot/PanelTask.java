/*
 * A task that opens the Panel given to its constructor each time it runs.
 */
package app.bot;

public final class PanelTask implements Task {
    private Panel owner;

    PanelTask(Panel panel) {
        owner = panel;
    }

    public final void execute() {
        owner.open();
    }
}
