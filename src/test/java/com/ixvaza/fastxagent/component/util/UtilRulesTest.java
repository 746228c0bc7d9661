/*
 * Pins the input rules and digests with plain JUnit calls and no Android runtime: verifyIDCard
 * returns 0 for a valid ID, checkBankCard and validatePhone return booleans, and the digest
 * helpers return upper-case hex.
 */
package com.ixvaza.fastxagent.component.util;

import com.ixvaza.fastxagent.component.util.signcheck.LDPwdEncryptUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Input rules and password digests that jobs depend on. */
public class UtilRulesTest {

    @Test
    public void idCardNeeds18CharsValidDateAndCheckDigit() {
        // Valid: 18 characters, birth date 19491231, and a final check character that may be an
        // upper- or lower-case X.
        assertEquals(0, VerifyUtils.verifyIDCard("11010519491231002X"));
        assertEquals(0, VerifyUtils.verifyIDCard("11010519491231002x"));
        // Each of these must be nonzero: the same digits with a wrong check character, an
        // impossible 31 February, and only 16 characters.
        assertNotEquals(0, VerifyUtils.verifyIDCard("110105194912310021"));
        assertNotEquals(0, VerifyUtils.verifyIDCard("11010519490231002X"));
        assertNotEquals(0, VerifyUtils.verifyIDCard("1101051949123100"));
    }

    @Test
    public void bankCardNeeds16To19DigitsPassingLuhn() {
        // Luhn trace: from the right, doubling every second digit and folding values over 9
        // (8→16→7) gives 38, the other digits give 42, and the total of 80 is a multiple of 10; a
        // final 7 instead gives 79.
        assertTrue(VerifyUtils.checkBankCard("6222021234567890128"));
        assertFalse(VerifyUtils.checkBankCard("6222021234567890127"));
        assertFalse(VerifyUtils.checkBankCard("6222 0212 3456 7890"));
    }

    @Test
    public void phoneIs11DigitsStartingWith1And3To9() {
        assertTrue(VerifyUtils.validatePhone("13812345678"));
        assertFalse(VerifyUtils.validatePhone("12812345678"));
        assertFalse(VerifyUtils.validatePhone("1381234567"));
    }

    @Test
    public void passwordDigestsAreUpperCaseHex() {
        // These are the standard SHA-1 and SHA-256 digests of abc, in upper case.
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", LDPwdEncryptUtils.INSTANCE.encryptSHA1ToString("abc"));
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD",
                LDPwdEncryptUtils.INSTANCE.encryptSHA256ToString("abc"));
        // Pay password: MD5 of the SHA-1 hex, lower-cased by the caller.
        assertEquals("1293cbdf1444441c219c1df795530714",
                MD5Utils.INSTANCE.encryptMD5ToString(LDPwdEncryptUtils.INSTANCE.encryptSHA1ToString("abc")).toLowerCase());
    }
}
