/*
 * Checks that TxCurrency equality depends on ISO code, delta and fraction digits: two default
 * instances are equal, and changing any one of those fields alone breaks equality.
 */
package com.raldanix.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class TxCurrencyTest {

	@Test
	public void equalsComparesIsoCodeDeltaAndFractionDigits() {
		assertEquals(new TxCurrency(), new TxCurrency());
		TxCurrency other = new TxCurrency();
		other.setIsoCode("USD");
		assertNotEquals(new TxCurrency(), other);
		other = new TxCurrency();
		other.setDelta(0.1);
		assertNotEquals(new TxCurrency(), other);
		other = new TxCurrency();
		other.setFractionDigit(2);
		assertNotEquals(new TxCurrency(), other);
	}
}
