/*
 * An empty subclass of androidx FileProvider that inherits all its behaviour unchanged.
 */
package com.caldelia.tggy.business.rong.module;

import androidx.core.content.FileProvider;

public final class RongFileProvider extends FileProvider {
}
