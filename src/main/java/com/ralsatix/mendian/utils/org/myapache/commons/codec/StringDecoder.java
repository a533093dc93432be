package com.ralsatix.mendian.utils.org.myapache.commons.codec;

/**
 * String to String decoder
 */
public interface StringDecoder extends Decoder {

    /**
     * String form of decode; failure is reported as DecoderException.
     */
    String decode(String source) throws DecoderException;

}
