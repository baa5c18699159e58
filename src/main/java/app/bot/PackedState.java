/*
 * A plain holder of a kind, a level, a position and a count, with no behaviour.
 */
package app.bot;

public final class PackedState {
    public byte kind;
    public byte level;
    public short posX, posY, count;
}
