// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);
    private final String id;
    private final int count;

    public class_1799(String id, int count) { this.id = id; this.count = count; }
    /**
     * Only the count decides emptiness here; Minecraft also treats an air item as empty.
     */
    public boolean method_7960() { return count <= 0; }
    public class_1799 method_7972() { return new class_1799(id, count); }
    public class_2487 method_7953(class_2487 nbt) { nbt.put("id", id); nbt.method_10567("Count", (byte) count); return nbt; }
    public static class_1799 method_7915(class_2487 nbt) {
        return nbt.containsKey("id") ? new class_1799((String) nbt.get("id"), nbt.method_10571("Count")) : field_8037;
    }
    @Override public String toString() { return method_7960() ? "empty" : id + "*" + count; }
}
