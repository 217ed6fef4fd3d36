package app.io;

/**
 * An array map that caches its hash code. Every change to the map clears the cached value.
 */
public final class HashCachingMap<K, V> extends androidx.collection.ArrayMap<K, V> {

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
  public void putAll(androidx.collection.SimpleArrayMap<? extends K, ? extends V> array) {
    cachedHash = 0;
    super.putAll(array);
  }

  @Override
  public V removeAt(int index) {
    cachedHash = 0;
    return super.removeAt(index);
  }

  @Override
  public V setValueAt(int index, V value) {
    cachedHash = 0;
    return super.setValueAt(index, value);
  }

  @Override
  public V put(K key, V value) {
    cachedHash = 0;
    return super.put(key, value);
  }
}
