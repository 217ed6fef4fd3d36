package app.io;

/**
 * An array map that caches its hash code. Every change to the map clears the cached value.
 */
public final class HashCachingMap<K, V> extends s.a_2<K, V> {

  /**
   * Zero means "not computed yet", so a map whose real hash is zero recomputes it on every call.
   */
  public int cachedHash;

  @Override
  public void clear() {
    cachedHash = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    if (cachedHash == 0) {
      cachedHash = super.hashCode();
    }
    return cachedHash;
  }

  @Override
  public void k(s.i_2<? extends K, ? extends V> array) {
    cachedHash = 0;
    super.k(array);
  }

  @Override
  public V l(int index) {
    cachedHash = 0;
    return super.l(index);
  }

  @Override
  public V m(int index, V value) {
    cachedHash = 0;
    return super.m(index, value);
  }

  @Override
  public V put(K key, V value) {
    cachedHash = 0;
    return super.put(key, value);
  }
}
