/*
 * Stand-in for com.gu:option 1.3's Option, which the directory chooser library
 * (net.rdrei.android.dirchooser) holds its listener in; no registry here serves com.gu:option.
 * Only what that library calls: none, some, option, get and foreach.
 */
package com.gu.option;

import java.util.NoSuchElementException;

/**
 * A value that is there (some) or not (none).
 */
public class Option<A> {

    private static final Option<Object> NONE = new Option<>(null);

    private final A value;

    private Option(A value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <A> Option<A> none() {
        return (Option<A>) NONE;
    }

    public static <A> Option<A> some(A value) {
        if (value == null) {
            throw new NullPointerException("some(null)");
        }
        return new Option<>(value);
    }

    /** some(value), or none() when value is null. */
    public static <A> Option<A> option(A value) {
        return value == null ? Option.<A>none() : some(value);
    }

    public A get() {
        if (value == null) {
            throw new NoSuchElementException("none.get()");
        }
        return value;
    }

    /** Hands the value to f when there is one. */
    public void foreach(UnitFunction<A> f) {
        if (value != null) {
            f.apply(value);
        }
    }
}
