package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * General purpose decoding interface
 */
public interface Decoder {

    /**
     * Takes any object; failure is reported as DecoderException.
     */
    Object decode(Object source) throws DecoderException;

}
