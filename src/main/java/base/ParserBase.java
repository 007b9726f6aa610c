package base;

/** Base of the protobuf-to-model parsers. */
public abstract class ParserBase {
}
