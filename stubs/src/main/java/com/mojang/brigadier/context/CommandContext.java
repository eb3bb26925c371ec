// Stand-in for Brigadier's CommandContext: the source and input a command runs with.
package com.mojang.brigadier.context;

public final class CommandContext<S> {
    private final S source;
    private final String input;

    public CommandContext(final S source, final String input) {
        this.source = source;
        this.input = input;
    }

    public S getSource() {
        return this.source;
    }
}
