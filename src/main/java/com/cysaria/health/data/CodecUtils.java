/*
 * Two pairs of reversible string transforms: a byte-wise XOR with an int key, and Base64 wrapping
 * that puts a constant name in front of the text before encoding and cuts that many characters off
 * after decoding. Each decode call must be given the same key or name that was used to encode.
 */
package com.cysaria.health.data;

import android.text.TextUtils;

public class CodecUtils {

	//xor乘算，加密明码用
	public static String xorEncrypt(int iKey, String sSrc) {
		byte[] abyArray = sSrc.getBytes();

		for (int i = 0; i < abyArray.length; i++) {
			// Only the low 8 bits of iKey change each byte, so keys 5 and 261 give the same
			// output; xorDecrypt runs this same loop, and applying it twice restores the bytes.
			abyArray[i] ^= iKey;
		}
		return new String(abyArray);
	}

	//base64 编码，常量名拼接在前
	public static String base64Encode(String sSrc, String sConstName) {
		String sRtn = null;

		try {
			// If either part is empty, the result is null rather than an encoding of just the
			// other part.
			if (TextUtils.isEmpty(sConstName) || TextUtils.isEmpty(sSrc)) {
				return null;
			}

			String sEncrypt = sConstName + sSrc;
			sRtn = android.util.Base64.encodeToString(sEncrypt.getBytes(), android.util.Base64.DEFAULT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return sRtn;
	}

	//xor乘算，解密明码用
	public static String xorDecrypt(int iKey, String sSrc) {
		byte[] abyArray = sSrc.getBytes();

		for (int i = 0; i < abyArray.length; i++) {
			abyArray[i] ^= iKey;
		}

		return new String(abyArray);
	}

	public static String base64Decode(String sSrc, String sConstName) {
		String sName = null;

		try {
			byte[] abyArray = android.util.Base64.decode(sSrc, android.util.Base64.DEFAULT);
			String sRtn = new String(abyArray);
			if (!TextUtils.isEmpty(sRtn)) {
				// The prefix is removed by its length only, and its content is not compared. If
				// the decoded text is shorter than sConstName, substring throws inside the try and
				// null is returned.
				int iBegin = sConstName.length();
				int iEnd = sRtn.length();
				sName = sRtn.substring(iBegin, iEnd);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return sName;
	}
}
