/*
 * Decodes standard Base64 text into bytes using a 128-entry lookup table built once in the static
 * initializer. decode strips whitespace in place and requires a multiple of four remaining
 * characters. It decodes every full group but the last, then handles the last group on its own,
 * because only that group may carry '=' padding. Malformed input yields null rather than an
 * exception.
 */
package com.brivovo.business.payment;


public final class Base64Codec {
	
    private static boolean isPadding(char c) {
        return c == '=';
    }
    
    private static boolean isBase64Char(char c) {
    	// The range check comes first, so decodeTable is never indexed past 127. '=' maps to -1,
    	// so it counts as not a Base64 character.
    	return c < 128  && decodeTable[c] != -1;
    }
    
    /**
     * Maps each ASCII code to its 6-bit value 0..63, or -1 for anything else; for example 'A' is
     * 0, 'a' is 26 and '0' is 52.
     */
    private static final byte[] decodeTable = new byte[128];
    private static final char[] encodeTable = new char[64];
    static {
    	for (int i = 0; i < 128; i++) {
    		decodeTable[i] = -1;
    	}
    	for (int i = (int)'Z'; i >= (int)'A'; i--) {
    		decodeTable[i] = (byte)(i - 'A');
    	}
    	for (int i = (int)'z'; i >= (int)'a'; i--) {
    		decodeTable[i] = (byte)(i - 'a' + 26);
    	}
    	for (int i = (int)'9'; i >= (int)'0'; i--) {
    		decodeTable[i] = (byte)(i - '0' + 52);
    	}
    	decodeTable['+'] = 62;
    	decodeTable['/'] = 63;

    	for (int i = 0; i <= 25; i++) {
    		encodeTable[i] = (char)('A' + i);
    	}
    	for (int i = 26,j = 0; i <= 51; i++, j++) {
    		encodeTable[i] = (char)('a' + j);
    	}
    	for (int i = 52,j = 0; i <= 61; i++, j++) {
    		encodeTable[i] = (char)('0' + j);
    	}
    	encodeTable[62] = '+';
    	encodeTable[63] = '/';
    }
    
            

	/**
	 * Decodes a Base64 string, skipping whitespace. Returns null for malformed input.
	 */
	public static byte[] decode(String byteStr) {
		if (byteStr == null) {
			return null;
		} else {
			char[] data = byteStr.toCharArray();
			if (data == null) {
				return new byte[0];
			} else {
				int len = 0;
				// Compacts non-whitespace characters to the front of the copied array, and len
				// ends as the count kept; for example, 10 characters including two newlines give
				// len 8.
				for (int i = 0; i < data.length; i++) {
					boolean skip = data[i] == ' ' || data[i] == '\r' || data[i] == '\n' || data[i] == '\t';
					if (skip) {
						continue;
					} else {
						data[len++] = data[i];
					}
				}
				if (len % 4 != 0) {
					return null;
				}
				int groupCount = len / 4;
				if (groupCount == 0) {
					return new byte[0];
				} else {
					// Starts at three bytes per group and is trimmed when the last group is
					// padded: 8 characters give 2 groups and 6 bytes, or 4 bytes if they end in
					// '=='.
					byte buf[] = new byte[groupCount * 3];
					int i = 0, j = 0;
					for (; i < groupCount - 1; i++) {
						char c0 = data[j++];
						char c1 = data[j++];
						char c2 = data[j++];
						char c3 = data[j++];
						if (!isBase64Char(c0) || !isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3)) {
							return null;
						}
						byte b0 = decodeTable[c0];
						byte b1 = decodeTable[c1];
						byte b2 = decodeTable[c2];
						byte b3 = decodeTable[c3];
						// The four 6-bit values fill 24 bits. Byte 0 is b0 plus b1's top two bits,
						// byte 1 is b1's low four plus b2's top four, and byte 2 is b2's low two
						// bits plus b3.
						buf[i*3]   = (byte)((b0 << 2) | (b1 >> 4));
						buf[i*3+1] = (byte)(((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
						buf[i*3+2] = (byte)((b2 << 6) | b3);
					}

					char c0 = data[j++];
					char c1 = data[j++];
					if (!isBase64Char(c0) || !isBase64Char(c1)) {
						return null;
					}						
					char c2 = data[j++];
					char c3 = data[j++];
					if (isBase64Char(c2) && isBase64Char(c3)) {
						byte b0 = decodeTable[c0];
						byte b1 = decodeTable[c1];
						byte b2 = decodeTable[c2];
						byte b3 = decodeTable[c3];
						buf[i*3]   = (byte)((b0 << 2) | (b1 >> 4));
						buf[i*3+1] = (byte)(((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
						buf[i*3+2] = (byte)((b2 << 6) | b3);
						return buf;
					} else if (isPadding(c2) && isPadding(c3)) {
						byte b0 = decodeTable[c0];
						byte b1 = decodeTable[c1];
						// With '==' only one byte is encoded, so b1's low four bits must be zero,
						// or the input is rejected.
						if ((b1 & 0x0F) != 0) {
							return null;
						} else {
							byte[] bt = new byte[i * 3 + 1];
							System.arraycopy(buf, 0, bt, 0, i * 3);
							bt[i * 3] = (byte) ((b0 << 2) | (b1 >> 4));
							return bt;
						}
					} else if (!isPadding(c2) && isPadding(c3)) {
						byte b0 = decodeTable[c0];
						byte b1 = decodeTable[c1];
						byte b2 = decodeTable[c2];
						// With one '=' two bytes are encoded, so b2's low two bits must be zero.
						if ((b2 & 0x03) != 0) {
							return null;
						} else {
							byte[] bt = new byte[i * 3 + 2];
							System.arraycopy(buf, 0, bt, 0, i * 3);
							bt[i * 3] = (byte) ((b0 << 2) | (b1 >> 4));
							bt[i * 3 + 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
							return bt;
						}
					} else if (isPadding(c2) || isPadding(c3)) {
						return null;
					} else {
						return null;
					}
				}
			}
		}
	}

}
