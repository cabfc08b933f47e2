/*
 * Packs characters into three-value triplets for a Data Matrix encoder, with one of two character
 * tables chosen by mode. Mode 0 uses a table where lowercase letters, digits and space take one
 * value and other characters take a shift value plus one more. Any other mode accepts only CR,
 * '*', '>', space, digits and capitals, one value each. For non-zero mode, handle and
 * handleEndOfData replace the TripletEncoder versions; mode 0 delegates to them. A triplet is
 * written each time the buffer reaches a multiple of 3 values.
 */
package datamatrix;

import encoder.TripletEncoder;

public final class C40OrTextEncoder extends TripletEncoder {

	public final int mode;

	public C40OrTextEncoder(int mode)
	{
		super(8);
		this.mode = mode;
	}

	@Override
	public void handle(EncoderContext context)
	{
		switch(mode)
		{
			case 1:
				StringBuilder buffer = new StringBuilder();
				while(context.hasMore())
				{
					// Fetch the next char
					char ch = context.currentChar();
					context.position++;

					// Encode each char
					encodeChar(ch, buffer);

					// If length of buffer is multiple of 3, write down
					if(buffer.length() % 3 == 0)
					{
						// Write down the 3 chars
						TripletEncoder.writeNextTriplet(context, buffer);
						// Look ahead to determine encoding mode
						int mode = com.bumptech.glide.e_2.r(context.position, 3, context.message);

						if(mode != 3)
						{
							// Return to ASCII encoding, which is the default
							context.encodeState = 0;
							break;
						}
					}
				}
				handleEndOfData(context, buffer);
				return;
		}
		super.handle(context);
	}

	@Override
	public final int encodeChar(char ch, StringBuilder buffer)
	{
		// Returns how many values were appended, so callers can size partial triplets.
		switch(mode)
		{
			case 0:
				int length = 1;
				if(ch == ' ')
				{
					buffer.append('\3');
				}
				else if(ch >= '0' && ch <= '9')
				{
					buffer.append((char)(ch - 44));
				}
				else if(ch >= 'a' && ch <= 'z')
				{
					buffer.append((char)(ch - 83));
				}
				else
				{
					if(ch < ' ')
					{
						buffer.append('\0');
						buffer.append(ch);
					}
					else if(ch >= '!' && ch <= '/')
					{
						buffer.append('\1');
						buffer.append((char)(ch - 33));
					}
					else if(ch >= ':' && ch <= '@')
					{
						buffer.append('\1');
						buffer.append((char)(ch - 43));
					}
					else if(ch >= '[' && ch <= '_')
					{
						buffer.append('\1');
						buffer.append((char)(ch - 69));
					}
					else if(ch == '`')
					{
						buffer.append('\2');
						buffer.append((char)(ch - 96));
					}
					else if(ch >= 'A' && ch <= 'Z')
					{
						buffer.append('\2');
						buffer.append((char)(ch - 64));
					}
					else if(ch >= '{' && ch <= '\177') // 127
					{
						buffer.append('\2');
						buffer.append((char)(ch - 96));
					}
					else
					{
						// Upper shift prefix, then the char without its high bit
						buffer.append("\1\36");
						// Characters above 127 get two prefix values and then the character minus
						// 128; for example 225 appends 1, 30, then 14 for 'a', and returns 3.
						return 2 + encodeChar((char)(ch - 128), buffer);
					}
					length = 2;
				}
				return length;
			default:
				if (ch == '\r') ch = '\0';
				else if (ch == '*') ch = '\1';
				else if (ch == '>') ch = '\2';
				else if (ch == ' ') ch = '\3';
				else if (ch >= '0' && ch <= '9') ch = (char)(ch - '0' + 4);
				else if (ch >= 'A' && ch <= 'Z') ch = (char)(ch - 'A' + 14);
				else
				{
					// Characters outside the table go to e_2.l; the throw after it means this
					// method never returns normally for them.
					com.bumptech.glide.e_2.l(ch);
					throw null;
				}

				buffer.append(ch);
				return 1;
		}
	}

	@Override
	public final int getEncodingMode()
	{
		switch(mode)
		{
			default: return 3;
			case 0:
				return 2;
		}
	}

	@Override
	public void handleEndOfData(EncoderContext context, StringBuilder buffer)
	{
		switch(mode)
		{
			case 1:
				StringBuilder sb = context.codewords;
				context.updateSymbolInfo(sb.length());
				// Free data codewords in the current symbol, found after the symbol is resized for
				// what is already written.
				int unwritten = context.symbolInfo.dataCapacity - sb.length();
				int length = buffer.length();
				// Values left in the buffer never formed a full triplet, so position is moved back
				// to hand those characters to the next encoder.
				context.position -= length;
				if(context.message.length() - context.tail - context.position > 1 ||
					unwritten > 1 ||
					context.message.length() - context.tail - context.position != unwritten)
				{
					context.writeChar('\u00FE');
				}

				if(context.encodeState < 0) context.encodeState = 0;
				return;
		}
		super.handleEndOfData(context, buffer);
	}
}
