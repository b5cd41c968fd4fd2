package com.app.base.widget.validator

import android.view.View

/**
 * 手机号验证
 */
class PhoneValidator(view: View) : ViewValidator(view)
