/*
 * A Serializable class with no fields or methods beyond its serialVersionUID.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class ShowData implements Serializable {

    private static final long serialVersionUID = -2516054220903150834L;
}
