package crypto.keccak;

/**
 * One round over a shared state.
 */
public interface Permutation {
  void permute(byte[] input, byte[] output);
}
