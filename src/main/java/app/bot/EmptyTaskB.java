/*
 * A task that ignores the Scene it is given and does nothing when executed.
 */
package app.bot;

public final class EmptyTaskB implements Task {

	EmptyTaskB(Scene scene) {

	}

	public final void execute() {
	}
}
