/*
 * Declares an empty Serializable type holding only a fixed serialVersionUID, with no fields or
 * behaviour.
 */
package com.ralsatix.mendian.model;

import java.io.Serializable;

public class StoreAuthenticationBean implements Serializable{

    /*************企业用户认证**********/
    private static final long serialVersionUID = -8445468243995868653L;
}
