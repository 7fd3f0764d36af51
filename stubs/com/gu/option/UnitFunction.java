/*
 * Stand-in for com.gu:option 1.3's UnitFunction (see Option.java beside it).
 */
package com.gu.option;

/**
 * An action on one value, as Option.foreach runs it.
 */
public interface UnitFunction<A> {
    void apply(A a);
}
