/*
 * Converts an amount to hundredths as an int: 12.345 gives 1235 rounded up, or 1234 truncated.
 */
package com.raldanix.common;

import java.math.BigDecimal;

public class CurrencyUtil {
	
	public static int toPaisaValue(double tkAmount, boolean isRounded) {
		BigDecimal paisaValue = BigDecimal.valueOf(tkAmount).movePointRight(2);
		if(isRounded) return paisaValue.setScale(0, BigDecimal.ROUND_UP).intValue();
		return paisaValue.intValue();
	}
}
