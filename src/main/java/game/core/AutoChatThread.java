package game.core;

import java.util.Vector;

/**
 * Background loop: each pass sends the next chat line if chatEnabled is set, then sends a command
 * to each enemy with status 1 if attackEnabled is set.
 */
public class AutoChatThread extends Thread {
	
	public int chatIndex = 0;
	public Vector queue = new Vector();
	
	public void run() {
		while (true) {
			if(Scheduler.chatEnabled) sendNextChat();
			if(Scheduler.attackEnabled) attackMonsters();
			// The 1 ms sleep yields between passes, so the loop does not spin when both flags are
			// off.
			Scheduler.sleep(1L);
		}
	}
	
	public void sendNextChat() {
		// The index advances before the send. With 3 lines the order is 1, 2, 0, 1; with one line
		// it stays 0.
		String[] lines = AutoChatMenu.autoChatLines;
		chatIndex++;
		chatIndex %= lines.length;
		MessagePopup.show(Game.session.player, lines[chatIndex], 100);
		ChatSender.getInstance().send(lines[chatIndex]);
		Scheduler.sleep(3000L);
	}
	
	public void checkTarget() {
		switch(BotMode.mode) {
		case 1:
			if(Game.session.player != null && !isSpecialMonster(Game.session.player.getName())){
				Game.session.setRunning(true);
			}
			break;
		default:
			break;
		}
		Scheduler.sleep(-2147483658L);
	}
	
	
	public boolean isSpecialMonster(String name) {
		System.out.println(name);
		if(name.equalsIgnoreCase("Ngọc cấp 6") || name.equals("Da mềm cấp 6") || name.equals("Boss Gấu xám")) return true;
		return false;
	}

	public void attackMonsters() {
		try {
		for (int i = 0; i < Game.session.enemies.size(); i++) {
			Enemy enemy = (Enemy) Game.session.enemies.elementAt(i);
			if (enemy.status == 1) {
					ChatSender.getInstance().sendCommand(enemy.id, (byte) 0);
					Scheduler.sleep(500L);
			}
		}
		} catch (Exception e) {
			// Any exception switches auto-attack off and shows a popup instead of ending the
			// thread.
			Scheduler.attackEnabled = false;
			MessagePopup.show(Game.session.player, "Có lỗi xảy ra!", 70);
		}
	}
	
}
