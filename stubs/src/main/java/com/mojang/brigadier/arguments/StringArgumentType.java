// Stand-in for Brigadier, which no registry here serves: StringArgumentType.word(): only 0-9 A-Z a-z _ - . +
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        // An empty word is refused here, while Brigadier's word() reads it as an empty string.
        if (!word.matches("[0-9A-Za-z_.+-]+")) {
            throw new CommandSyntaxException("Expected an unquoted word of 0-9 A-Z a-z _ - . +, found '" + word + "'");
        }
        return word;
    }
}
