/*
 * A Serializable class with no fields or methods beyond its serialVersionUID.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class SkuJsonBean implements Serializable {

    private static final long serialVersionUID = -4289096740519957578L;
}
