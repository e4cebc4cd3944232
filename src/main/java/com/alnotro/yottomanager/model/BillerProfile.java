package com.alnotro.yottomanager.model;

import java.io.Serializable;

/**
 * "profile" of a BillerDetail. No caller reads it, so it declares no fields.
 */
public class BillerProfile implements Serializable {
}
