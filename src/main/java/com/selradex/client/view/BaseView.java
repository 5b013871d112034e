package com.selradex.client.view;

public interface BaseView {
    void setLoading(boolean loading);
    void showCaptcha(String base64Image);
    void showToast(String msg);
    void onComplete();
}
