package com.alnotro.yottomanager.util;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static validators; most of them clear or set the error on the field they check as a side effect.
 */
public class InputValidation {

    private static final String REQUIRED_MSG = "Field cannot be empty";
    private static final String VALID_DISCOUNT_MSG = "discounted amount is more than bill amount";

    /*Email validation*/
    private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    private static final String EMAIL_MSG = "invalid email";

    /*user id validation*/
    private static final String USERID_MSG = "enter valid user id";

    /*Phone number validation*/
    private static final String PHONE_REGEX_MOBILE = "\\d{10}";
    /**
     * The message shown is the expected shape, ten digit placeholders.
     */
    private static final String PHONE_MSG_MOBILE = "##########";

    public static boolean isEmailAddress(EditText email, boolean required) {
        return isValid(email, EMAIL_REGEX, EMAIL_MSG, required);
    }

    public static boolean isValidUserId(EditText email, boolean required) {
        // User ids are checked against the email pattern, so only email-shaped ids pass.
        return isValid(email, EMAIL_REGEX, USERID_MSG, required);
    }

    public static boolean isPhoneNumber(EditText editText, boolean required) {
        return isValid(editText, PHONE_REGEX_MOBILE, PHONE_MSG_MOBILE, required);
    }

    public static boolean isPasswordMatching(EditText etPassword, EditText etConfirmPassword) {
        String pwRegex = etPassword.getText().toString();
        String ps = etConfirmPassword.getText().toString();
        // This method only clears the confirm field's error and never sets one.
        etConfirmPassword.setError(null);

        Pattern pattern;
        Matcher matcher;
        // the password is matched literally, not as a regular expression
        pattern = Pattern.compile(Pattern.quote(pwRegex));
        // The comparison is case-sensitive, so "Abc" and "abc" do not match.
        matcher = pattern.matcher(ps);

        return matcher.matches();
    }


    /**
     * With required false nothing is checked and the result is always true. Pattern.matches must
     * match the whole trimmed text, not a part of it.
     */
    public static boolean isValid(EditText editText, String regex, String message, boolean required) {

        String text = editText.getText().toString().trim();
        // clearing the error, if it was previously set by some other values
        editText.setError(null);

        // text required and editText is blank, so return false
        if (required && !hasText(editText)) return false;

        // pattern doesn't match so returning false
        if (required && !Pattern.matches(regex, text)) {
            editText.setError(message);
            return false;
        }


        return true;
    }

    // check the input field has any text or not
    // return true if it contains text otherwise false
    public static boolean hasText(EditText editText) {

        // Text is trimmed first, so whitespace-only input counts as empty.
        String text = editText.getText().toString().trim();
        editText.setError(null);

        // length 0 means there is no text
        if (text.length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }

        return true;
    }
    // check the input field has any text or not
    // return true if it contains text otherwise false
    public static boolean hasTextViewValue(TextView txtViewChildName) {

        String text = txtViewChildName.getText().toString().trim();
        txtViewChildName.setError(null);

        // length 0 means there is no text
        if (text.length() == 0) {
            txtViewChildName.setError(REQUIRED_MSG);
            return false;
        }

        return true;
    }


    public static boolean isvalidDiscount(EditText editText,Double amount) {

        // Empty or non-numeric text throws NumberFormatException. A discount equal to the amount
        // passes.
        Double discountAmount = Double.parseDouble(editText.getText().toString().trim());
        editText.setError(null);

        // discount must not exceed the bill amount
        if (Double.compare(amount, discountAmount)<0) {
            editText.setError(VALID_DISCOUNT_MSG);
            return false;
        }

        return true;
    }

    /**
     * @param target : Email
     */
    public static boolean isValidEmail(CharSequence target) {

        if (target == null) {
            return false;
        } else {
            // Uses the platform EMAIL_ADDRESS pattern, not EMAIL_REGEX, so this and isEmailAddress
            // can give different results.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }



}
