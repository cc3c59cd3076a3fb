// Stand-in for Minecraft's NBT compound: a map.
package net.minecraft;

import java.util.*;

public class class_2487 extends HashMap<String, Object> {
    public void method_25927(String key, UUID value) { put(key, value); }
    public UUID method_25926(String key) { return (UUID) get(key); }
    public void method_10567(String key, byte value) { put(key, value); }
    public byte method_10571(String key) { return get(key) instanceof Byte value ? value : 0; }
    public void method_10566(String key, class_2499 value) { put(key, value); }
    /**
     * The type argument is ignored here, while Minecraft returns an empty list when the stored
     * elements are of another type.
     */
    public class_2499 method_10554(String key, int type) { return get(key) instanceof class_2499 value ? value : new class_2499(); }
}
