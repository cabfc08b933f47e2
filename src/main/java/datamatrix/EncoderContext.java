/*
 * Shared state for one Data Matrix encoding run: the message as ISO-8859-1 characters, the
 * codewords written so far, the read position, a tail of characters excluded from hasMore, the
 * current encoding state, which starts at -1, and the chosen symbol size. Encoders read through
 * currentChar and position, append with writeChar, and resize the symbol with updateSymbolInfo.
 */
package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {

	public final StringBuilder codewords;

	public final String message;

	public SymbolShapeHint shapeHint;

	public SymbolInfo symbolInfo;

	/** Current position */
	public int position;
	public int tail;
	public int encodeState;

	public EncoderContext(String msg) {
		byte[] bytes = msg.getBytes(StandardCharsets.ISO_8859_1);
		StringBuilder sb = new StringBuilder(bytes.length);
		for (int i = 0, c = bytes.length; i < c; i++) {
			char ch = (char) (bytes[i] & 0xff);
			// getBytes turns unmappable characters into '?', so a '?' byte where the input had
			// another character means the message cannot be encoded.
			if (ch == '?' && msg.charAt(i) != '?') {
				throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
			}
			sb.append(ch);
		}
		this.message = sb.toString();
		this.shapeHint = SymbolShapeHint.FORCE_NONE;
		this.codewords = new StringBuilder(msg.length());
		this.encodeState = -1;
	}

	// Fetch the current char
	public final char currentChar() {
		return message.charAt(position);
	}

	// has more data to encode
	public final boolean hasMore() {
		return position < message.length() - tail;
	}

	public final void updateSymbolInfo(int len)
	{
		// The symbol is only looked up again when none is set or len outgrows its capacity, so the
		// chosen size never shrinks.
		if (symbolInfo == null || len > symbolInfo.dataCapacity)
			symbolInfo = SymbolInfo.lookup(len, shapeHint);
	}

	public final void writeChar(char ch) {
		codewords.append(ch);
	}
}
