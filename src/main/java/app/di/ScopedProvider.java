/*
 * Marker interface extending Provider; it adds no methods of its own.
 */
package app.di;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
