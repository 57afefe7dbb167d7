/*
 * Checks that encrypting and then decrypting a text that mixes scripts gives back exactly the same
 * string.
 */
package com.bridanor.arbaes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArbTextAESTest {

	@Test
	public void textWithTheDigitsOfAnotherScriptComesBackAsItWas() {
		String text = "Room \u0663\u0669 at 9";
		assertEquals(text, ArbTextAES.decrypt(ArbTextAES.encrypt(text)));
	}
}
