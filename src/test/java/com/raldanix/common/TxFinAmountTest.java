/*
 * Tests TxFinAmount parsing, formatting, same-currency arithmetic, tolerance-based comparison,
 * local conversion, validation and serialization. US number format is set once before all tests,
 * so grouping commas parse and formatted output reads 1,234.57.
 */
package com.raldanix.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class TxFinAmountTest {

	@BeforeAll
	public static void usLocale() {
		Locale.setDefault(Locale.US);
	}

	@Test
	public void parsesAndFormatsAmounts() throws Exception {
		// Both formatted getters round the three-decimal input to two places, so 1,234.567 becomes
		// 1,234.57.
		TxFinAmount amount = new TxFinAmount("1,234.567", "USD");
		assertEquals("USD", amount.getISOCode());
		assertEquals("1,234.57", amount.getFormattedValue());
		assertEquals(1234.57, amount.getFormattedFinValue());
		// Blank text, null text and a blank ISO code each raise ParseException.
		assertThrows(ParseException.class, () -> new TxFinAmount(" "));
		assertThrows(ParseException.class, () -> new TxFinAmount(null, "USD"));
		assertThrows(ParseException.class, () -> new TxFinAmount("12.5", " "));
	}

	@Test
	public void arithmeticNeedsAnAmountOfTheSameCurrency() {
		// Trace: 10 + 5 = 15, − 3 = 12, × 2 = 24, ÷ 4 = 6, then the double overloads give 6 + 1.5
		// − 0.5 = 7, × 2.5 = 17.5, × 2 = 35.
		TxFinAmount amount = new TxFinAmount(10.0, "USD");
		amount.sum(new TxFinAmount(5.0, "USD"));
		assertEquals(15.0, amount.getValue());
		amount.subtract(new TxFinAmount(3.0, "USD"));
		assertEquals(12.0, amount.getValue());
		amount.multiply(new TxFinAmount(2.0, "USD"));
		assertEquals(24.0, amount.getValue());
		amount.divide(new TxFinAmount(4.0, "USD"));
		assertEquals(6.0, amount.getValue());
		amount.sum(1.5);
		amount.substract(0.5);
		amount.multiply(2.5);
		amount.multiply(2);
		assertEquals(35.0, amount.getValue());

		// A foreign currency or a null operand must throw IllegalArgumentException and leave the
		// value at 35.
		TxFinAmount euro = new TxFinAmount(1.0, "EUR");
		assertThrows(IllegalArgumentException.class, () -> amount.sum(euro));
		assertThrows(IllegalArgumentException.class, () -> amount.subtract(euro));
		assertThrows(IllegalArgumentException.class, () -> amount.multiply(euro));
		assertThrows(IllegalArgumentException.class, () -> amount.divide(euro));
		assertThrows(IllegalArgumentException.class, () -> amount.sum((TxFinAmount) null));
		assertThrows(IllegalArgumentException.class, () -> amount.subtract(null));
		assertThrows(IllegalArgumentException.class, () -> amount.multiply(null));
		assertThrows(IllegalArgumentException.class, () -> amount.divide(null));
		assertEquals(35.0, amount.getValue());
	}

	@Test
	public void comparesWithinTheCurrencyDelta() {
		TxFinAmount amount = new TxFinAmount(10.0, "USD");
		// compare gives 0 when the gap (0.005 here) lies within the currency delta, 1 when this
		// amount is larger, -1 when smaller, and 2 for another currency.
		assertEquals(0, amount.compare(new TxFinAmount(10.005, "USD")));
		assertEquals(1, amount.compare(new TxFinAmount(9.98, "USD")));
		assertEquals(-1, amount.compare(new TxFinAmount(10.02, "USD")));
		assertEquals(2, amount.compare(new TxFinAmount(10.0, "EUR")));
	}

	@Test
	public void convertsToLocalCurrency() throws Exception {
		// With no ISO code the local value equals the two-decimal rounding; with a rate, 1,250.50
		// × 110.5 = 138,180.25.
		assertEquals(1234.57, new TxFinAmount("1,234.567").toLocalLocalCurrency());
		TxFinAmount dollars = new TxFinAmount("1,250.50", "USD");
		dollars.setExchangeRate(110.5);
		assertEquals(138180.25, dollars.toLocalLocalCurrency());
	}

	@Test
	public void roundsToTwoDecimalsInAnyLocale() {
		// German format swaps the separators, yet rounding must still give 1234.57; the finally
		// block restores US for later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			TxFinAmount amount = new TxFinAmount(1234.567);
			assertEquals(1234.57, amount.getFormattedFinValue());
			assertEquals(1234.57, amount.toLocalLocalCurrency());
		} finally {
			Locale.setDefault(Locale.US);
		}
	}

	@Test
	public void verifiesAmountAndIsoCode() {
		// The flag decides whether zero passes: 0.0 succeeds with true and fails with false, while
		// negatives, amounts above MAX_FINANCIAL_AMOUNT, two-letter or digit-bearing ISO codes and
		// null fail.
		assertTrue(TxFinAmount.verify(new TxFinAmount(10.0, "USD"), false));
		assertFalse(TxFinAmount.verify(new TxFinAmount(-0.01, "USD"), true));
		assertTrue(TxFinAmount.verify(new TxFinAmount(0.0, "USD"), true));
		assertFalse(TxFinAmount.verify(new TxFinAmount(0.0, "USD"), false));
		assertFalse(TxFinAmount.verify(new TxFinAmount(TxFinAmount.MAX_FINANCIAL_AMOUNT + 1, "USD"), true));
		assertFalse(TxFinAmount.verify(new TxFinAmount(10.0, "US"), true));
		assertFalse(TxFinAmount.verify(new TxFinAmount(10.0, "US1"), true));
		assertFalse(TxFinAmount.verify(null, true));
		assertFalse(TxCurrency.verifyISOCode(null));
	}

	@Test
	public void serializesWithItsCurrency() throws Exception {
		// After an object-stream round trip the value, ISO code, exchange rate, formatted text and
		// currency must match the original.
		TxFinAmount amount = new TxFinAmount("1,234.567", "USD");
		amount.setExchangeRate(110);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(amount);
		}
		TxFinAmount back = (TxFinAmount) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(amount.getValue(), back.getValue());
		assertEquals("USD", back.getISOCode());
		assertEquals(110, back.getExchangeRate());
		assertEquals("1,234.57", back.getFormattedValue());
		assertEquals(amount.getTxCurrency(), back.getTxCurrency());
	}
}
