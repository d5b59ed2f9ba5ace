package com.google.android.gms.b;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Fills a state, wraps it in p and calls it twice through h, printing a few fields before and
 * after each call. Run with: mvn test -Dtest=StateMixExample
 */
public class StateMixExample {

    private static void print(String when, f state) {
        System.out.printf("%-13s m=%08x ᵢʻ=%08x ʽʻ=%08x%n", when, state.m, state.ᵢʻ, state.ʽʻ);
    }

    @Test
    public void mixTwice() throws IllegalAccessException {
        f state = new f();
        Field[] fields = f.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            // An odd factor times 1..160 is never zero.
            fields[i].setInt(state, (i + 1) * 0x9e3779b9);
        }
        h step = new p(state);

        print("before", state);
        step.ᵢʿ(null, null);
        print("after call 1", state);
        step.ᵢʿ(null, null);
        print("after call 2", state);
    }
}
