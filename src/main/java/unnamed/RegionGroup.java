/*
 * Shows a menu list with one entry per three shorts of pointData. Each entry is titled by a
 * direction prefix plus name and carries the whole pointData.
 */
package unnamed;

import java.util.Vector;

public class RegionGroup implements Action
{
    final String[] directions = {"", "Đông ", "Tây ", "Nam ", "Bắc "};
    String name;
    short[] pointData;

    public void perform()
    {
        //tao vector chua su lua chon
        Vector vector = new Vector();
        for (int i = 0; i < pointData.length / 3; i++)
        {
            // For example, pointData of length 6 gives two titles: name and "Đông " + name.
            String title = directions[i] + name;
            vector.addElement(new ChatMessage(title, new PathData(title, pointData)));
        }
        GameCore.menuPanel.showList(vector, 3);
    }
    
    public RegionGroup(String name, short[] pointData)
    {
        this.name = name;
        this.pointData = pointData;
    }
}
