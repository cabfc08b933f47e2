package datamatrix;

/** DataMatrix Encoding Handler */
public interface EncodingHandler {

	/**
	 * Implementations work on the shared context in place and return nothing.
	 */
	void handle(EncoderContext context);

}
