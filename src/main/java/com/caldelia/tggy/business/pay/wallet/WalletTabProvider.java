package com.caldelia.tggy.business.pay.wallet;

import com.caldelia.tggy.activity.ui.fragment.home.CustomTabView;

/**
 * The tab provider under the name this screen uses: see {@link CustomTabView}.
 */
public class WalletTabProvider extends CustomTabView {
}
