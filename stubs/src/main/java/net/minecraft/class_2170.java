// Stand-in for Minecraft 1.20.4, which no registry here serves: CommandManager: its dispatcher, the vanilla /gamerule, and the mods' commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        LiteralArgumentBuilder<class_2168> gamerule = method_9247("gamerule");
        gamerule.requires(source -> source.method_9259(2));
        for (class_1928.class_4313<?> key : class_1928.keys()) {
            gamerule.then(method_9247(key.name)
                    .executes(ctx -> {
                        boolean value = rule(ctx, key).value;
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + key.name + " is currently set to: " + value), false);
                        return value ? 1 : 0;
                    })
                    .then(method_9244("value", BoolArgumentType.bool())
                            .executes(ctx -> {
                                boolean value = BoolArgumentType.getBool(ctx, "value");
                                rule(ctx, key).value = value;
                                ctx.getSource().method_9226(() -> class_2561.method_43470("Gamerule " + key.name + " is now set to: " + value), true);
                                // This always returns 1, even when the rule is set to false; the
                                // game returns the rule's result, which is 0 for false.
                                return 1;
                            })));
        }
        // Only /gamerule is built in here; the game's command manager also registers every other
        // vanilla command.
        dispatcher.register(gamerule);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    private static class_1928.class_4310 rule(CommandContext<class_2168> ctx, class_1928.class_4313<?> key) {
        return (class_1928.class_4310) ctx.getSource().getServer().getOverworld().method_8450().get(key);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a typed command; what goes wrong is shown in the source's chat, as in game. */
    public void execute(class_2168 source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Only the exception's message is shown; the game also shows the input up to the
            // error, marked <--[HERE].
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e.getMessage()));
        }
    }

    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
