/*
 * Holds a Handler and calls its invoke method only when perform runs.
 */
package unnamed;

public final class HandlerAction implements Action
{

    private Handler handler;

    HandlerAction(Handler handler)
    {
        this.handler = handler;
    }

    public final void perform()
    {
        handler.invoke();
    }
}
