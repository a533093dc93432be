/*
 * Serializable type with no data fields; an instance carries only its class identity.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class VirtualCategoryInfo implements Serializable {

    private static final long serialVersionUID = -2014885626775725242L;
}
