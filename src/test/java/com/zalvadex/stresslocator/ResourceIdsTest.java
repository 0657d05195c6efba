/*
 * Checks by reflection that the app's own constant classes hold the same int as the generated R
 * class for every name they share. Lower bounds on the match count keep a class that shares almost
 * no names from passing, and the small classes must match exactly.
 */
package com.zalvadex.stresslocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * The code reads resource ids from its own constant classes: each must equal the id aapt gave.
 */
public class ResourceIdsTest {

    private static int compare(Class<?> constants, Class<?> generated) throws Exception {
        int matched = 0;
        for (Field field : generated.getFields()) {
            Field constant;
            try {
                constant = constants.getField(field.getName());
            } catch (NoSuchFieldException e) {
                // Names found only in R are skipped, so R may hold more ids than the constants
                // class does.
                continue;
            }
            // Checked first because getInt(null) on an instance field would throw instead of
            // failing with a clear message.
            assertTrue(Modifier.isStatic(constant.getModifiers()));
            assertEquals(constants.getSimpleName() + "." + field.getName(),
                    field.getInt(null), constant.getInt(null));
            matched++;
        }
        return matched;
    }

    @Test
    public void constantsMatchTheGeneratedIds() throws Exception {
        assertTrue(compare(StringRes.class, R.string.class) > 50);
        assertTrue(compare(ViewIds.class, R.id.class) > 100);
        assertTrue(compare(Drawables.class, R.drawable.class) > 20);
        assertTrue(compare(LayoutRes.class, R.layout.class) > 20);
        assertEquals(1, compare(XmlRes.class, R.xml.class));
        assertEquals(2, compare(StyleRes.class, R.style.class));
        assertEquals(4, compare(MenuRes.class, R.menu.class));
    }
}
