// Stand-in for XUpdate (com.xuexiang.xupdate.listener.OnUpdateFailureListener): told of every
// failed or empty check.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
