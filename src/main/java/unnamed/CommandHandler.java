/*
 * Base for handlers that run named commands with a context and evaluated arguments. Subclasses
 * implement execute and can call rejectCommand for names they do not handle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandHandler {

  public final List<Command> registeredCommands;

  public CommandHandler() {
    this.registeredCommands = new ArrayList<>();
  }

  public abstract CommandResult execute(String name, CommandContext state, List<CommandResult> args);

  /**
   * Never returns normally. It throws UnsupportedOperationException when the normalized name is in
   * registeredCommands, and IllegalArgumentException otherwise, so callers can tell a known but
   * unimplemented command from an unknown one.
   */
  public final CommandResult rejectCommand(String command) {
    if (registeredCommands.contains(CommandNames.normalize(command))) {
      throw new UnsupportedOperationException("Command not implemented: " + command);
    } else {
      throw new IllegalArgumentException("Command not supported");
    }
  }
}
