/*
 * Checks that the functional interfaces accept method references and apply them, and that the
 * AttrIds index constants pick the expected entries of the eleven-entry eighthAttrs array.
 */
package app;

import static org.junit.Assert.assertEquals;

import app.attributes.AttrIds;
import app.functional.BinaryFunction;
import app.functional.UnaryFunction;

import org.junit.Test;

public class PublicTypesTest {
    @Test public void functionsApplyAndAttrPositionsIndexTheirArray() {
        UnaryFunction<String, Integer> length = String::length;
        BinaryFunction<Integer, Integer, Integer> sum = Integer::sum;
        assertEquals(Integer.valueOf(3), length.apply("abc"));
        assertEquals(Integer.valueOf(5), sum.apply(2, 3));

        // The constants zero, eight, nine and ten serve as array positions, so reordering
        // eighthAttrs or renumbering them breaks these pinned values.
        assertEquals(11, AttrIds.eighthAttrs.length);
        assertEquals(16842948, AttrIds.eighthAttrs[AttrIds.zero]);
        assertEquals(2130837713, AttrIds.eighthAttrs[AttrIds.eight]);
        assertEquals(2130837727, AttrIds.eighthAttrs[AttrIds.nine]);
        assertEquals(2130837733, AttrIds.eighthAttrs[AttrIds.ten]);
    }
}
