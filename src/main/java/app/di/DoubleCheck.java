/*
 * Memoizes a Provider: the first get runs the wrapped provider under a lock and stores its result
 * in the volatile instance field. Later calls return that stored value without locking.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> create(P provider) {
        Preconditions.checkNotNull(provider);
        // An existing DoubleCheck is returned as is, so wrapping twice adds no second layer of
        // caching.
        return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // Passes when nothing was stored yet, or when a reentrant call already stored the very
        // same object; differing objects throw.
        if (!(currentInstance != UNINITIALIZED) || currentInstance == newInstance) {
            return newInstance;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }

    public T get() {
        Object obj = this.instance;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = this.instance;
                if (obj == UNINITIALIZED) {
                    obj = this.delegate.get();
                    this.instance = reentrantCheck(this.instance, obj);
                    // Dropping the delegate lets it be collected once the value is cached.
                    this.delegate = null;
                }
            }
        }
        return (T) obj;
    }
}
