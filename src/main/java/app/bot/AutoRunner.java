/*
 * A background thread that, on each pass, sends the next auto-chat line while ThreadUtil.autoChat
 * is set. While ThreadUtil.autoAttack is set, it also sends an attack for each entity whose
 * objectType is 1. Chat sends are 3000 ms apart and attacks 500 ms apart.
 */
package app.bot;

import java.util.Vector;

public class AutoRunner extends Thread {
	public int index = 0;
	public Vector queue = new Vector();

	public void run() {
		while (true) {
			if (ThreadUtil.autoChat) {
				sendChat();
			}
			if (ThreadUtil.autoAttack) {
				attackNearby();
			}

			ThreadUtil.sleep(1);
		}
	}

	public void sendChat() {
		String[] lines = AutoChatMenu.lines;
		// The index advances before use and wraps by the current line count, so with lines
		// {"a","b","c"} and index 0 the order is b, c, a.
		index++;
		index %= lines.length;
		ChatBubble.show(Game.world.player, lines[index], 100);
		NetSender.getInstance().sendChat(lines[index]);
		ThreadUtil.sleep(3000);
	}

	public void checkTarget() {
		switch (Mode.current) {
		case 1:
			if (Game.world.player != null) {
				if (!isProtectedName(Game.world.player.getFocusName())) {
					Game.world.changeFocus(true);
				}
			}
			break;
		}

		ThreadUtil.sleep(-2147483658L);
	}

	public boolean isProtectedName(String s) {
		System.out.println(s);
		if (s.toLowerCase().equals("ngọc cấp 6") || s.equals("Da mềm cấp 6")
				|| s.equals("Boss Gấu xám")) {
			return true;
		}
		return false;
	}

	public void attackNearby() {
		try {
			for (int i = 0; i < Game.world.entities.size(); i++) {
				MapObject object = (MapObject) Game.world.entities.elementAt(i);
				if (object.objectType == 1) {
					NetSender.getInstance().sendAttack(object.id, (byte) 0);
					ThreadUtil.sleep(500);
				}
			}
		} catch (Exception e) {
			// Any exception while walking the entity list switches auto attack off and shows an
			// error bubble, so later passes skip attacking until the flag is set again.
			ThreadUtil.autoAttack = false;
			ChatBubble.show(Game.world.player, "Có lỗi xảy ra!", 70);
		}
	}
}
