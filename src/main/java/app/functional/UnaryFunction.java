/*
 * One-argument function from P1 to R, also a TypedFunction of R.
 */
package app.functional;

import core.TypedFunction;

public interface UnaryFunction<P1, R> extends TypedFunction<R> {
    R apply(P1 p1);
}
