// Stand-in for Minecraft's server, with the start of the stand-in game.
package net.minecraft.server;

import java.io.*;
import net.fabricmc.loader.Loader;
import net.minecraft.*;

public class MinecraftServer {
    private final class_1937 overworld;

    public MinecraftServer(File folder) { overworld = new class_1937(folder); }
    /**
     * Every key gives the overworld here, while Minecraft looks the key up and gives null for a
     * world it does not have.
     */
    public class_1937 method_3847(String key) { return overworld; }
    public void save() throws IOException { overworld.method_17983().save(); }

    /** Fills, prints and closes a crafting table: WORLD PLAYER [SLOT=ITEM*COUNT]... */
    public static void main(String[] args) throws Exception {
        Loader.initializeMods();
        MinecraftServer server = new MinecraftServer(new File(args[0]));
        class_3222 player = new class_3222(server, args[1]);
        class_1714 table = new class_1714(1, player.inventory, null);
        for (int i = 2; i < args.length; i++) {
            String[] slot = args[i].split("[=*]");
            table.method_7611(Integer.parseInt(slot[0])).method_48931(new class_1799(slot[1], Integer.parseInt(slot[2])));
        }
        for (int i = 1; i < 10; i++) System.out.println("Slot " + i + ": " + table.method_7611(i).method_7677());
        table.method_7595(player);
        System.out.println("Handed back: " + player.inventory.main);
        server.save();
    }
}
