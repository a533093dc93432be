package com.ralsatix.mendian.utils.org.myapache.commons.codec;

import java.util.Comparator;

/**
 * String encoder comparator
 */
public class StringEncoderComparator implements Comparator {

    private final StringEncoder stringEncoder;

    /**
     * 空构造方法
     */
    public StringEncoderComparator() {
        // With no encoder set, compare cannot encode its arguments and throws
        // NullPointerException.
        this.stringEncoder = null;
    }

    /**
     * Creates an instance with the specified encoder
     *
     * @param stringEncoder The encoder to use
     */
    public StringEncoderComparator(StringEncoder stringEncoder) {
        this.stringEncoder = stringEncoder;
    }

    /**
     * 比较
     *
     * @param o1
     * @param o2
     * @return
     */

    @Override
    public int compare(Object o1, Object o2) {
        int compareCode = 0;
        try {
            // Inputs are ordered by their encoded forms, which must be Comparable. Inputs with
            // equal encodings compare as 0.
            Comparable s1 = (Comparable) this.stringEncoder.encode(o1);
            Comparable s2 = (Comparable) this.stringEncoder.encode(o2);
            compareCode = s1.compareTo(s2);
        } catch (EncoderException ee) {
            // An encoding failure also counts as equal.
            compareCode = 0;
        }
        return compareCode;
    }
}
