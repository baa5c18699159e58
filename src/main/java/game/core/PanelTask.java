package game.core;

/**
 * Wraps panel.show() so it can be passed around as a Task.
 */
public final class PanelTask implements Task {

    private Panel panel;

    public final void execute() {
        panel.show();
    }

    PanelTask(Panel panel) {
        this.panel = panel;
    }
    
}
