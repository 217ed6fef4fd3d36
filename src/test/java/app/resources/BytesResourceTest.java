/*
 * BytesResource must return the very array it wraps, report the array's length as its size and
 * reject null with a NullPointerException.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BytesResourceTest {

  @Test
  public void holdsTheArrayAndRefusesNull() {
    byte[] bytes = new byte[5];
    BytesResource resource = new BytesResource(bytes);
    assertSame(bytes, resource.get());
    assertEquals(5, resource.getSize());
    assertThrows(NullPointerException.class, () -> new BytesResource(null));
  }
}
