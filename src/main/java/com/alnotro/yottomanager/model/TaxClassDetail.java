package com.alnotro.yottomanager.model;

import java.io.Serializable;

/**
 * "tax_class" of a BillTAXDetail. No caller reads it, so it declares no fields.
 */
public class TaxClassDetail implements Serializable {
}
