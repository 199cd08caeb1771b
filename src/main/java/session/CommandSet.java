/*
 * Holds a controller's allowed commands in a FrozenList; EMPTY is a shared set with no commands.
 */
package session;

import java.util.Collections;

import collections.FrozenList;

/** The commands a controller may send. */
public final class CommandSet {
    public static final CommandSet EMPTY = new CommandSet(FrozenList.copyOf(Collections.emptyList()));
    public final FrozenList commands;

    public CommandSet(FrozenList commands) {
        this.commands = commands;
    }
}
