/*
 * Checks CurrencyUtil.toPaisaValue: 1.155 gives 116 when the flag asks for rounding up and 115
 * when it does not, while 1.1 and 0.29 map straight to 110 and 29.
 */
package com.raldanix.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class CurrencyUtilTest {

	@Test
	public void paisaValueRoundsUpOnlyWhenAsked() {
		assertEquals(116, CurrencyUtil.toPaisaValue(1.155, true));
		assertEquals(115, CurrencyUtil.toPaisaValue(1.155, false));
		assertEquals(110, CurrencyUtil.toPaisaValue(1.1, true));
		assertEquals(29, CurrencyUtil.toPaisaValue(0.29, false));
	}
}
