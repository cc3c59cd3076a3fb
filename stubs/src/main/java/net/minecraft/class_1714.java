// Stand-in for Minecraft's CraftingScreenHandler: slot 0 result, 1-9 grid.
package net.minecraft;

public class class_1714 {
    public final int field_7763;
    private final class_1735[] slots = new class_1735[10];

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        field_7763 = syncId;
        class_1263 grid = new class_1263();
        for (int i = 0; i < 10; i++) slots[i] = new class_1735(grid);
    }
    public class_1735 method_7611(int index) { return slots[index]; }
    /**
     * The body is empty here, while Minecraft recomputes the result slot when the grid changes.
     */
    public void method_7609(class_1263 inventory) {}
    public void method_7595(class_1657 player) {
        for (int i = 1; i < 10; i++) {
            if (!slots[i].method_7677().method_7960()) player.inventory.main.add(slots[i].method_7677());
            slots[i].method_48931(class_1799.field_8037);
        }
    }
}
