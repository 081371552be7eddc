// Stand-in for Fabric Loader and the game itself, which no registry here serves: it starts the mod from
// fabric.mod.json's entrypoints and plays the game's part, one typed line at a time.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game, nothing here runs on its own: time passes only on a tick line, which fires the
 * end-of-tick events and nothing more, so the world and its furnaces do no work between lines, and
 * a frame is drawn only after an input or on a frames line.
 */
public final class Launcher {
    /** The entrypoints run once in a JVM, as in the game; later worlds in the same JVM reuse them. */
    private static String loadedEnvironment;

    private final StringBuilder output = new StringBuilder();
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_2170 commands;
    private final class_2168 source;
    /** The player and the client; both null on a dedicated server. */
    public final class_3222 player;
    public final class_310 client;
    private final List<class_2609> furnaces = new ArrayList<>();
    private class_332 lastFrame;
    private int shownMessages;
    private int shownSounds;

    public Launcher(boolean dedicated, Path worldDir, int permissionLevel) {
        loadMods(dedicated ? "server" : "client");
        server = new MinecraftServer(worldDir);
        world = server.getOverworld();
        if (dedicated) {
            player = null;
            client = null;
        } else {
            player = new class_3222(world);
            world.method_18456().add(player);
            client = new class_310(server, player);
            player.networkHandler = new class_3244(client);
        }
        commands = new class_2170(dedicated ? class_2170.class_5364.DEDICATED : class_2170.class_5364.INTEGRATED, new class_7157() {});
        source = new class_2168(server, permissionLevel, this::println);
        println("world " + worldDir.toAbsolutePath().normalize() + (dedicated ? ", dedicated server" : ", single player at permission level " + permissionLevel));
        // The game fires LOAD once for each of its worlds, such as the nether and the end as well;
        // here only the overworld is loaded and announced.
        ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world);
    }

    private void loadMods(String environment) {
        if (loadedEnvironment != null) {
            if (!loadedEnvironment.equals(environment)) throw new IllegalStateException("This JVM already runs a " + loadedEnvironment);
            return;
        }
        loadedEnvironment = environment;
        // The game's own items and blocks are registered before any mod, as its bootstrap does
        Objects.hash(class_1802.field_8162, class_2246.field_10442);
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            for (String kind : List.of("main", environment)) {
                // Each entry must be a plain class name with a no-argument constructor; Fabric
                // Loader also accepts objects that name a language adapter, and field or method
                // references, which fail here.
                for (JsonElement name : entrypoints.has(kind) ? entrypoints.getAsJsonArray(kind) : new com.google.gson.JsonArray()) {
                    println("entrypoint " + kind + ": " + name.getAsString());
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    switch (kind) {
                        case "main" -> ((ModInitializer) entrypoint).onInitialize();
                        case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                        default -> ((DedicatedServerModInitializer) entrypoint).onInitializeServer();
                    }
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("Cannot start the mod from fabric.mod.json", e);
        }
    }

    /** Takes one typed line and answers what the game shows for it. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        class_437 screenBefore = client == null ? null : client.field_1755;
        try {
            if (line.trim().startsWith("/")) {
                commands.execute(source, line.trim());
            } else if (player == null && !words[0].equals("tick")) {
                println("no player on a dedicated server: only /commands and tick");
            } else {
                switch (words[0]) {
                    case "give" -> give(item(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    case "hold" -> hold(words);
                    case "gamemode" -> {
                        player.creative = words[1].equals("creative");
                        println("game mode " + (player.creative ? "creative" : "survival"));
                    }
                    case "break" -> breakBlock(words[1]);
                    case "furnace" -> furnace(item(words[1]), Integer.parseInt(words[2]), words[3]);
                    case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                    case "inv" -> inventory();
                    case "key" -> key(Integer.parseInt(words[1]));
                    case "click" -> {
                        if (client.field_1755 != null) client.field_1755.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                    }
                    case "frames" -> {
                        for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0 && client.field_1755 != null; i--) render();
                    }
                    case "creative" -> creative();
                    default -> println("unknown line: " + line);
                }
            }
        } catch (RuntimeException e) {
            println("cannot do that: " + e);
        }
        if (client != null) {
            while (shownMessages < client.field_1724.messages.size()) println(client.field_1724.messages.get(shownMessages++));
            while (shownSounds < client.method_1483().played.size()) println("[sound] " + client.method_1483().played.get(shownSounds++));
            if (client.field_1755 != null) {
                // The game draws a frame after every input; frames has just drawn its own
                if (!words[0].equals("frames") || lastFrame == null) render();
                println("screen " + client.field_1755.getClass().getSimpleName());
                lastFrame.records.stream().filter(r -> !r.startsWith("fill")).forEach(r -> println("  " + r));
            } else if (screenBefore != null) {
                println("screen closed");
            }
        }
        return takeOutput();
    }

    /** Leaving the world: SERVER_STOPPING, then the overworld's UNLOAD. */
    public String stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        // The game's shutdown unloads every loaded world; here only the overworld gets UNLOAD.
        ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);
        println("world saved and closed");
        return takeOutput();
    }

    public String takeOutput() {
        String text = output.toString();
        output.setLength(0);
        return text;
    }

    public class_332 render() {
        lastFrame = new class_332();
        client.field_1755.method_25394(lastFrame, 0, 0, 0f);
        return lastFrame;
    }

    private void println(String text) {
        output.append(text).append('\n');
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(id));
        if (item == class_1802.field_8162) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private void give(class_1792 item, int count) {
        class_1799 stack = new class_1799(item, count);
        if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        println("gave " + count + " " + item);
    }

    /** hold <item> [<enchantment> <level>]...: into an empty hotbar slot, which becomes the selected one. */
    private void hold(String[] words) {
        class_1799 stack = new class_1799(item(words[1]));
        for (int i = 2; i + 1 < words.length; i += 2) {
            String name = words[i];
            class_1887 enchantment = Stream.of(class_1893.field_9130, class_1893.field_9099).filter(e -> e.toString().equals(name))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("unknown enchantment " + name));
            stack.addEnchantment(enchantment, Integer.parseInt(words[i + 1]));
        }
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < 9 && !inventory.getMainHandStack().method_7960(); slot++) inventory.selectedSlot = slot;
        inventory.field_7547.set(inventory.selectedSlot, stack);
        println("holding " + stack + " in hotbar slot " + inventory.selectedSlot);
    }

    /** The player breaks the block beside them; where nothing cancels, the game just removes it. */
    private void breakBlock(String id) {
        class_2248 block = class_7923.BLOCK.method_10223(new class_2960(id));
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        class_2338 pos = new class_2338(player.pos.x() + 1, player.pos.y(), player.pos.z());
        class_2680 state = block.getDefaultState();
        world.setBlockState(pos, state);
        // The block entity passed is always null, even where the game would pass the block's own;
        // on a true answer the block is removed with no drops, where the game in survival drops
        // its loot.
        if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, null)) {
            world.method_8650(pos, false);
            println("broke " + block + ": the game removed it, with no drops here");
        } else {
            println("broke " + block + ": a mod cancelled the game's break; the block is " + (world.getBlockState(pos) == null ? "gone" : "still there"));
        }
    }

    /** furnace <input> <count> <fuel|none>: a furnace in the player's chunk. */
    private void furnace(class_1792 input, int count, String fuel) {
        class_2609 furnace = new class_2609(new class_2338(player.pos.x() + 2 + furnaces.size(), player.pos.y(), player.pos.z() + 2));
        furnace.method_5447(0, new class_1799(input, count));
        if (!fuel.equals("none")) furnace.method_5447(1, new class_1799(item(fuel), 1));
        world.addBlockEntity(furnace);
        furnaces.add(furnace);
        println("furnace at " + furnace.pos + " holds " + count + " " + input + (fuel.equals("none") ? " and no fuel" : " and 1 " + fuel));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only the end-of-tick events fire: the furnaces placed by furnace lines are never
            // ticked, so their slots change only through listeners.
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            if (client != null) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        println("ran " + ticks + " ticks");
    }

    private void inventory() {
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.field_7547.size(); slot++) {
            if (!inventory.field_7547.get(slot).method_7960()) println("slot " + slot + ": " + inventory.field_7547.get(slot));
        }
        println("offhand: " + inventory.field_7544.get(0));
        for (class_2609 furnace : furnaces) {
            println("furnace at " + furnace.pos + ": input " + furnace.method_5438(0) + ", fuel " + furnace.method_5438(1) + ", output " + furnace.method_5438(2));
        }
        for (class_1542 item : world.groundItems) println("on the ground: " + item.stack);
    }

    /** With a screen open the key goes to it; else it presses the bindings on that key and one client tick runs. */
    private void key(int code) {
        if (client.field_1755 != null) {
            client.field_1755.method_25404(code, 0, 0);
        } else {
            class_304.onKeyPressed(code);
            // Here a client tick runs at once after the press, where the game handles pressed
            // bindings at its next regular client tick.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private void creative() {
        for (class_1761 group : class_7923.field_44687) {
            println("item group " + class_7923.field_44687.getId(group) + " \"" + group.getDisplayName().getString() + "\", icon " + group.getIcon());
            for (class_1799 entry : group.getEntries()) println("  " + entry + " \"" + entry.method_7964().getString() + "\"");
        }
    }

    /** java ... Launcher [--server] [--no-cheats] [--world DIR], then lines on standard input until quit. */
    public static void main(String[] args) throws java.io.IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        boolean dedicated = false;
        int permissionLevel = 4;
        Path worldDir = Path.of("target", "world");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--server" -> dedicated = true;
                case "--no-cheats" -> permissionLevel = 0;
                case "--world" -> worldDir = Path.of(args[++i]);
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        Launcher game = new Launcher(dedicated, worldDir, permissionLevel);
        out.print(game.takeOutput());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            out.println("> " + line.trim());
            out.print(game.run(line));
        }
        out.print(game.stop());
    }
}
