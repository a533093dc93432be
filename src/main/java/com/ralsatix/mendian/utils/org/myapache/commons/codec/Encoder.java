package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * General purpose encoding interface
 */
public interface Encoder {

    /**
     * Takes any object; failure is reported as EncoderException.
     */
    Object encode(Object source) throws EncoderException;

}
