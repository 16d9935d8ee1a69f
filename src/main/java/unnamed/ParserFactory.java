package unnamed;

/** The parser a message hands out for method 7. */
public final class ParserFactory implements MessageParser {
}
