package crypto.keccak;

/**
 * One round over a shared state. KeccakPermutation2 names its round transform, the others permute;
 * either name runs the round of the class.
 */
public interface Permutation {
  default void permute(byte[] input, byte[] output) {
    transform(input, output);
  }

  default void transform(byte[] input, byte[] output) {
    permute(input, output);
  }
}
