/*
 * Base for field checks: each subclass decides isValid, and the error text is looked up from a
 * string resource once, when the validator is built.
 */
package com.evtenex.android.common.libs.validator;

import android.content.Context;

public abstract class AbstractValidator {
    private final String mMessage;

    protected AbstractValidator(Context context, int messageId) {
        mMessage = context.getString(messageId);
    }

    public abstract boolean isValid(String value);

    public String getMessage() {
        return mMessage;
    }
}
