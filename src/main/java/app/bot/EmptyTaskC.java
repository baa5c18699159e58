/*
 * A task that ignores the Hero it is given and does nothing when executed.
 */
package app.bot;

public final class EmptyTaskC implements Task {

    EmptyTaskC(Hero hero) {

    }

    public final void execute() {
    }
}
