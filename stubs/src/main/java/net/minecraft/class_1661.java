// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.*;

public class class_1661 {
    public final class_1657 field_7546;
    /**
     * This list starts empty and grows with each add, whereas Minecraft's main inventory holds 36
     * slots from the start.
     */
    public final List<class_1799> main = new ArrayList<>();

    public class_1661(class_1657 player) { field_7546 = player; }
}
