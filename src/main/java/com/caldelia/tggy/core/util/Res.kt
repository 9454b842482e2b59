package com.caldelia.tggy.core.util

import android.content.res.Resources

/** The application's resources. */
val res: Resources
    get() = AppContext.get().resources
