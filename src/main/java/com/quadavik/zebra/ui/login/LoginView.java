/*
 * Callbacks LoginImpl uses to report login and code-request outcomes, each with a failure reason.
 */
package com.quadavik.zebra.ui.login;

import com.quadavik.zebra.base.BaseView;

public interface LoginView extends BaseView {

    void loginResult(boolean isSuccess, String reason);

    void validateCodeResult(boolean isSuccess, String reason);
}
