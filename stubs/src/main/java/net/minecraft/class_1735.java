// Stand-in for Minecraft's Slot.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    /**
     * The slot keeps its own stack here, whereas Minecraft's Slot reads and writes its inventory
     * at its index.
     */
    private class_1799 stack = class_1799.field_8037;

    public class_1735(class_1263 inventory) { field_7871 = inventory; }
    public class_1799 method_7677() { return stack; }
    public void method_48931(class_1799 stack) { this.stack = stack; }
}
