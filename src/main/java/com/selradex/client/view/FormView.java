package com.selradex.client.view;

public interface FormView {

    void setSubmitting(boolean submitting);

    void showFieldError(String error);

    void showFieldTip(String tip);

    void showCaptcha(String base64Image);

    void showFieldHint(String valid);
}
