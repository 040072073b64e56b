/*
 * Plain holder of three billing error texts, each with a getter and setter and no checks, so a new
 * instance has all three null; toString joins them into one line.
 */
package com.talnora.googlepay.bean;

/**
 * Localised billing error texts.
 */
public class EfunPayError {

    private String efunGoogleStoreError;
    private String efunGoogleServerError;
    private String efunGoogleBuyFailError;

    public String getEfunGoogleStoreError() { return efunGoogleStoreError; }
    public void setEfunGoogleStoreError(String efunGoogleStoreError) { this.efunGoogleStoreError = efunGoogleStoreError; }
    public String getEfunGoogleServerError() { return efunGoogleServerError; }
    public void setEfunGoogleServerError(String efunGoogleServerError) { this.efunGoogleServerError = efunGoogleServerError; }
    public String getEfunGoogleBuyFailError() { return efunGoogleBuyFailError; }
    public void setEfunGoogleBuyFailError(String efunGoogleBuyFailError) { this.efunGoogleBuyFailError = efunGoogleBuyFailError; }

    @Override
    public String toString() {
        // Null fields print as the word null, so a fresh bean gives EfunPayError[store=null,
        // server=null, buyFail=null].
        return "EfunPayError[store=" + efunGoogleStoreError + ", server=" + efunGoogleServerError
                + ", buyFail=" + efunGoogleBuyFailError + "]";
    }
}
