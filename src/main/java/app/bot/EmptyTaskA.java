/*
 * A task that ignores the Screen it is given and does nothing when executed.
 */
package app.bot;

public final class EmptyTaskA implements Task {

	EmptyTaskA(Screen screen) {

	}

	public final void execute() {
	}
}
