/*
 * Stand-in for the Alipay SDK's pay-result callback (an obfuscated SDK type). Billing is not
 * rebuilt here: see PayTask.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.j.a_2;

public interface b_2 {

    void a(a_2 result);
}
