/*
 * Empty FileProvider subclass; all behaviour comes from the androidx FileProvider.
 */
package com.caldelia.tggy.library.rong;

import androidx.core.content.FileProvider;

public final class RongFileProvider extends FileProvider {
}
