// Stand-in for Mojang's Brigadier command library: collects nodes and arguments while a command is parsed, written for this project.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandContextBuilder<S> {
    /** A node matched by the parser and the span of input it took. */
    public record ParsedNode<S>(CommandNode<S> node, int start, int end) {
    }

    private final S source;
    private final int start;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private final List<ParsedNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public CommandContextBuilder(S source, int start) {
        this.source = source;
        this.start = start;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, start);
        copy.arguments.putAll(arguments);
        copy.nodes.addAll(nodes);
        copy.command = command;
        return copy;
    }

    public CommandContextBuilder<S> withArgument(String name, Object value) {
        arguments.put(name, value);
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * In Brigadier, adding a node also widens the context's overall range and takes the node's
     * redirect modifier and fork flag. Here the node is only recorded.
     */
    public CommandContextBuilder<S> withNode(CommandNode<S> node, int start, int end) {
        nodes.add(new ParsedNode<>(node, start, end));
        return this;
    }

    public S getSource() {
        return source;
    }

    public int getStart() {
        return start;
    }

    public Map<String, Object> getArguments() {
        return Collections.unmodifiableMap(arguments);
    }

    public List<ParsedNode<S>> getNodes() {
        return Collections.unmodifiableList(nodes);
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandContext<S> build(String input) {
        // Brigadier's context also gets the matched nodes, their overall range and any child
        // context. Here only the source, the input, a copy of the arguments and the command are
        // passed on.
        return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command);
    }
}
