/*
 * Stand-in for the Alipay SDK's pay result (an obfuscated SDK type). Billing is not rebuilt here:
 * a result is never paid.
 */
package com.alipay.sdk.j;

public class a_2 {

    /** The status code: never the paid one. */
    public String b() {
        return "unpaid";
    }

    /** The page to go on to: none. */
    public String a() {
        return "";
    }
}
