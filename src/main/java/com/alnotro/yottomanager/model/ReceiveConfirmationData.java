package com.alnotro.yottomanager.model;

/**
 * data of the stock transfer receive confirmation. No caller reads it, so it declares no fields.
 */
public class ReceiveConfirmationData {
}
