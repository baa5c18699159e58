/*
 * Runs an endless polling loop driven by ThreadUtil flags. While chat is on, it cycles through
 * AutoChatMenu.chatLines and sends one line every three seconds. While attack is on, it sends an
 * attack for each target whose status is 1.
 */
package unnamed;

import java.util.Vector;

public class AutoChatThread extends Thread
{
    public int chatIndex = 0;
    public Vector pending = new Vector();
    
    public void run()
    {
        while (true)
        {
            //nếu autochat bật
            if (ThreadUtil.chatEnabled)
            {
                sendNextChat();
            }
            if (ThreadUtil.attackEnabled)
            {
                attackFlagged();
            }
            ThreadUtil.sleep(1);
        }
    }

    public void sendNextChat()
    {
        String[] lines = AutoChatMenu.chatLines;
        // The index advances before it is used, so with three lines the order is 1, 2, 0, 1, and
        // so on; with one line it is always 0.
        chatIndex++;
        chatIndex %= lines.length;
        ChatDisplay.showMessage(GameCore.screen.player, lines[chatIndex], 100);
        Connection.getInstance().sendChat(lines[chatIndex]);
        // This 3000 ms wait also delays the attack pass in the same loop.
        ThreadUtil.sleep(3000);
    }

    public void checkTargetChat()
    {
        // Only mode 1 acts: auto fight is turned on when the player's own name is not one of the
        // names isBossName matches.
        switch (ModeHolder.mode)
        {
        case 1:
            if (GameCore.screen.player != null)
            {
                if (!isBossName(GameCore.screen.player.getName()))
                {
                    GameCore.screen.setAutoFight(true);
                }
            }
            break;
        }
        ThreadUtil.sleep(-2147483658L);
    }

    public boolean isBossName(String name)
    {
        boolean flag = false;
        System.out.println(name);
        if (name.toLowerCase().equals("ngọc cấp 6")
                || name.equals("Da mềm cấp 6")
                || name.equals("Boss Gấu xám"))
        {
            flag = true;
        }
        return flag;
    }

    public void attackFlagged()
    {
        int index;
        Target target;
        try
        {
            // size is read again on each pass. Any exception, such as an index past a list that
            // has shrunk, turns attacking off and shows an error bubble.
            for(index = 0; index < GameCore.screen.targets.size(); ++index)
            {
                target = (Target) GameCore.screen.targets
                        .elementAt(index);
                if(target.status == 1)
                {
                    Connection.getInstance().sendAttack(
                            target.id, (byte) 0);
                    ThreadUtil.sleep(500);
                }
            }
        }catch(Exception e)
        {
            ThreadUtil.attackEnabled = false;
            ChatDisplay.showMessage(GameCore.screen.player,
                    "Có lỗi xảy ra!", 70);
        }
    }
}
