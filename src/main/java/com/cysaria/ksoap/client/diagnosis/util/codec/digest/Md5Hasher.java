package com.cysaria.ksoap.client.diagnosis.util.codec.digest;

import com.cysaria.ksoap.client.diagnosis.util.codec.base.CodecUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

	private static MessageDigest getMd5Digest() {
		return getDigest("MD5");
	}

	/**
	 * The checked NoSuchAlgorithmException is rethrown as an unchecked RuntimeException carrying
	 * only its message, so callers need no throws clause.
	 */
	static MessageDigest getDigest(String algorithm) {
		try {
			// getInstance returns a new object on every call, so hashes running at the same time
			// do not share digest state.
			return MessageDigest.getInstance(algorithm);
		} catch (final NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Returns an MD5 digest.
	 *
	 * @param data
	 *            the value to hash
	 * @return The MD5 digest
	 */
	public static byte[] md5(byte[] data) {
		return getMd5Digest().digest(data);
	}

	/**
	 * Returns an MD5 digest.
	 *
	 * @param data
	 *            the value to hash
	 * @return The MD5 digest
	 */
	public static byte[] digestString(String data) {
		return md5(encodeString(data));
	}

	private static byte[] encodeString(String data) {
		return CodecUtils.getBytesUtf8(data);
	}
}
