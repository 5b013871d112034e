/*
 * Receives recharge rules and the result of a recharge request, each through its own method.
 */
package com.selradex.client.view;

import com.selradex.client.bean.RechargeRequestResult;
import com.selradex.client.bean.RechargeRuleInfo;

public interface RechargeView {
    void showRechargeRules(RechargeRuleInfo rules);
    void showRechargeRequest(RechargeRequestResult requestResult);
}
