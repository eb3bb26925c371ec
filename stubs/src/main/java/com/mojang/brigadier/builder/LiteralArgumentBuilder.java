// Stand-in for Brigadier's LiteralArgumentBuilder: builds a literal command node and its subcommands.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class LiteralArgumentBuilder<S> {
    private final String literal;
    private final List<LiteralArgumentBuilder<S>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    private LiteralArgumentBuilder(final String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(final String name) {
        Objects.requireNonNull(name, "name");
        // Brigadier's literal takes any name; this stub refuses empty or spaced ones.
        if (name.isEmpty() || name.chars().anyMatch(Character::isWhitespace)) {
            throw new IllegalArgumentException("A literal must be one non-empty word: \"" + name + "\"");
        }
        return new LiteralArgumentBuilder<>(name);
    }

    /**
     * Adds a subcommand. It is built when this builder is built.
     */
    public LiteralArgumentBuilder<S> then(final LiteralArgumentBuilder<S> argument) {
        // Kept unbuilt, so later changes to it still count; Brigadier builds it at once inside
        // then.
        this.arguments.add(Objects.requireNonNull(argument, "argument"));
        return this;
    }

    /**
     * Sources the requirement refuses can neither run this node nor reach its subcommands.
     */
    public LiteralArgumentBuilder<S> requires(final Predicate<S> requirement) {
        this.requirement = Objects.requireNonNull(requirement, "requirement");
        return this;
    }

    public LiteralArgumentBuilder<S> executes(final Command<S> command) {
        this.command = command;
        return this;
    }

    public LiteralCommandNode<S> build() {
        final LiteralCommandNode<S> node = new LiteralCommandNode<>(this.literal, this.requirement, this.command);
        for (final LiteralArgumentBuilder<S> argument : this.arguments) {
            node.addChild(argument.build());
        }
        return node;
    }
}
