// Stand-in for Brigadier's CommandDispatcher: holds the literal command tree and parses and runs command lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public final class CommandDispatcher<S> {
    private final CommandNode<S> root = new RootNode<>();

    /**
     * Builds {@code command} and adds it under the root, merging it into an earlier registration of
     * the same literal.
     *
     * @return the node now in the tree for that literal
     */
    public LiteralCommandNode<S> register(final LiteralArgumentBuilder<S> command) {
        final LiteralCommandNode<S> node = command.build();
        this.root.addChild(node);
        return (LiteralCommandNode<S>) this.root.getChild(node.getLiteral());
    }

    /**
     * Runs a command line: one leading "/" is dropped, the rest is split on whitespace and each
     * word must name a child of the node before it that the source may use.
     *
     * @return the result of the reached node's command
     * @throws CommandSyntaxException if a word matches no usable child, or the last node reached
     *                                has no command
     */
    public int execute(final String input, final S source) throws CommandSyntaxException {
        final String line = input.startsWith("/") ? input.substring(1) : input;
        final String trimmed = line.trim();
        if (trimmed.isEmpty()) {
            throw unknown(input);
        }
        CommandNode<S> node = this.root;
        for (final String word : trimmed.split("\\s+")) {
            final CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                throw unknown(input);
            }
            node = child;
        }
        final Command<S> command = node.getCommand();
        if (command == null) {
            throw unknown(input);
        }
        return command.run(new CommandContext<>(source, line));
    }

    private static CommandSyntaxException unknown(final String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }

    private static final class RootNode<S> extends CommandNode<S> {
        private RootNode() {
            super("", source -> true, null);
        }
    }
}
