/*
 * Checks, on the stub game, that a crafting table's grid is stored per player when it closes and
 * restored when it opens, including across a restart. Tests go through use, which opens a table,
 * reads slot 5 as it came up, places a stack there and closes it, so the returned string shows
 * what the previous close stored. Calling start again on the same @TempDir folder after save
 * stands for a restart.
 */
package com.elmevia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import net.fabricmc.loader.Loader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class GridPersistenceTest {
    static final class_1799 STICK = new class_1799("minecraft:stick", 1);
    @TempDir File dir;
    MinecraftServer server;
    class_3222 steve;

    @BeforeEach
    void start() {
        server = new MinecraftServer(dir);
        steve = new class_3222(server, "Steve");
    }

    String use(class_3222 player, int syncId, class_1799 stack) {
        class_1714 table = new class_1714(syncId, player.inventory, null);
        String opened = table.method_7611(5).method_7677().toString();
        table.method_7611(5).method_48931(stack);
        table.method_7595(player);
        return opened;
    }

    @Test
    void entryPointsLog() throws Exception {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err));
        Loader.initializeMods();
        System.setErr(stderr);
        // The (?s) flag lets .* span line breaks, and the pattern needs the main entry point's
        // message before the client one.
        assertTrue(err.toString().matches("(?s).*Mod loaded.*Client initialized.*"));
    }

    @Test
    void closeSavesGridAndHandsNothingBack() {
        use(steve, 1, STICK);
        assertEquals("[]", steve.inventory.main.toString());
        // Grid index 4 is table slot 5, since slot 0 is the result.
        assertEquals(STICK.toString(), PersistentGridState.getServerState(server).loadGrid(steve.method_5667())[4].toString());
    }

    @Test
    void emptyCloseClearsGrid() {
        use(steve, 1, STICK);
        use(steve, 1, class_1799.field_8037);
        assertEquals("empty", use(steve, 1, STICK));
    }

    @Test
    void openRestoresGridAfterRestart() throws IOException {
        use(steve, 1, STICK);
        server.save();
        // The new server's state map starts empty, so the grid can only come back from the saved
        // file.
        start();
        assertEquals(STICK.toString(), use(steve, 1, STICK));
        // Alex gets a different name-based UUID, so no grid is found for him.
        assertEquals("empty", use(new class_3222(server, "Alex"), 1, STICK));
    }

    @Test
    void syncIdZeroNeitherRestoresNorSaves() {
        use(steve, 1, STICK);
        assertEquals("empty", use(steve, 0, STICK));
        // With syncId 0 the stick is handed back on close, which gives main one entry.
        assertEquals(1, steve.inventory.main.size());
    }

    @Test
    void fromNbtSkipsSlotsOutsideGrid() {
        use(steve, 1, STICK);
        class_2487 nbt = PersistentGridState.getServerState(server).method_75(new class_2487());
        class_2499 grid = nbt.method_10554("PlayerGrids", 10).method_10602(0).method_10554("Grid", 10);
        // Entries 4 and 0 get slots outside 0 to 8, and the test expects the loaded state to drop
        // them and leave Steve with no grid.
        grid.method_10602(4).method_10567("Slot", (byte) 9);
        grid.method_10602(0).method_10567("Slot", (byte) -1);
        assertFalse(PersistentGridState.fromNbt(nbt).hasGrid(steve.method_5667()));
    }
}
