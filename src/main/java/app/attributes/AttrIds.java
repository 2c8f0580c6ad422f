/*
 * Groups fixed integer ids into eight public static arrays and adds a few int constants that serve
 * as positions within them; the class holds only static data and no logic.
 */
package app.attributes;

// Styleable attribute id arrays and indices into them.
public final class AttrIds {
    public static final int zero = 0;
    public final static int[] firstAttrs = new int[] { 16843173, 16843551, 16844359, 2130837546, 2130837660 };
    public final static int[] secondAttrs = new int[] { 2130837659, 2130837735 };
    public final static int[] thirdAttrs = new int[] { 16842931, 2130837664, 2130837665, 2130837666, 2130837667, 2130837668,
            2130837669 };
    public final static int[] fourthAttrs = new int[] { 2130837632, 2130837633, 2130837634, 2130837635, 2130837636, 2130837637, 2130837638 };
    public final static int[] fifthAttrs = new int[] { 16844082, 16844083, 16844095,
            16844143, 16844144, 2130837630, 2130837639,
            2130837640, 2130837641, 2130837786 };
    public final static int[] sixthAttrs = new int[] { 16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
            16844050, 16844051 };
    /**
     * The first id here also opens firstAttrs, so the same id can appear in more than one array.
     */
    public final static int[] seventhAttrs = new int[] { 16843173, 16844052 };
    public final static int[] eighthAttrs = new int[] { 16842948, 16842993, 2130837624,
            2130837625, 2130837626, 2130837627, 2130837628, 2130837663, 2130837713, 2130837727,
            2130837733 };

    /**
     * Positions 8, 9 and 10 exist only in arrays of at least 11 elements, which here are
     * sixthAttrs (12) and eighthAttrs (11); fifthAttrs has 10, so ten is out of bounds there.
     */
    public final static int eight = 8;
    public final static int nine = 9;
    public final static int ten = 10;

}
