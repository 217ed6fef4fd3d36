package app.di;

import we.a_2;

/**
 * Adds no methods. It only marks a provider type.
 */
public interface ScopedProvider<T> extends a_2<T> {
}
