/*
 * Fails only on a zero-length string and reports the validator_empty string as its message.
 */
package com.evtenex.android.common.libs.validator.validator;

import android.content.Context;

import com.evtenex.android.common.libs.validator.AbstractValidator;
import com.evtenex.android.common.libs.validator.R;

public class NotEmptyValidator extends AbstractValidator {
    public NotEmptyValidator(Context context) {
        super(context, R.string.validator_empty);
    }

    @Override
    public boolean isValid(String value) {
        // Whitespace counts as content: " " has length 1 and passes.
        return value.length() > 0;
    }
}
