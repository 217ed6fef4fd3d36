/*
 * Checks the state rewrites of KeccakPermutation, KeccakPermutation2 and KeccakPermutation3 on an
 * apc whose public int fields are all filled from a seeded Random, so every run sees the same
 * inputs. The first test asserts relations between fields after one permute. The second compares
 * full snapshots of the field values, showing that KeccakPermutation2 changes the state and gives
 * the same result whether it is called directly or through Permutation.
 */
package crypto.keccak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.ads.interactivemedia.v3.internal.apc;
import java.lang.reflect.Field;
import java.util.Random;
import org.junit.Test;

public class KeccakPermutationTest {

  @Test
  public void eachRoundRewritesTheSharedStateAsItsCodeSays() throws Exception {
    apc one = filled(1);
    int oldF0 = one.f0;
    // f0 is saved first because A1 must end up as the post-call V1 ORed with f0's value from
    // before the call.
    new KeccakPermutation(one).permute(null, null);
    assertEquals(one.V1 | oldF0, one.A1);

    apc three = filled(3);
    new KeccakPermutation3(three).permute(null, null);
    int other = three.p1 ^ three.Y1;
    assertEquals(three.Y1 & other, three.m2);
    assertEquals(three.Y1 | other, three.P0);
    assertEquals(0, three.X & three.C);
  }

  @Test
  public void theSecondRoundRunsAlikeThroughItsInterface() throws Exception {
    apc direct = filled(2);
    apc viaInterface = filled(2);
    new KeccakPermutation2(direct).permute(null, null);
    Permutation permutation = new KeccakPermutation2(viaInterface);
    permutation.permute(null, null);
    assertEquals(0, direct.l & ~direct.B1);
    assertNotEquals(snapshot(filled(2)), snapshot(direct));
    assertEquals(snapshot(direct), snapshot(viaInterface));
  }

  private static apc filled(long seed) throws IllegalAccessException {
    Random random = new Random(seed);
    apc state = new apc();
    for (Field field : apc.class.getFields()) {
      field.setInt(state, random.nextInt());
    }
    return state;
  }

  /**
   * Records field names and values in getFields order, so two snapshots are equal only when every
   * public int field matches.
   */
  private static String snapshot(apc state) throws IllegalAccessException {
    StringBuilder text = new StringBuilder();
    for (Field field : apc.class.getFields()) {
      text.append(field.getName()).append('=').append(field.getInt(state)).append(' ');
    }
    return text.toString();
  }
}
