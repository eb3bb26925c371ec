// Stand-in for Brigadier's LiteralCommandNode: a command tree node matched by one exact word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.function.Predicate;

public final class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(final String literal, final Predicate<S> requirement, final Command<S> command) {
        super(literal, requirement, command);
    }

    public String getLiteral() {
        return this.getName();
    }
}
