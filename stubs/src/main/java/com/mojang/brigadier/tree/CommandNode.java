// Stand-in for Brigadier's CommandNode: a node of the command tree with its children, requirement and command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final String name;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    protected CommandNode(final String name, final Predicate<S> requirement, final Command<S> command) {
        this.name = name;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() {
        return this.name;
    }

    public boolean canUse(final S source) {
        return this.requirement.test(source);
    }

    /**
     * Null when this node cannot be run on its own.
     */
    public Command<S> getCommand() {
        return this.command;
    }

    /**
     * Null when there is no child of that name.
     */
    public CommandNode<S> getChild(final String name) {
        return this.children.get(name);
    }

    /**
     * Adds {@code node} as a child. If a child of the same name exists, {@code node} is merged into
     * it: its children are added to the existing child (merging again where names repeat) and its
     * command, if any, replaces the existing one. The existing child keeps its requirement.
     */
    public void addChild(final CommandNode<S> node) {
        final CommandNode<S> existing = this.children.get(node.name);
        if (existing == null) {
            this.children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        for (final CommandNode<S> child : node.children.values()) {
            existing.addChild(child);
        }
    }
}
