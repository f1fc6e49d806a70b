/*
 * Rejects text that does not fit the platform's Patterns.EMAIL_ADDRESS and reports the
 * validator_email string as its message.
 */
package com.evtenex.android.common.libs.validator.validator;

import android.content.Context;
import android.util.Patterns;

import com.evtenex.android.common.libs.validator.AbstractValidator;
import com.evtenex.android.common.libs.validator.R;

public class EmailValidator extends AbstractValidator {
    public EmailValidator(Context context) {
        super(context, R.string.validator_email);
    }

    @Override
    public boolean isValid(String value) {
        // matches() needs the whole text to fit the pattern, so text with nothing after "@", such
        // as "reader@", fails.
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
