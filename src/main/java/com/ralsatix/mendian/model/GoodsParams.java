package com.ralsatix.mendian.model;

import java.io.Serializable;

/**
 * One of a goods' basic properties; the app only carries them.
 */
public class GoodsParams implements Serializable {

    private static final long serialVersionUID = 1L;
}
