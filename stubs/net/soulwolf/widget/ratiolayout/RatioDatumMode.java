// Stand-in for RatioLayout (net.soulwolf.widget.ratiolayout), which no registry serves.
package net.soulwolf.widget.ratiolayout;

/** Which side of a ratio layout is given, the other following from the ratio. */
public enum RatioDatumMode {
    /** The side whose size is fixed (width first) decides the other. */
    DATUM_AUTO,
    /** The width decides the height. */
    DATUM_WIDTH,
    /** The height decides the width. */
    DATUM_HEIGHT
}
