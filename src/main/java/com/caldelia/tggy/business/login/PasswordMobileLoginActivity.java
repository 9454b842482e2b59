/*
 * Reuses the mobile login screen under its own route and, after base setup, shows the lock icon.
 */
package com.caldelia.tggy.business.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;

@Route(path = "/yueniao/PasswordLoginActivity")
public class PasswordMobileLoginActivity extends MobileLoginActivity {

    @Override
    protected void initData() {
        super.initData();
        ivType.setImageResource(R.drawable.icons_lock_icon);
    }
}
