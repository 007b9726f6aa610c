// Stand-in for Sentry's event (obfuscated z4): only the fields this library writes out.
package io.sentry;

import java.util.List;
import java.util.Map;

public class z4 {
    public String b;
    public Map<String, Object> c = new java.util.HashMap<>();
    public Object d_4, e_3, j, o;
    public Map<String, String> f;
    public String g, h, i, l, m;
    public List<Object> n;
    public Map<String, Object> p;
}
