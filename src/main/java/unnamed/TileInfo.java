/*
 * Plain data holder for one tile's offsets, frame count, kind and level.
 */
package unnamed;

public final class TileInfo
{
    public short offsetX;
    public short offsetY;
    public short frames;
    public byte kind;
    public byte level;
}
