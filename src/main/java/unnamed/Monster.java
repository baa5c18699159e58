/*
 * Moves, animates and draws a creature that follows a target Entity. update is a per-tick state
 * machine: state 0 idles in place cycling frameTable until isFarFromTarget reports a gap, state 1
 * walks toward a spot beside the target using animFrames, and state 3 counts fadeTimer down,
 * spawning effects, before removing itself from GameCore.screen.targets. In every state, each tick
 * also advances the bob offset, drops the monster when its target is dead, starts the fade once
 * lifeMinutes have passed since spawnTime, and sets the mirror flag. paint uses currentFrame,
 * bobIndex and flip to draw one frame of a vertical strip and a shadow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Monster extends Entity
{

    public short state;
    public short direction;
    /**
     * frameWidth and frameHeight start at 1, which paint treats as not yet measured. frameCount is
     * the number of frames stacked vertically in the sprite image.
     */
    public short destX, destY, frameWidth, frameHeight, frameCount, offsetY, reserved;
    public Entity target;
    public byte moveSpeed;
    private byte extraSpeed;
    public byte type;
    public byte imageId;
    public byte frameIndex;
    public byte currentFrame;
    /**
     * lifeMinutes is compared against whole minutes elapsed since spawnTime. fadeTimer counts the
     * ticks of the fade in state 3.
     */
    public int lifeMinutes, fadeTimer;
    public long spawnTime;
    public String name;
    private byte bobIndex;
    private byte flip;
    private byte[] bobOffsets;
    private byte[][][] animFrames;
    private byte[][][] frameTable;

    public Monster()
    {
        bobIndex = 0;
        target = null;
        moveSpeed = 5;
        frameWidth = 1;
        frameHeight = 1;
        /*
         * Single-step bobbing animation used for ground-bound mobs (except type 1).
         */
        bobOffsets = new byte[]{-1, 0, 1, 0};
        // Indexed as [type][direction][tick] and used while walking in state 1. Each value is a
        // frame row of the sprite strip, repeated to hold it for several ticks.
        animFrames = new byte[][][]{
            {
                {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1},
                {3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4},
                {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7},
                {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7}
            },
            {
                {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                {5, 5, 6, 6, 5, 5, 7, 7},
                {9, 9, 10, 10, 9, 9, 11, 11},
                {9, 9, 10, 10, 9, 9, 11, 11}
            },
            {
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1}
            },
            {
                {0, 0, 1, 1},
                {2, 2, 3, 3},
                {4, 4, 5, 5},
                {4, 4, 5, 5}
            },
            {
                {0, 0, 1, 1},
                {2, 2, 3, 3},
                {4, 4, 5, 5},
                {4, 4, 5, 5}
            },
            {
                {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                {5, 5, 6, 6, 5, 5, 7, 7},
                {9, 9, 10, 10, 9, 9, 11, 11},
                {9, 9, 10, 10, 9, 9, 11, 11}
            },
            {
                {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                {5, 5, 6, 6, 5, 5, 7, 7},
                {9, 9, 10, 10, 9, 9, 11, 11},
                {9, 9, 10, 10, 9, 9, 11, 11}
            }
        };
        // Same layout as animFrames but used while idle in state 0. Only type 1 differs: it holds
        // each of two frames for six ticks.
        frameTable = new byte[][][]{
            {
                {0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1},
                {3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4},
                {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7},
                {6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7}
            },
            {
                {0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1},
                {4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5},
                {8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9},
                {8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9}
            },
            {
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1},
                {0, 0, 0, 0, 1, 1, 1, 1}
            },
            {
                {0, 0, 1, 1},
                {2, 2, 3, 3},
                {4, 4, 5, 5},
                {4, 4, 5, 5}
            },
            {
                {0, 0, 1, 1},
                {2, 2, 3, 3},
                {4, 4, 5, 5},
                {4, 4, 5, 5}
            },
            {
                {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                {5, 5, 6, 6, 5, 5, 7, 7},
                {9, 9, 10, 10, 9, 9, 11, 11},
                {9, 9, 10, 10, 9, 9, 11, 11}
            },
            {
                {0, 0, 1, 1, 2, 2, 1, 1, 3, 3},
                {5, 5, 6, 6, 5, 5, 7, 7},
                {9, 9, 10, 10, 9, 9, 11, 11},
                {9, 9, 10, 10, 9, 9, 11, 11}
            }
        };
    }

    // type 4: rebuild the frame rows from frameCount, three ticks per frame
    public final void rebuildFrames()
    {
        // Each direction row becomes frameCount * 3 ticks; e.g. frameCount 2 gives {0,0,0,1,1,1},
        // since the frame advances after the write on step 2.
        if (type == 4)
        {
            for (int row = 0; row < this.frameTable[this.type].length; ++row)
            {
                for (int col = 0; col < this.frameTable[this.type][row].length; ++col)
                {
                    // Both tables are built per instance in the constructor, so rebuilding them
                    // here affects only this monster.
                    this.frameTable[this.type][row] = new byte[this.frameCount * 3];
                    this.frameTable[this.type][row][0] = 0;
                    byte frame = 0;

                    for (int step = 1; step < this.frameCount * 3; ++step)
                    {
                        this.frameTable[this.type][row][step] = frame;
                        if (step % 3 == 2)
                        {
                            ++frame;
                        }
                    }
                }
            }

            // Walking and idling then share the rebuilt rows for type 4.
            this.animFrames[this.type] = this.frameTable[this.type];
        }
    }

    /**
     * Setting the destination to the same point leaves no pending movement toward an old one.
     */
    public void setPosition(short x, short y)
    {
        this.posX = x;
        this.posY = y;
        this.destX = x;
        this.destY = y;
    }

    public void update()
    {
        switch (state)
        {
        case 0:
            // The idle animation loops: frameIndex wraps to 0 after the row's last entry.
            frameIndex++;
            if (frameIndex > frameTable[type][direction].length - 1)
            {
                frameIndex = 0;
            }
            currentFrame = frameTable[type][direction][frameIndex];
            if (isFarFromTarget())
            {
                // The switch to walking takes effect on the next tick.
                state = 1;
            }
            // Any catch-up boost gained while walking is dropped once idle.
            this.extraSpeed = 0;
            break;
        case 1:
            // The destination is recomputed each tick from the target's current position and
            // facing, so the monster keeps up with a moving target.
            this.destY = this.target.posY;
            // Type 1 stands beside the target when it faces 2 or 3, and above or below it
            // otherwise. For example, target posX 100, width 20 and facing 2 give destX 100 + 10 +
            // 16 = 126.
            if (this.type == 1)
            {
                if (this.target.facing == 2)
                {
                    this.destX = (short) (this.target.posX + this.target.width / 2 + 16);
                }
                else if (this.target.facing == 3)
                {
                    this.destX = (short) (this.target.posX - this.target.width / 2 - 10);
                }
                else
                {
                    this.destX = this.target.posX;
                    if (this.target.facing == 1)
                    {
                        this.destY = (short) (this.target.posY + this.target.height);
                    }
                    else
                    {
                        this.destY = (short) (this.target.posY - this.target.height - 10);
                    }
                }
            }
            else if (this.target.facing != 2 && this.target.facing != 1)
            {
                this.destX = (short) (this.target.posX - this.target.width / 2 - (this.type == 2 ? 5 : 10));
            }
            else
            {
                this.destX = (short) (this.target.posX + this.target.width / 2 + (this.type == 2 ? 5 : 14));
            }

            boolean reachedX = false;
            boolean reachedY = false;
            int distX = GameCore.abs(this.posX - this.destX);
            int distY = GameCore.abs(this.posY - this.destY);
            // An axis within one step of its destination snaps exactly onto it. For example,
            // moveSpeed 5 with extraSpeed 2 snaps at any distance up to 7.
            if (distX <= this.moveSpeed + this.extraSpeed)
            {
                this.posX = this.destX;
                reachedX = true;
            }

            if (distY <= this.moveSpeed + this.extraSpeed)
            {
                this.posY = this.destY;
                reachedY = true;
            }

            // Arriving beside a target in mode 0 or 2 returns the monster to idle. The exception
            // is when the target is the local player with a non-null name: the monster then stays
            // in state 1 and holds still.
            if (reachedX && reachedY && (this.target.mode == 0 || this.target.mode == 2))
            {
                if (this.target.id != GameCore.screen.player.id)
                {
                    this.state = 0;
                }
                else if (GameCore.screen.player.name == null)
                {
                    this.state = 0;
                }
            }
            else
            {
                // Only one axis moves per tick, X before Y. direction records the way taken: 3 for
                // increasing X, 2 for decreasing X, 1 for decreasing Y and 0 for increasing Y.
                // When neither axis moves, it takes the target's facing.
                if (this.posX < this.destX)
                {
                    this.posX += this.moveSpeed + this.extraSpeed;
                    this.direction = 3;
                }
                else if (this.posX > this.destX)
                {
                    this.posX -= this.moveSpeed + this.extraSpeed;
                    this.direction = 2;
                }
                else if (this.posY > this.destY)
                {
                    this.posY -= this.moveSpeed + this.extraSpeed;
                    this.direction = 1;
                }
                else if (this.posY < this.destY)
                {
                    this.posY += this.moveSpeed + this.extraSpeed;
                    this.direction = 0;
                }
                else
                {
                    this.direction = this.target.facing;
                }

                if (this.isFarFromTarget())
                {
                    // Far from the target the step grows by half of moveSpeed, so 5 becomes 7.
                    this.extraSpeed = (byte) (this.moveSpeed / 2);
                }

                // A downward step that passes destY is clamped back to it, and the boost is
                // cleared.
                if (this.direction == 0 && this.posY >= this.destY)
                {
                    this.posY = this.destY;
                    this.extraSpeed = 0;
                }

                ++this.frameIndex;
                if (this.frameIndex > this.animFrames[this.type][this.direction].length - 1)
                {
                    this.frameIndex = 0;
                }

                this.currentFrame = this.animFrames[this.type][this.direction][this.frameIndex];
            }
            break;
        case 3:
            // The decrement runs before both checks. Starting from 20, effects therefore spawn at
            // 16, 12, 8, 4 and 0, and the monster is removed when the timer reaches 0.
            if (fadeTimer > 0)
            {
                fadeTimer--;
            }
            if (fadeTimer <= 0)
            {
                GameCore.screen.targets.removeElement(this);
            }
            if (this.fadeTimer % 4 == 0)
            {
                EffectPainter.spawnEffect(posX, posY + offsetY
                        - frameHeight / 2, this.type != 1 ? 11
                        : 23);
            }
            break;
        }
        // Type 1 does not bob; other types step through bobOffsets every second game frame.
        if (type != 1)
        {
            if (GameCore.frame % 2 == 0)
            {
                bobIndex++;
                if (bobIndex > bobOffsets.length - 1)
                {
                    bobIndex = 0;
                }
            }
        }
        // A dead target removes this monster from the screen list whatever its state.
        if (target.dead)
        {
            if (GameCore.screen.targets.contains(this))
            {
                GameCore.screen.targets.removeElement(this);
            }
        }
        // For example, lifeMinutes 5 with 300000 ms elapsed gives 5 - 5 = 0, which starts the
        // fade. The state check keeps fadeTimer from being reset to 20 on later ticks.
        if (this.lifeMinutes
                - (System.currentTimeMillis() - spawnTime) / 60000L <= 0L
                && state != 3)
        {
            state = 3;
            fadeTimer = 20;
        }
        // Only direction 2 is drawn mirrored.
        if (direction == 2)
        {
            flip = Sprite.TRANS_MIRROR;
        }
        else
        {
            flip = 0;
        }
        // Entity's own update runs last, after position and flip are settled.
        super.update();
    }

    /**
     * A missing target never counts as far. The limits are 64 for distance and 70 per axis,
     * tightened to 32 and 30 for type 2. A target facing 0 sets the distance limit to 48 for every
     * type. Because && binds tighter than ||, the X gap counts only while the monster's direction
     * is neither 0 nor 1.
     */
    private boolean isFarFromTarget()
    {
        if (target == null)
        {
            return false;
        }
        int maxDistance = 64;
        int maxDx = 70;
        int maxDy = 70;
        if (type == 2)
        {
            maxDistance = 32;
            maxDy = 30;
            maxDx = 30;
        }
        if (target.facing == 0)
        {
            maxDistance = 48;
        }
        return MathUtil.distance(posX, posY, target.posX,
                target.posY) > maxDistance
                || Math.abs(posX - target.posX) > maxDx
                && direction != 0 && direction != 1
                || Math.abs(posY - target.posY) > maxDy;
    }

    public void paint(Graphics graphics)
    {
        // Sprite images are cached under imageId + 5200, so imageId 3 is key 5203.
        ImageRef ref = ImageCache.get((short) (imageId + 5200));
        
        
        if (target == null)
        {
            // Nothing is drawn until a target is set, or while the image is missing or not ready.
            return;
        }
        if (ref == null || !ref.ready)
        {
            return;
        }
        // Drawing is skipped on odd fadeTimer values, so a fading monster blinks every other tick.
        // Outside the fade fadeTimer stays 0, so the monster is always drawn.
        if (frameHeight == 1)
        {
            // Measured once on the first ready paint. For example, a 120-pixel-high image with
            // frameCount 6 gives frameHeight 20, and currentFrame 4 then draws from y 80.
            frameHeight = (short) (ref.image.getHeight() / frameCount);
        }
        if (frameWidth == 1)
        {
            frameWidth = (short) ref.image.getWidth();
        }
        //vẽ con mob
        if (this.fadeTimer % 2 == 0)
        {
            // The sprite is anchored bottom-centre and the shadow centred; both drop 3 pixels when
            // the target's lift is -1, except for type 1.
            graphics.drawRegion(ref.image, 0, frameHeight * currentFrame, frameWidth
                    , frameHeight, flip, posX, posY + this.offsetY
                            + bobOffsets[bobIndex]
                            + (target.lift == -1
                                    && type != 1 ? 3 : 0),
                    Graphics.BOTTOM | Graphics.HCENTER);
            // The shadow is drawn after the sprite, centred on posX, posY, and without the bob or
            // offsetY.
            graphics.drawImage(Resources.shadow,
                    posX, posY
                            + (target.lift == -1
                                    && type != 1 ? 3 : 0),
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }

}
