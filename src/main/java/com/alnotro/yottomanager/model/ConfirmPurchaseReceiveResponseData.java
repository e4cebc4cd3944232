package com.alnotro.yottomanager.model;

/**
 * data of the purchase order receive confirmation. No caller reads it, so it declares no fields.
 */
public class ConfirmPurchaseReceiveResponseData {
}
