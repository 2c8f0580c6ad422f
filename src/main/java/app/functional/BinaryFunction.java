/*
 * Declares a two-argument function returning R, typed through TypedFunction.
 */
package app.functional;

import core.TypedFunction;

public interface BinaryFunction<P1, P2, R> extends TypedFunction<R> {
    R apply(P1 p1, P2 p2);
}
