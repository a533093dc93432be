/*
 * Callback that receives a list of Folder objects through onData.
 */
package com.ralsatix.mendian.inter;

import com.ralsatix.mendian.model.Folder;

import java.util.ArrayList;

public interface DataCallback {

    void onData(ArrayList<Folder> data);
}
