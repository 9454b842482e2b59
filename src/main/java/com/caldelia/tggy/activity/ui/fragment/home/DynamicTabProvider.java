package com.caldelia.tggy.activity.ui.fragment.home;

/**
 * The tab provider under the name the broadcast pages use: see {@link CustomTabView}.
 */
public class DynamicTabProvider extends CustomTabView {
}
