/*
 * Three-parameter function type of R that declares no apply method itself.
 */
package app.functional;

import core.TypedFunction;

public interface TernaryFunction<P1, P2, P3, R> extends TypedFunction<R> {
}
