package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * String to String encoder
 */
public interface StringEncoder extends Encoder {

    /**
     * String form of encode; failure is reported as EncoderException.
     */
    String encode(String source) throws EncoderException;

}
