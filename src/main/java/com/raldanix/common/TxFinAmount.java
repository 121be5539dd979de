package com.raldanix.common;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class TxFinAmount implements Serializable {
	
    // Maximum financial amount 
    public final static double MAX_FINANCIAL_AMOUNT =999999999999.;
    public final static double MIN_FINANCIAL_AMOUNT =    0.0;
    // Maximum number of fraction digits for a financial amount
    public final static int MAX_AMOUNT_FRACTION_LENGTH = 2;

    protected double tkAmount;
	protected double value;  
	
	//Currency is responsible for info related to currency of this class
	protected TxCurrency currency = new TxCurrency();//default currency
	
	//format it is image of the value represented into text 
	//for example if value 5.0 so text for it will look like this "5.00"
    protected DecimalFormat format = new DecimalFormat(numberFormatPattern);	
    
    protected  static String numberFormatPattern="#,##0.00";
    
    //How much digits exact to write after point
    protected int fractionLength = MAX_AMOUNT_FRACTION_LENGTH;

	public TxFinAmount() {
	}

	public TxFinAmount(double value) {
		this();
		setValue(value);
	}
	
	public TxFinAmount(double value, String isoCode) {
		this();
		setValue(value);
		setISOCode(isoCode);
	}
	
	public TxFinAmount(double value, String isoCode, double exchRate, double tkAmount) {
		this(value, isoCode);
		setExchangeRate(exchRate);
		setTkAmount(tkAmount);
	}
	
	/**
	 * constructor parsing the amount with the default locale's number format
	 * @param value
	 * @throws ParseException throw this exception in case of the value not parseable
	 */
	public TxFinAmount(String value) throws ParseException {
		this();
		if (StringUtil.isBlankOrNull(value)) 
			throw new ParseException("Amount is blank or null",-1);
		
		//trimming space
		value = value.trim();
		setValue(NumberFormat.getInstance().parse(value).doubleValue());
	}

	/**
	 * constructor parsing the amount with the default locale's number format
	 * @param value
	 * @throws ParseException throw this exception in case of the value not parseable
	 */
	public TxFinAmount(String value,String iso_code) throws ParseException {
		this(value);
		if (StringUtil.isBlankOrNull(iso_code)) 
			throw new ParseException("ISO Code is blank or null",-1);

		setISOCode(iso_code);
	}

	public int compare(TxFinAmount otherTxFinAmount) {
		
		int result=-1;  //  1 if TxFinAmount1 greater than TxFinanmount2,
						//  0 if TxFinAmount1 and TxFinanmount2 are equal within the delta= extent 
						// -1 if TxFinAmount1 less than TxFinanmount2,
		// 2 if ISO code is mismatched
        TxCurrency c = getTxCurrency();
        
        if (c.getIsoCode().equals(otherTxFinAmount.getTxCurrency().getIsoCode())) {
        	double diff = getValue() - otherTxFinAmount.getValue();
        	if (Math.abs(diff) <= c.getDelta()) result = 0;
        	else if (diff > 0.0) result = 1;
        	else result = -1;
        }	
        else result = 2;
        return result;
    }
	
	public void sum(double arg) throws IllegalArgumentException {
		setValue(getValue()+arg);
	}
	
	public void substract(double arg) throws IllegalArgumentException {
		setValue(getValue()-arg);
	}
	
	/**
	 * sum value represented in the other TxFinAmount with this TxFinAmount
	 * @param otherTxFinAmount
	 */
	public void sum(TxFinAmount otherTxFinAmount) throws IllegalArgumentException {
		if (otherTxFinAmount == null) throw new IllegalArgumentException("Other Tx FinAmount is null");
		//Validation
		if (!getISOCode().equals(otherTxFinAmount.getISOCode())) throw new IllegalArgumentException("The ISO Code do not match");
		setValue(getValue()+otherTxFinAmount.getValue());
	}	

	/**
	 * substract value represented in the other TxFinAmount from this TxFinAmount
	 * @param otherTxFinAmount
	 */
	public void subtract(TxFinAmount otherTxFinAmount) throws IllegalArgumentException {
		if (otherTxFinAmount==null)throw new IllegalArgumentException("Other Tx FinAmount is null");
		//Validation
		if (!getISOCode().equals(otherTxFinAmount.getISOCode())) throw new IllegalArgumentException("The ISO Code do not match");
		setValue(getValue()-otherTxFinAmount.getValue());
	}
	
	/**
	 * multiply method having other TxFin amount as parameter
	 * @param otherTxFinAmount
	 */
	public void multiply(TxFinAmount otherTxFinAmount){
		if (otherTxFinAmount==null)throw new IllegalArgumentException("Other Tx FinAmount is null");
		//Validation
		if (!getISOCode().equals(otherTxFinAmount.getISOCode())) throw new IllegalArgumentException("The ISO Code do not match");
		setValue(getValue()*otherTxFinAmount.getValue());
	}
	
	
	public void multiply(double paramValue) {
		setValue(getValue()*paramValue);
	}
	
	public void multiply(int paramValue) {
		setValue(getValue()*paramValue);
	}

	/**
	 * divide method having other TxFin amount as parameter
	 * @param otherTxFinAmount
	 */
	public void divide(TxFinAmount otherTxFinAmount){
		if (otherTxFinAmount==null) throw new IllegalArgumentException("Other Tx FinAmount is null");
		//Validation
		if (!getISOCode().equals(otherTxFinAmount.getISOCode())) throw new IllegalArgumentException("The ISO Code do not match");
		setValue(getValue()/otherTxFinAmount.getValue());
	}

	public String toString() {
	  return new DecimalFormat("#,##0.00").format(value);
	}	


	
	
	public double getValue() {
		return value;
	}

	
	/*
	 * Value rounded to at most two decimals. Required for account procesing.
	 */
	public double getFormattedFinValue() {
		DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ROOT));		
		double accountAbleValue=0;
		
		try {
			accountAbleValue = Double.parseDouble(df.format(value));
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();			
		}
		return accountAbleValue;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public TxCurrency getTxCurrency() {
		return currency;
	}

	public void setTxCurrency(TxCurrency currency) {
		this.currency = currency;
	}

	public String getFormattedValue() {
		return format.format(value);
	}
	
	public String getISOCode() {
		return currency.getIsoCode();
	}
	
	public void setISOCode(String isoCode) {
		currency.setIsoCode(isoCode);
	}


	public void setExchangeRate(double exchangeRate) {
		currency.setExchangeRate(exchangeRate);
	}

	public double getExchangeRate() {
		return currency.getExchangeRate();
	}
	
	public double toLocalLocalCurrency() throws NumberFormatException {
		double amountTk = 0;
		if (getISOCode()==null || getISOCode().equals(TxCurrency.DEFAULT_CURRENCY) || getExchangeRate()==0) {
			DecimalFormat df = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ROOT));		
			amountTk = Double.parseDouble(df.format(value));
		} else {
			double number = value * getExchangeRate();
			amountTk =  Math.rint(number*100)/100;
		}
		
		return amountTk;
	}
	
	public static boolean verify(TxFinAmount amount,
			                     boolean zeroAllowed) {
		boolean result = false;
		if (amount == null) return result;
		if (!TxCurrency.verifyISOCode(amount.getISOCode())) return result;
		double value = amount.getValue();  
		if (value < MIN_FINANCIAL_AMOUNT) return result;
		if (!zeroAllowed && value == 0.0) return result;
		if (value > MAX_FINANCIAL_AMOUNT) return result;
		result = true;
		return result;
	}

	public double getTkAmount() {
		return tkAmount;
	}

	public void setTkAmount(double tkAmount) {
		this.tkAmount = tkAmount;
	}
}
