/*
 * Converts between byte arrays and standard base-64 text using the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. A static initializer fills two shared lookup tables once:
 * ENCODE_TABLE maps a 6-bit value to its character, and DECODE_TABLE maps an ASCII character back
 * to its value, with -1 for anything outside the alphabet. decode first compacts whitespace out of
 * a copy of the input, then checks and converts four characters at a time, handling padding only
 * in the last group. encode works three bytes at a time and pads the final one or two leftover
 * bytes. decode signals rejected input by returning null.
 */
package com.calrinia.wtmbuylocalmarker.util;

/**
 * 给string类型进行base64的编码与解码.
 */
public final class Base64Codec
{
  
  /**
   * Uses a lookup table to find the index.
   */
  private static byte[] DECODE_TABLE = new byte[128];

  /**
   * Lookup table for encoding.
   */
  private static char[] ENCODE_TABLE = new char[64];

  /**
   * Pad character used in encoded strings.
   */
  private static char PAD_CHAR = '=';

  /*
   * Initialize our two lookup tables for efficiency.
   */
  static
  {
    int i;
    int j;

    // zero-out
    for (i = 0; i < DECODE_TABLE.length; i++)
    {
      // Every character starts as invalid with -1; the alphabet loops below overwrite only their
      // own entries, and isValidBase64Char relies on this marker.
      DECODE_TABLE[i] = (byte) -1;
    }

    // Loop direction doesn't matter, since each letter gets its offset in the alphabet; for
    // example, 'C' becomes 2.
    for (i = 'Z'; i >= 'A'; i--)
    {
      DECODE_TABLE[i] = (byte) (i - 'A');
    }

    for (i = 'z'; i >= 'a'; i--)
    {
      DECODE_TABLE[i] = (byte) (i - 'a' + 26);
    }

    for (i = '9'; i >= '0'; i--)
    {
      // '0' to '9' map to 52–61; for example, '7' becomes 59.
      DECODE_TABLE[i] = (byte) (i - '0' + 52);
    }

    DECODE_TABLE['+'] = 62;

    DECODE_TABLE['/'] = 63;

    // Uses a lookup table to find the encoded value for the index.
    for (i = 0; i <= 25; i++)
    {
      // Mirrors the decode table, so DECODE_TABLE[ENCODE_TABLE[i]] == i for every i in 0–63.
      ENCODE_TABLE[i] = (char) ('A' + i);
    }

    for (i = 26, j = 0; i <= 51; i++, j++)
    {
      ENCODE_TABLE[i] = (char) ('a' + j);
    }

    for (i = 52, j = 0; i <= 61; i++, j++)
    {
      ENCODE_TABLE[i] = (char) ('0' + j);
    }

    ENCODE_TABLE[62] = '+';
    ENCODE_TABLE[63] = '/';
  }

  /**
   * Takes a base-64 encoded string and returns its byte representation.
   *
   * @param encoded
   *            - The base-64 encoded string.
   * @return - The byte[] representation for this string, or <code>null</code>
   *         if the parameter is <code>null</code>.
   */
  public static byte[] decode(String encoded)
  {
    byte[] result;
    int encodedLength;
    int numberQuanta;
    int encodedPosition = 0;
    int decodedPosition = 0;
    byte a = 0;
    byte b = 0;
    byte c = 0;
    byte d = 0;
    byte aSixBits = 0;
    byte bSixBits = 0;
    byte cSixBits = 0;
    byte dSixBits = 0;
    char aChar;
    char bChar;
    char cChar;
    char dChar;

    if (encoded == null)
    {
      result = null;
    }
    else
    {
      // toCharArray gives a fresh array, so compacting it in place leaves the caller's string
      // unchanged.
      char[] characterArray = encoded.toCharArray();
      // After this call only the first encodedLength entries are meaningful; the tail keeps stale
      // characters and is never read.
      encodedLength = stripWhitespace(characterArray);

      // Length is counted after whitespace removal, so "TW Fu" passes as four characters while
      // "TWF" is rejected.
      if (encodedLength % 4 != 0)
      {
        // Input should be exact multiple of four
        result = null;
      }
      else if (encodedLength == 0)
      {
        // Empty or whitespace-only input decodes to an empty array, not null.
        result = new byte[0];
      }
      else
      {
        numberQuanta = encodedLength / 4;
        // Sized for full groups; the padded cases below copy into a shorter array.
        byte[] decodedArray = new byte[numberQuanta * 3];

        // Integer division with no remainder
        // so exact multiple of 3 is valid
        for (int i = 0; i < numberQuanta - 1; i++)
        {
          // Every group except the last must be four alphabet characters, and '=' fails
          // isValidBase64Char, so padding in the middle returns null.
          aChar = characterArray[encodedPosition++];
          bChar = characterArray[encodedPosition++];
          cChar = characterArray[encodedPosition++];
          dChar = characterArray[encodedPosition++];

          if (!isValidBase64Char(aChar)) return null;

          if (!isValidBase64Char(bChar)) return null;

          if (!isValidBase64Char(cChar)) return null;

          if (!isValidBase64Char(dChar)) return null;

          a = DECODE_TABLE[aChar];
          b = DECODE_TABLE[bChar];
          c = DECODE_TABLE[cChar];
          d = DECODE_TABLE[dChar];

          aSixBits = (byte) a;
          bSixBits = (byte) b;
          cSixBits = (byte) c;
          dSixBits = (byte) d;

          // Packs four 6-bit values into three bytes: all six bits of a plus b's top two, then b's
          // low four plus c's top four, then c's low two plus d. For "TWFu" (19, 22, 5, 46) this
          // gives 77, 97 and 110.
          decodedArray[decodedPosition++] = (byte) (aSixBits << 2 | bSixBits >> 4);

          decodedArray[decodedPosition++] = (byte) ((bSixBits & 0xf) << 4 | cSixBits >> 2 & 0xf);

          decodedArray[decodedPosition++] = (byte) (cSixBits << 6 | dSixBits);
        }

        // process last 24-bit quanta, strip off padding
        aChar = characterArray[encodedPosition++];
        bChar = characterArray[encodedPosition++];
        cChar = characterArray[encodedPosition++];
        dChar = characterArray[encodedPosition++];

        // The first two characters of the final group must always be real alphabet characters;
        // padding can only occupy the last two positions.
        if (!isValidBase64Char(aChar)) return null;

        if (!isValidBase64Char(bChar)) return null;

        a = DECODE_TABLE[aChar];
        b = DECODE_TABLE[bChar];
        aSixBits = (byte) a;
        bSixBits = (byte) b;

        // '=' has no decode-table entry, so this branch only handles a final group without
        // padding.
        if (isValidBase64Char(cChar) && isValidBase64Char(dChar))
        {
          c = DECODE_TABLE[cChar];
          d = DECODE_TABLE[dChar];
          cSixBits = (byte) c;
          dSixBits = (byte) d;
          decodedArray[decodedPosition++] = (byte) (aSixBits << 2 | bSixBits >> 4);
          decodedArray[decodedPosition++] = (byte) ((bSixBits & 0xf) << 4 | cSixBits >> 2 & 0xf);
          decodedArray[decodedPosition++] = (byte) (cSixBits << 6 | dSixBits);
          result = decodedArray;
        }
        else if (isPadChar(cChar) && isPadChar(dChar))
        {
          // Two pads produce a single byte from a's six bits and b's top two, so b's low four bits
          // would be lost and must be zero. "TQ==" gives 19 and 16; 16 & 0xf is 0, and the result
          // is the single byte 77.
          if ((bSixBits & 0xf) != 0) return null;

          // Holds the bytes of all earlier full groups plus one more; at this point
          // decodedPosition equals (numberQuanta - 1) * 3.
          byte[] decodedPartialArray = new byte[(numberQuanta - 1) * 3 + 1];
          System.arraycopy(decodedArray, 0, decodedPartialArray, 0, (numberQuanta - 1) * 3);
          decodedPartialArray[decodedPosition] = (byte) (aSixBits << 2 | bSixBits >> 4);

          result = decodedPartialArray;
        }
        else if (!isPadChar(cChar) && isPadChar(dChar))
        {
          c = DECODE_TABLE[cChar];
          cSixBits = (byte) c;

          // One pad produces two bytes, so c's low two bits are discarded and must be zero. "TWE="
          // gives 19, 22 and 4, which decode to bytes 77 and 97; 4 & 3 is 0, so the group is
          // accepted.
          if ((cSixBits & 3) != 0) return null;

          byte decodedPartialArray[] = new byte[(numberQuanta - 1) * 3 + 2];
          System.arraycopy(decodedArray, 0, decodedPartialArray, 0, (numberQuanta - 1) * 3);
          decodedPartialArray[decodedPosition++] = (byte) (aSixBits << 2 | bSixBits >> 4);

          decodedPartialArray[decodedPosition] = (byte) ((bSixBits & 0xf) << 4 | cSixBits >> 2 & 0xf);

          result = decodedPartialArray;
        }
        else
        {
          // Reached for a pad followed by data, such as "TW=A", and for a final character that is
          // neither valid nor '='.
          result = null;
        }
      }
    }

    return result;
  }

  /**
   * Given a base-64 encoded byte[], return the String representation of that
   * byte[].
   * 
   * @param decoded
   *            - The byte[] to be encoded.
   * @return - The String representation of the encoded string, or <code>null</code>
   *         if the input parameter is <code>null</code>.
   */
  public static String encode(byte[] decoded)
  {
    String result;
    
    	int i=0,z=0,j=0;
    
    	if (decoded == null)
    	{
    		result = null;
    	}
    	else
	    {
	      byte[] encodedArray = decoded;
	
	      int bitSize = encodedArray.length * 8;
	
	      if (bitSize == 0)
	      {
	        // An empty array encodes to the empty string, not null.
	        result = "";
	      }
	      else
	      {
	        byte a = 0, b = 0, c = 0, d = 0;
	        byte aSixBits = 0, bSixBits = 0, cSixBits = 0, dSixBits = 0;
	
	        // bitSize % 24 can only be 0, 8 or 16, meaning zero, one or two bytes remain after the
	        // full three-byte groups.
	        int sixBitQuanta = bitSize % 24;
	        int quanta = bitSize / 24;
	        // Counts output groups including the padded one. Five bytes give 40 bits: one full
	        // group and a 16-bit remainder, so two groups and 8 characters.
	        int padSize = sixBitQuanta != 0 ? quanta + 1 : quanta;
	        char[] resultArray = new char[padSize * 4];
	
	        for (i = 0, z = 0; i < quanta; i++)
	        {
	          a = encodedArray[z++];
	          b = encodedArray[z++];
	          c = encodedArray[z++];
	
	          // Shifting a negative byte copies its sign bit, so for bytes with the high bit set
	          // the XOR clears the copied bits. For 0x80 (-128), >> 2 gives -32, and -32 ^ 0xc0
	          // cast to byte is 32, the unsigned result.
	          aSixBits = (byte) (a & ~0x7f) == 0 ? (byte) (a >> 2) : (byte) (a >> 2
	              ^ 0xc0);
	          // The same correction applies to b's top four bits (XOR 0xf0) and c's top two bits
	          // (XOR 0xfc).
	          bSixBits = (byte) (b & ~0x7f) == 0 ? (byte) (b >> 4) : (byte) (b >> 4
	              ^ 0xf0);
	          cSixBits = (byte) (c & ~0x7f) == 0 ? (byte) (c >> 6) : (byte) (c >> 6
	              ^ 0xfc);
	          d = (byte) (c & 0x3f);
	          resultArray[j++] = (char) ENCODE_TABLE[aSixBits];
	          // By operator precedence this is bSixBits | ((a << 4) & 0x30), i.e. b's top four
	          // bits plus a's low two. "Man" (77, 97, 110) yields indices 19, 22, 5 and 46, which
	          // spell "TWFu".
	          resultArray[j++] = (char) ENCODE_TABLE[bSixBits | a << 4 & 0x30];
	          resultArray[j++] = (char) ENCODE_TABLE[cSixBits | b << 2 & 0x3c];
	          resultArray[j++] = (char) ENCODE_TABLE[d];
	        }
	
	        // One leftover byte produces its top six bits, then its low two bits moved to the top
	        // of a 6-bit value, then two pads.
	        if (sixBitQuanta == 8)
	        {
	          a = encodedArray[z++];
	          b = (byte) (a & 3);
	          aSixBits = (byte) (a & ~0x7f) == 0 ? (byte) (a >> 2) : (byte) (a >> 2
	              ^ 0xc0);
	          resultArray[j++] = ENCODE_TABLE[aSixBits];
	          // b holds only two bits, so b << 4 stays within 0–48.
	          resultArray[j++] = ENCODE_TABLE[b << 4];
	          resultArray[j++] = PAD_CHAR;
	          resultArray[j++] = PAD_CHAR;
	        }
	        else if (sixBitQuanta == 16)
	        {
	          // Two leftover bytes produce three characters and one pad; c keeps b's low four bits
	          // and d keeps a's low two.
	          a = (byte) encodedArray[z++];
	          b = (byte) encodedArray[z++];
	          c = (byte) ((char) b & 0xf);
	          d = (byte) ((char) a & 3);
	          aSixBits = (byte) (a & ~0x7f) == 0 ? (byte) (a >> 2) : (byte) (a >> 2
	              ^ 0xc0);
	          bSixBits = (byte) (b & ~0x7f) == 0 ? (byte) (b >> 4) : (byte) (b >> 4
	              ^ 0xf0);
	          resultArray[j++] = (char) ENCODE_TABLE[aSixBits];
	          resultArray[j++] = (char) ENCODE_TABLE[bSixBits | d << 4];
	          // c << 2 is at most 60 and leaves the character's lowest two bits zero, which
	          // decode's one-pad check requires.
	          resultArray[j++] = (char) ENCODE_TABLE[c << 2];
	          resultArray[j++] = PAD_CHAR;
	        }
	
	        result = new String(resultArray);
	      }
	    }
    return result;
  }

  /**
   * Checks to see if the character is the pad character.
   *
   * @param c
   *            - the character to check
   * @return <code>true</code> if the character is the pad character.
   */
  private static boolean isPadChar(char c)
  {
	  
    return c == PAD_CHAR;
  }

  /**
   * Checks to see if the character is valid within the base-64 character set.
   *
   * @param c
   *            - the character to check
   * @return <code>true</code> if the character is valid.
   */
  private static boolean isValidBase64Char(char c)
  {
    // The range check comes first, so characters above 127 never index the 128-entry table.
    return c < 128 && DECODE_TABLE[c] != -1;
  }

  /**
   * A general whitespace stripping utility.
   * 
   * @return - the number of unstripped characters.
   */
  private static int stripWhitespace(char[] characterArray)
  {
    // The write index never passes the read index, so copying forward in place never overwrites an
    // unread character.
    int whitespaceStrippedPos = 0;
    int characterListPos = 0;

    // A null array yields 0.
    if (characterArray != null)
    {
      int length = characterArray.length;

      for (characterListPos = 0; characterListPos < length; characterListPos++)
      {
        if (!isWhitespace(characterArray[characterListPos]))
        {
          characterArray[whitespaceStrippedPos++] = characterArray[characterListPos];
        }
      }
    }

    return whitespaceStrippedPos;
  }

  /**
   * Checks to see if the character is whitespace.
   * 
   * @param c
   *            - the character to check.
   * @return <code>true</code> if the character is whitespace.
   */
  private static boolean isWhitespace(char c)
  {
    // Only space, CR, LF and tab are removed; any other non-alphabet character stays and makes
    // decode return null.
    return c == ' ' || c == '\r' || c == '\n' || c == '\t';
  }

}
