package core;

/**
 * Base of the app.functional interfaces: a function whose result is of type R.
 */
public interface TypedFunction<R> {
}
