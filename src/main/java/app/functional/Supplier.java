/*
 * A TypedFunction of R that declares no method of its own.
 */
package app.functional;

import core.TypedFunction;

public interface Supplier<R> extends TypedFunction<R> {
}
