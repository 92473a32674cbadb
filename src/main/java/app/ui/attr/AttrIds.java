/*
 * Int constants holding attribute resource ids for a card view's background, corners, elevation,
 * padding behaviour, default style and content padding; cardViewStyle alone is assigned in the
 * static initializer rather than at its declaration.
 */
package app.ui.attr;

public final class AttrIds {
    public static final int cardBackgroundColor = 2130903128;
    public static final int cardCornerRadius = 2130903129;
    public static final int cardElevation = 2130903130;
    public static final int cardMaxElevation = 2130903131;
    public static final int cardPreventCornerOverlap = 2130903132;
    public static final int cardUseCompatPadding = 2130903133;
    public static final int cardViewStyle;
    public static final int contentPadding = 2130903192;
    public static final int contentPaddingBottom = 2130903193;
    public static final int contentPaddingLeft = 2130903194;
    public static final int contentPaddingRight = 2130903195;
    public static final int contentPaddingTop = 2130903196;

    static {
        cardViewStyle = 2130903134;
    }
}
