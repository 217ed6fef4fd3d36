// Stand-in for the VXG media player SDK's player configuration builder (a commercial AAR, not
// served): a plain holder of the settings VXGPlayerActivity gives it; only the called setters.
package rg;

import java.util.HashMap;
import java.util.Map;

public final class b {
    public final Map<String, Object> settings = new HashMap<>();

    public void b(int v) { settings.put("b", v); }
    public void c(int v) { settings.put("c", v); }
    public void d(int v) { settings.put("d", v); }
    public void e(String v) { settings.put("e", v); }
    public void f(int v) { settings.put("f", v); }
    public void g(int v) { settings.put("g", v); }
    public void h(int v) { settings.put("h", v); }
    public void i(int v) { settings.put("i", v); }
    public void j(int v) { settings.put("j", v); }
    public void k(int v) { settings.put("k", v); }
    public void l(int v) { settings.put("l", v); }
    public void m(int v) { settings.put("m", v); }
    public void n(int v) { settings.put("n", v); }
    public void o(int v) { settings.put("o", v); }
}
