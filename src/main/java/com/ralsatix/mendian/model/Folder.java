package com.ralsatix.mendian.model;

/**
 * A folder of pictures on the device.
 */
public class Folder {

}
