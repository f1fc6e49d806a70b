/*
 * Holds one EditText and the validators added to it; isValid reads the field's current text and
 * runs them in the order they were added.
 */
package com.evtenex.android.common.libs.validator;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks one field against its validators and shows the first failing one's message on it.
 */
public class Validate {
    private final EditText mField;
    private final List<AbstractValidator> mValidators = new ArrayList<>();

    public Validate(EditText field) {
        mField = field;
    }

    public void addValidator(AbstractValidator validator) {
        mValidators.add(validator);
    }

    /**
     * Stops at the first failure, so only that validator's message becomes the field's error; with
     * no validators added the result is true.
     */
    public boolean isValid() {
        String value = mField.getText().toString();
        for (AbstractValidator validator : mValidators) {
            if (!validator.isValid(value)) {
                mField.setError(validator.getMessage());
                return false;
            }
        }
        return true;
    }
}
