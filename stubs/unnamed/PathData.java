package unnamed;

/**
 * Stand-in for the game client's move along a path to a region.
 */
public class PathData implements Action
{
    private String title;

    public PathData(String title, short[] points)
    {
        this.title = title;
    }

    public void perform()
    {
        System.out.println("PathData.perform " + title);
    }
}
