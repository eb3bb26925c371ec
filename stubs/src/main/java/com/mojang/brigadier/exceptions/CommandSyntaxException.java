// Stand-in for Brigadier's CommandSyntaxException: thrown for a command line that cannot be run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandSyntaxException(final String message) {
        super(message);
    }
}
