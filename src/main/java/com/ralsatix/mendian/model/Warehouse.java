/*
 * Serializable type with no data fields, only its fixed stream version.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class Warehouse implements Serializable {

    private static final long serialVersionUID = -4137292419867209666L;
}
