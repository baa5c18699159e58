package game.core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Follower that trails its target, animates by kind and direction, and fades out once lifetime
 * minutes have passed.
 */
public class Mob extends Entity {
	  
    public short state;
    public short direction;
    public byte speed;
    public short targetX;
    public short targetY;
    public long spawnTime;
    public int removeTimer;
    public byte kind;
    public int lifetime;
    public byte imageId;
    public String name;
    public Entity target;
    private byte bobIndex;
    private byte transform;
    public short frameWidth;
    public short frameHeight;
    public short frameCount;
    public short offsetY;
    public short extraValue;
    private byte speedBonus;
    private byte[] bobOffsets;
    private byte[][][] animFrames;
    private byte[][][] baseFrames;
    public byte frameTick;
    public byte frameIndex;

    /**
     * A frame size of 1 tells render to measure the size from the sprite on first draw.
     */
    public Mob() {
        frameWidth = 1;
        frameHeight = 1;
        target = null;
        speed = 5;
        speedBonus = 0;
        bobIndex = 0;
        // Vertical bob of -1, 0, 1, 0 pixels.
        bobOffsets = new byte[] {
            -1, 0, 1, 0
        };
        
        byte walkFrames[][] = {
                {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1},
                {3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4},
                {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7},
                {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7}
        };
        byte flapFrames[][] = {
                {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                {5, 5, 6, 6, 5, 5, 7, 7},
                {9, 9, 10, 10, 9, 9, 11, 11},
                {9, 9, 10, 10, 9, 9, 11, 11}
        };
        byte hoverFrames[][] = {
                {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1},
                {4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5},
                {8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9},
                {8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9}
        };
        byte pulseFrames[][] = {
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1}
        };
        byte shortFrames[][] = {
                {0, 0, 1, 1},
                {2, 2, 3, 3},
                {4, 4, 5, 5},
                {4, 4, 5, 5}
        };
        // kept separate because buildFrames() replaces its rows
        byte resizableFrames[][] = {
                {0, 0, 1, 1},
                {2, 2, 3, 3},
                {4, 4, 5, 5},
                {4, 4, 5, 5}
        };
        // Both tables are indexed by kind 0-6, then by direction 0-3. baseFrames drives idle state
        // 0 and animFrames drives follow state 1. Kinds 5 and 6 share flapFrames.
        baseFrames = new byte[][][] { walkFrames, hoverFrames, pulseFrames, shortFrames, resizableFrames, flapFrames, flapFrames};
        animFrames = new byte[][][] { walkFrames, flapFrames, pulseFrames, shortFrames, shortFrames, flapFrames, flapFrames};
    }
    
    // Kind 4 gets its frame tables rebuilt from frameCount, three ticks per frame.
    public final void buildFrames() {
    		if(this.kind == 4) {
    			for(int j = 0;j< this.baseFrames[this.kind].length ;j++) {
    				for(int i = 0;i< this.baseFrames[this.kind][j].length;i++) {
    					// Example: frameCount 2 gives the row 0,0,0,1,1,1.
    					this.baseFrames[this.kind][j] = new byte[this.frameCount * 3];
    					
    					this.baseFrames[this.kind][j][0] = 0;
    					for(int k = 1, frame = 0 ;k< this.frameCount * 3  ;k++) {
    						this.baseFrames[this.kind][j][k] = (byte) frame;
    						if(k % 3 == 2) frame++;
    					}
    				}
    			}
    			// For kind 4, the follow state then uses the same rebuilt rows as idle.
    			this.animFrames[this.kind] = this.baseFrames[this.kind];
    		}
    }

    public void setTarget(short x, short y) {
        targetX = x;
        targetY = y;
    }

    /**
     * State 0 idles, 1 follows the target, and 3 fades out and removes itself; other states run
     * only the shared steps below.
     */
    public void update() {
        switch (state) {
            case 0:
                frameTick++;
                if (frameTick > baseFrames[kind][direction].length - 1) {
                    frameTick = 0;
                }
                this.frameIndex = this.baseFrames[kind][direction][frameTick];
                // Switches to following once the target has moved out of the close zone.
                if (isFarFromTarget()) {
                    state = 1;
                }
                speedBonus = 0;
                break;
            case 1:
                targetY = target.y;
                // Kind 1 stands beside the target when it faces 2 or 3, and above or below it
                // otherwise. Other kinds stand to one side: 5 px off for kind 2, 14 or 10 px for
                // the rest.
                if (kind == 1) {
                    if (target.facing == 2) {
                        targetX = (short) ((target.x + target.width / 2) + 16);
                    } else if (target.facing == 3) {
                        targetX = (short) ((target.x - target.width / 2) - 10);
                    } else {
                        targetX = target.x;
                        if (target.facing == 1) {
                            targetY = (short) (target.y + target.height);
                        } else {
                            targetY = (short) (target.y - target.height - 10);
                        }
                    }
                } else if (target.facing == 2 || target.facing == 1) {
                    targetX = (short) ((target.x + target.width / 2) + (kind == 2 ? 5 : 14));
                } else {
                    targetX = (short) ((target.x - target.width / 2) - (kind == 2 ? 5 : 10));
                }
                boolean arrivedX = false;
                boolean arrivedY = false;
                int gapX = Game.abs(x - targetX);
                int gapY = Game.abs(y - targetY);
                // Within one step of the target on an axis, the mob snaps to it instead of
                // overshooting.
                if (gapX <= speed + speedBonus) {
                    x = targetX;
                    arrivedX = true;
                }
                if (gapY <= speed + speedBonus) {
                    y = targetY;
                    arrivedY = true;
                }
                // Stops only when aligned on both axes and the target's mode is 0 or 2. When
                // following the local player, it stops only while that player's name is null.
                if (arrivedX && arrivedY && (target.mode == 0 || target.mode == 2)) {
                    if(target.id == Game.session.player.id){
                        if(Game.session.player.name == null){
                            state = 0;
                        }
                    }else{
                        state = 0;
                    }
                    break;
                }
                // Moves along one axis per tick, x before y. Direction 3 is +x, 2 is -x, 1 is -y
                // and 0 is +y.
                if (x < targetX) {
                    x += speed + speedBonus;
                    direction = 3;
                } else if (x > targetX) {
                    x -= speed + speedBonus;
                    direction = 2;
                } else if (y > targetY) {
                    y -= speed + speedBonus;
                    direction = 1;
                } else if (y < targetY) {
                    y += speed + speedBonus;
                    direction = 0;
                } else {
                    direction = target.facing;
                }
                // Falling behind adds half the base speed; e.g. speed 5 gets bonus 2, giving 7 px
                // per tick.
                if (isFarFromTarget()) {
                    speedBonus = (byte) (speed / 2);
                }
                // Moving +y stops exactly at targetY and drops the bonus.
                if (direction == 0 && y >= targetY) {
                    y = targetY;
                    speedBonus = 0;
                }
                frameTick++;
                if (frameTick > animFrames[kind][direction].length - 1) {
                    frameTick = 0;
                }
                this.frameIndex = this.animFrames[kind][direction][frameTick];
                break;
            case 3:
                // removeTimer counts down from 20. An effect spawns every 4th value, and render
                // draws only on even values, which makes the mob blink.
                if (removeTimer > 0) {
                    removeTimer--;
                }
                if (removeTimer <= 0) {
                    Game.session.enemies.removeElement(this);
                }
                if (removeTimer % 4 == 0) {
                    Effects.spawn(x, y + offsetY - frameHeight / 2, kind != 1 ? 11 : 23);
                }
                break;
        }
        // Advances on every other game frame, so the 4 offsets take 8 frames per cycle.
        if (kind != 1 && Game.frameCount % 2 == 0) {
            bobIndex++;
            if (bobIndex > bobOffsets.length - 1) {
                bobIndex = 0;
            }
        }
        // The mob removes itself once its target is removed.
        if (target.removed && Game.session.enemies.contains(this)) {
            Game.session.enemies.removeElement(this);
        }
        // lifetime is in whole minutes; e.g. lifetime 2 starts fading 120000 ms after spawnTime.
        // The state check sets removeTimer only once.
        if (lifetime - (System.currentTimeMillis() - spawnTime) / 60000L <= 0 && state != 3) {
            state = 3;
            removeTimer = 20;
        }
        // Direction 2 draws mirrored.
        if (direction == 2) {
            transform = Sprite.TRANS_MIRROR;
        } else {
            transform = 0;
        }
        super.update();
    }

    /**
     * Close means: within radius by distance, within rangeY vertically, and within rangeX
     * horizontally unless moving along y. Kind 2 uses tighter limits, and a target facing 0
     * uses 48. A null target never counts as far.
     */
    private boolean isFarFromTarget() {
        if (target == null) {
            return false;
        }
        int radius = 64;
        int rangeY = 70;
        int rangeX = 70;
        if (kind == 2) {
            radius = 32;
            rangeX = 30;
            rangeY = 30;
        }
        if (target.facing == 0) {
            radius = 48;
        }
        if (MathUtil.distance(x, y, target.x, target.y) <= radius && (Math.abs(x - target.x) <= rangeX || direction == 0 || direction == 1) && Math.abs(y - target.y) <= rangeY) {
            return false;
        }
        return true;
    }

    public void render(Graphics graphics) {
        // The sprite id is imageId offset by 5200.
        SpriteFrame sprite = Sprites.getFrame((short) (imageId + 5200));
        if (target == null) return;
        if (sprite != null && !sprite.hidden) {
            // Frames are stacked vertically: height is the image height divided by frameCount,
            // width is the full image width.
            if (frameHeight == 1) {
                frameHeight = (short) (sprite.image.getHeight() / frameCount);
            }
            if (frameWidth == 1) {
                frameWidth = (short) sprite.image.getWidth();
            }
            if (removeTimer % 2 == 0) {
                // Target layer -1 shifts sprite and shadow down 3 px, except for kind 1.
                graphics.drawRegion(sprite.image, 0, frameHeight * frameIndex, frameWidth, frameHeight, transform, x, y + offsetY + bobOffsets[bobIndex] + (target.layer == -1 && kind != 1 ? 3 : 0), Graphics.HCENTER | Graphics.BOTTOM);
                graphics.drawImage(Images.shadow, x, y + (target.layer == -1 && kind != 1 ? 3 : 0), Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }
}
