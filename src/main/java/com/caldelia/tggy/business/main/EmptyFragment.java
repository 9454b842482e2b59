/*
 * Fragment that adds no members of its own, so it behaves just like its base fragment.
 */
package com.caldelia.tggy.business.main;

import com.caldelia.tggy.app.BaseFragment;

public class EmptyFragment extends BaseFragment {
}
