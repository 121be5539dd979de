/*
 * Holds a currency's ISO code, fraction digits, comparison tolerance and exchange rate, with
 * defaults filled in by the no-argument constructor, plus a static check that a code is three
 * letters.
 */
package com.raldanix.common;

import java.io.Serializable;

public class TxCurrency implements Serializable {
	
	public static final int ISO_CODE_LEN = 3;
	public static final String DEFAULT_CURRENCY="BDT"; // Bangladesh Taka
	private  static double DEFAULT_EXCHANGE_RATE=1.0;
	  
	
	//Currency ISO Code
	private String isoCode;
	// number of digits after the decimal point
	private int fractionDigit;
	// differences up to this value are treated as equal
	private double delta; 
	private double exchangeRate;

	
	//default values
	public TxCurrency() {
		// The rate goes through its setter, so the rule that a zero rate is ignored applies here
		// too.
		setIsoCode(DEFAULT_CURRENCY);
		setExchangeRate(DEFAULT_EXCHANGE_RATE);
		setFractionDigit(3);
		// With this tolerance, TxFinAmount.compare treats 10.00 and 10.0099 as equal but 10.00 and
		// 10.01 as different.
		setDelta(0.009999);
	}
	

	public String getIsoCode() {
		return isoCode;
	}

	public void setIsoCode(String isoCode) {
		this.isoCode = isoCode;
	}

	public int getFractionDigit() {
		return fractionDigit;
	}

	public void setFractionDigit(int fractionDigit) {
		this.fractionDigit = fractionDigit;
	}


	public double getDelta() {
		return delta;
	}

	public void setDelta(double delta) {
		this.delta = delta;
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;

		if (!(o instanceof TxCurrency)) return false;
		
		TxCurrency currency = (TxCurrency)o;
		
		// Exchange rate is left out, so two currencies with different rates can still be equal.
		if ( delta !=  currency.delta) return false;

		if ( fractionDigit !=  currency.fractionDigit) return false;
		
		if (!isoCode.equals(currency.isoCode)) return false;

		return true; 	
    }

    
	/**
	 * A constant hash stays consistent with equals, though every instance shares one hash bucket.
	 */
	public int hashCode() {
		return 0;
	}
	
	public double getExchangeRate() {
		return exchangeRate;
	}


	// a zero rate is ignored
	public void setExchangeRate(double exchangeRate) {
		if (exchangeRate != 0)
			this.exchangeRate = exchangeRate;
	}

	/**
	 * Verify that the isoCode consists of exactly three letters
	 */
	static public boolean verifyISOCode(String isoCode) {
		boolean result = false;

    	// Null and empty input both fall through to false.
    	if ((isoCode != null)&&(!isoCode.equals(""))) {
    		if (isoCode.length() != ISO_CODE_LEN) return result;
    		
    		char[] chars = isoCode.toCharArray();
    		for (int i = 0; i < chars.length; i++){
    			// Character.isLetter accepts any Unicode letter in either case, so "usd" passes
    			// while "US1" fails.
    			if (!Character.isLetter(chars[i])){
        			result = false;
        			return result;
    			}
    		}
    		result = true;
    		return result;
    	}
    	return result;
	}

  }
