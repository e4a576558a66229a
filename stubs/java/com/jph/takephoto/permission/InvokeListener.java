// Stand-in for the TakePhoto library (com.jph.takephoto): asked before each TakePhoto pick, so the
// activity can check permissions and keep the call while they are pending.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
