package game.core;

/**
 * Plain data holder; x, y and range are shorts, so values past 32767 wrap.
 */
public final class Stats {

    public byte kind;
    public byte level;
    public short x;
    public short y;
    public short range;
    
}
