package com.alnotro.yottomanager.model;

/**
 * data of the purchase order creation reply. No caller reads it, so it declares no fields.
 */
public class CreatePOData {
}
