package unnamed;

/** Parses the messages of one class (the cached PARSER of a message). */
public interface MessageParser {
}
