package com.selradex.client.view;

public interface BaseView {
    void setLoading(boolean loading);
    void showError(String error);
    void showToast(String msg);
    void onComplete();
}
