// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.permission;

import com.daldario.model.InvokeParam;

/** Asked before each call on a bound TakePhoto whether the permissions it needs are there. */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
