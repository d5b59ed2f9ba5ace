/*
 * Checks that a p built over an f changes that f's int fields in place on each ᵢʿ call, with
 * results that depend only on the field values. Fields are read and written by reflection in name
 * order, so a seeded random fill and an array hash pin one exact outcome.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

import org.junit.Test;

public class StateMixTest {

    /** The fields of f, sorted by name so that the order does not depend on the JVM. */
    private static final Field[] FIELDS = f.class.getDeclaredFields();

    static {
        // getDeclaredFields gives no fixed order, so sorting makes index i name the same field on
        // every JVM, which the pinned hash relies on.
        Arrays.sort(FIELDS, Comparator.comparing(Field::getName));
    }

    private static f state(int[] values) throws IllegalAccessException {
        f state = new f();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setInt(state, values[i]);
        }
        return state;
    }

    private static int[] values(f state) throws IllegalAccessException {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = FIELDS[i].getInt(state);
        }
        return values;
    }

    private static int[] randomValues() {
        // A fixed seed makes every run start from the same values.
        return new Random(42).ints(FIELDS.length).toArray();
    }

    @Test
    public void aCallMixesTheStateInPlaceAndLeavesMDisjointFromTheMaskedField() throws Exception {
        f state = state(randomValues());
        h step = new p(state);

        step.ᵢʿ(null, null);
        assertEquals(0, state.m & state.ᵢʻ);
        assertEquals(420453747, Arrays.hashCode(values(state)));
    }

    @Test
    public void aSecondCallContinuesFromTheFirstCallsResult() throws Exception {
        f state = state(randomValues());
        h step = new p(state);
        step.ᵢʿ(null, null);
        f copy = state(values(state));

        step.ᵢʿ(null, null);
        // A fresh p over a copy, given empty arrays instead of null, must reach the same values,
        // so the second call depends only on the field values and not on the p instance or the
        // arrays.
        new p(copy).ᵢʿ(new byte[0], new byte[0]);
        assertArrayEquals(values(copy), values(state));
    }

    @Test
    public void aNullStateFailsOnTheFirstCall() {
        h step = new p(null);
        assertThrows(NullPointerException.class, () -> step.ᵢʿ(null, null));
    }
}
