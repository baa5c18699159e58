/*
 * An entity that follows a target Entity, animated from per-kind, per-direction frame tables and
 * drawn as one frame of a vertical sprite strip. update runs a small state machine. State 0 idles
 * on baseFrameTable until the target is far. State 1 steers toward a point beside the target using
 * frameTable. State 3 counts a fade timer down and spawns effects until the monster removes itself
 * from the world's entity list. The monster also enters state 3 once lifeMinutes have passed since
 * spawnTime, and it leaves the list when its target is removed. paint divides by frameCount, so
 * frameCount must be set before drawing.
 */
package app.bot;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Monster extends Entity {
	public short state;
	public short direction;
	public short targetX;
	public short targetY;
	/**
	 * Both frame sizes start at 1 as a "not yet measured" marker; paint replaces them from the
	 * sprite image on first draw.
	 */
	public short frameWidth = 1;
	public short frameHeight = 1;
	public short frameCount;
	public short yOffset;
	public short baseY;
	public Entity target = null;

	public byte speed = 5;
	/**
	 * Added to speed while catching up: it becomes half of speed when the target is far and resets
	 * to 0 on idle or when a downward move reaches the target row.
	 */
	private byte extraSpeed;
	public byte kind;
	public byte imageId;
	public byte frameIndex;
	public byte frame;

	/**
	 * Lifetime in whole minutes, counted from spawnTime in milliseconds.
	 */
	public int lifeMinutes;
	/**
	 * Fade countdown used in state 3; update starts it at 20 and lowers it once per call.
	 */
	public int timer;

	public long spawnTime;

	public String name;

	private byte animIndex = 0;
	private byte flip;

	/**
	 * Vertical offsets cycled by animIndex every other game tick, giving kinds other than 1 a
	 * one-pixel bob of -1, 0, 1, 0.
	 */
	private byte[] bobOffsets = new byte[] { -1, 0, 1, 0 };

	/**
	 * Indexed as [kind][direction][frameIndex], each value a frame row in the strip and used while
	 * moving. Values repeat to hold a frame for several updates; kind 0 holds each frame for
	 * three.
	 */
	private byte[][][] frameTable = new byte[][][] {
			// 0
			{
					// 0
					new byte[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1 },
					// 1
					new byte[] { 3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4 },
					// 2
					new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 },
					// 3
					new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 },
			},
			// 1
			{
					// 0
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					// 1
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					// 2
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					// 3
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
			},
			// 2
			{
					// 0
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
					// 1
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
					// 2
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
					// 3
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
			},
			// 3
			{
					// 0
					new byte[] { 0, 0, 1, 1 },
					// 1
					new byte[] { 2, 2, 3, 3 },
					// 2
					new byte[] { 4, 4, 5, 5 },
					// 3
					new byte[] { 4, 4, 5, 5 },
			},
			// 4
			{
					// 0
					new byte[] { 0, 0, 1, 1 },
					// 1
					new byte[] { 2, 2, 3, 3 },
					// 2
					new byte[] { 4, 4, 5, 5 },
					// 3
					new byte[] { 4, 4, 5, 5 },
			},
			// 5
			{
					// 0
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					// 1
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					// 2
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					// 3
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
			},
			// 6
			{
					// 0
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					// 1
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					// 2
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					// 3
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
			}, };

	/**
	 * Same layout as frameTable but used while idling in state 0. Here kind 1 holds each frame for
	 * six updates, and buildFrames rewrites the kind 4 rows.
	 */
	private byte[][][] baseFrameTable = new byte[][][] {
			// 0
			{
					// 0
					new byte[] { 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1 },
					// 1
					new byte[] { 3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4 },
					// 2
					new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 },
					// 3
					new byte[] { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 },
			},
			// 1
			{
					// 0
					new byte[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 },
					// 1
					new byte[] { 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5 },
					// 2
					new byte[] { 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9 },
					// 3
					new byte[] { 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9 },
			},
			// 2
			{
					// 0
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
					// 1
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
					// 2
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
					// 3
					new byte[] { 0, 0, 0, 0, 1, 1, 1, 1 },
			},
			// 3
			{
					// 0
					new byte[] { 0, 0, 1, 1 },
					// 1
					new byte[] { 2, 2, 3, 3 },
					// 2
					new byte[] { 4, 4, 5, 5 },
					// 3
					new byte[] { 4, 4, 5, 5 },
			},
			// 4
			{
					// 0
					new byte[] { 0, 0, 1, 1 },
					// 1
					new byte[] { 2, 2, 3, 3 },
					// 2
					new byte[] { 4, 4, 5, 5 },
					// 3
					new byte[] { 4, 4, 5, 5 },
			},
			// 5
			{
					// 0
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					// 1
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					// 2
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					// 3
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
			},
			// 6
			{
					// 0
					new byte[] { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 },
					// 1
					new byte[] { 5, 5, 6, 6, 5, 5, 7, 7 },
					// 2
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
					// 3
					new byte[] { 9, 9, 10, 10, 9, 9, 11, 11 },
			}, };

	/**
	 * Only kind 4 is rebuilt. Each row becomes frameCount*3 entries, so frameCount 2 gives
	 * 0,0,0,1,1,1. frameTable then shares those rows.
	 */
	public final void buildFrames() {
		if (kind == 4) {
			for (int i = 0; i < baseFrameTable[kind].length; i++) {
				for (int j = 0; j < baseFrameTable[kind][i].length; j++) {
					baseFrameTable[kind][i] = new byte[frameCount * 3];
					baseFrameTable[kind][i][0] = 0;
					byte frameNumber = 0;
					for (int k = 1; k < frameCount * 3; k++) {
						baseFrameTable[kind][i][k] = frameNumber;
						if (k % 3 == 2) {
							frameNumber++;
						}
					}
				}
			}

			frameTable[kind] = baseFrameTable[kind];
		}
	}

	public void setTarget(short x, short y) {
		targetX = x;
		targetY = y;
	}

	public void update() {
		switch (state) {
		case 0:
			frameIndex++;
			// frameIndex wraps to 0 after the row's last entry, so a 12-entry row loops every 12
			// updates.
			if (frameIndex > baseFrameTable[kind][direction].length - 1) {
				frameIndex = 0;
			}

			frame = baseFrameTable[kind][direction][frameIndex];

			if (isFarFromTarget()) {
				state = 1;
			}

			extraSpeed = 0;
			break;
		case 1:
			// The goal point sits beside the target by its facing. For kinds other than 1, facing
			// 1 or 2 places it to the right at half the target width plus 5 (kind 2) or 14, and
			// otherwise to the left with 5 or 10. For example, target x 100, width 20, facing 2,
			// kind 0 gives 124. Kind 1 goes right for facing 2, left for facing 3, and otherwise
			// directly below or above the target.
			targetY = target.y;
			if (kind != 1) {
				if (target.facing != 2 && target.facing != 1) {
					targetX = (short) (target.x - target.width / 2
							- (kind == 2 ? 5 : 10));
				} else {
					targetX = (short) (target.x + target.width / 2
							+ (kind == 2 ? 5 : 14));
				}
			} else {
				if (target.facing == 2) {
					targetX = (short) (target.x + target.width / 2 + 16);
				} else {
					if (target.facing == 3) {
						targetX = (short) (target.x - target.width / 2 - 10);
					} else {
						targetX = target.x;
						if (target.facing == 1) {
							targetY = (short) (target.y + target.height);
						} else {
							targetY = (short) (target.y - target.height - 10);
						}
					}
				}
			}
			boolean arrivedX = false;
			boolean arrivedY = false;
			int distX = Game.abs(x - targetX);
			int distY = Game.abs(y - targetY);
			// Each axis snaps onto the goal once within one step: at x 103 with speed 5 and goal
			// 100 it lands on 100 rather than overshooting.
			if (distX <= speed + extraSpeed) {
				x = targetX;
				arrivedX = true;
			}
			if (distY <= speed + extraSpeed) {
				y = targetY;
				arrivedY = true;
			}
			// Arrival returns to idle only while the target's actionState is 0 or 2. When the
			// target is the player, idling also needs the player to have no companion; otherwise
			// the monster stays in state 1.
			if (arrivedX && arrivedY
					&& (target.actionState == 0 || target.actionState == 2)) {
				if (target.id != Game.world.player.id) {
					state = 0;
				} else {
					if (Game.world.player.companion == null) {
						state = 0;
					}
				}
			} else {
				// Only one axis moves per update, horizontal first, with direction 3 right, 2
				// left, 1 up and 0 down. When both axes match, the monster takes the target's
				// facing.
				if (x < targetX) {
					x += speed + extraSpeed;
					direction = 3;
				} else if (x > targetX) {
					x -= speed + extraSpeed;
					direction = 2;
				} else if (y > targetY) {
					y -= speed + extraSpeed;
					direction = 1;
				} else if (y < targetY) {
					y += speed + extraSpeed;
					direction = 0;
				} else {
					direction = target.facing;
				}

				if (isFarFromTarget()) {
					extraSpeed = (byte) (speed / 2);
				}

				// A downward step is clamped to targetY so it never ends below the goal row.
				if (direction == 0 && y >= targetY) {
					y = targetY;
					extraSpeed = 0;
				}
				frameIndex++;
				if (frameIndex > frameTable[kind][direction].length - 1) {
					frameIndex = 0;
				}
				frame = frameTable[kind][direction][frameIndex];
			}
			break;
		case 3:
			if (timer > 0) {
				timer--;
			}

			// Removal happens once timer reaches 0, but the rest of this update still runs.
			if (timer <= 0) {
				Game.world.entities.removeElement(this);
			}

			// Effects spawn on every fourth timer value, half a frame height above the drawing
			// base; 23 is passed for kind 1 and 11 for the others.
			if (timer % 4 == 0) {
				Effects.spawn(x, (y + yOffset - frameHeight / 2), kind != 1 ? 11
						: 23);
			}
			break;
		}

		if (kind != 1) {
			if (Game.tick % 2 == 0) {
				animIndex++;
				if (animIndex > bobOffsets.length - 1) {
					animIndex = 0;
				}
			}
		}

		if (target.removed) {
			if (Game.world.entities.contains(this)) {
				Game.world.entities.removeElement(this);
			}
		}

		// With lifeMinutes 5, once 300000 ms have passed, 5 - 5 is 0, so the fade starts with
		// timer 20. The state check keeps a running fade from restarting.
		long time = System.currentTimeMillis() - spawnTime;
		if (lifeMinutes - time / 60000L <= 0L) {
			if (state != 3) {
				state = 3;
				timer = 20;
			}
		}

		// The mirror transform separates directions 2 and 3, whose frame rows are identical.
		if (direction == 2) {
			flip = Sprite.TRANS_MIRROR;
		} else {
			flip = 0;
		}

		super.update();
	}

	/**
	 * Returns true unless three conditions all hold: the target is within radius by
	 * MathUtil.distance, within rangeY vertically, and within rangeX horizontally (the horizontal
	 * check is skipped when direction is 0 or 1). The defaults are 64 and 70 and kind 2 uses 32
	 * and 30, but a target facing 0 sets radius to 48 for every kind. Without a target it returns
	 * false.
	 */
	private boolean isFarFromTarget() {
		if (target == null) {
			return false;
		}

		int radius = 64;
		int rangeX = 70;
		int rangeY = 70;
		if (kind == 2) {
			radius = 32;
			rangeX = 30;
			rangeY = 30;
		}
		
		if (target.facing == 0) {
			radius = 48;
		}

		return !(MathUtil.distance(x, y, target.x, target.y) <= radius
				&& (Math.abs(x - target.x) <= rangeX || direction == 0 || direction == 1) && Math
					.abs(y - target.y) <= rangeY);
	}

	public void paint(Graphics g) {
		SpriteImage spriteimage = ImageCache
				.get((short) (5200 + imageId));
		// Nothing is drawn without a target, or while the image is absent or still loading.
		if (target == null) {
			return;
		}

		if (spriteimage != null) {
			if (spriteimage.loading) {
				return;
			}
			// Frame height is the image height over frameCount, so a 96-pixel strip with
			// frameCount 4 gives 24-pixel frames, and frame picks the region starting at frame *
			// 24.
			if (frameHeight == 1) {
				frameHeight = (short) (spriteimage.image.getHeight() / frameCount);
			}
			if (frameWidth == 1) {
				frameWidth = (short) spriteimage.image.getWidth();
			}

			// While fading, odd timer values skip drawing, making the sprite blink.
			if (timer % 2 == 0) {
				// The sprite is anchored bottom-centre at x and shifted by yOffset plus the bob,
				// and by 3 more pixels when the target's stance is -1 (except for kind 1). The
				// shadow takes the same 3-pixel shift but no bob.
				g.drawRegion(spriteimage.image, 0, frameHeight * frame, frameWidth,
						frameHeight, flip, x,
						y
								+ yOffset
								+ bobOffsets[animIndex]
								+ (target.stance == -1 && kind != 1 ? 3 : 0), Graphics.BOTTOM | Graphics.HCENTER);
				g.drawImage(Assets.shadowImage, x, y
						+ (target.stance == -1 && kind != 1 ? 3 : 0), Graphics.HCENTER | Graphics.VCENTER);
			}
		}
	}
}
