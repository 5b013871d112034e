package com.selradex.client.view;

public interface FormView {

    void setSubmitting(boolean submitting);

    void showFieldError(String error);

    void showFieldTip(String tip);

    void showFieldWarning(String msg);

    void showFieldHint(String valid);
}
