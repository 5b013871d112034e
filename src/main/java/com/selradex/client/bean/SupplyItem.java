/*
 * Adds no members; RecoveryGoods.parse still yields RecoveryGoods, not SupplyItem objects.
 */
package com.selradex.client.bean;

public class SupplyItem extends RecoveryGoods {

}
