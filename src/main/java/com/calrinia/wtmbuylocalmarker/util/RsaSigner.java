/*
 * Signs a string's UTF-8 bytes with SHA1withRSA, using a Base64-encoded PKCS#8 RSA private key,
 * and returns the signature Base64-encoded. Any failure, from key decoding to signing, prints the
 * stack trace and returns null.
 */
package com.calrinia.wtmbuylocalmarker.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	public static String sign(String data,String priKey) {
		String strRet = null;
		try { 
			// 取得私钥 
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(
					Base64Codec.decode(priKey));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA"); 
			PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(privateKey); 
			signature.update(data.getBytes("UTF-8"));
			byte[] sigBytes = signature.sign();
			strRet = Base64Codec.encode(sigBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strRet;
	}
}
